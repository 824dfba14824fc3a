package unnamed;

import java.lang.reflect.Constructor;
import java.util.StringJoiner;

/**
 * Reflection helpers; a logs what reflection reports.
 */
public final class rj0 {
    public static final TypefaceCreator a = new TypefaceCreator();

    /** A constructor as its class name and parameter types, e.g. "a.B(int, String)". */
    public static String b(Constructor<?> constructor) {
        StringJoiner text = new StringJoiner(", ", constructor.getDeclaringClass().getName() + "(", ")");
        for (Class<?> type : constructor.getParameterTypes()) {
            text.add(type.getSimpleName());
        }
        return text.toString();
    }
}
