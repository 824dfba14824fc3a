/*
 * Gets the allocator reflectively on every call and shares one INSTANCE.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Makes instances without running a constructor, through sun.misc.Unsafe.allocateInstance. A type
 * that cannot be instantiated fails with the exception Unsafe throws (Gson's own UnsafeAllocator
 * throws an AssertionError instead).
 */
public final class UnsafeAllocator {
    public static final UnsafeAllocator INSTANCE = new UnsafeAllocator();

    public Object newInstance(Class<?> type) throws Exception {
        // A runtime without this class or field fails with ClassNotFoundException or
        // NoSuchFieldException.
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        // No constructor or field initializer runs, so fields keep their zero, null or false
        // defaults; an error inside allocateInstance arrives wrapped in InvocationTargetException.
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }
}
