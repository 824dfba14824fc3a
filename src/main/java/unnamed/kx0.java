package unnamed;

import java.lang.reflect.Field;

/**
 * Makes instances without running a constructor, through sun.misc.Unsafe.allocateInstance.
 */
public final class kx0 {
    public static final kx0 a = new kx0();

    public Object a(Class<?> type) throws Exception {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }
}
