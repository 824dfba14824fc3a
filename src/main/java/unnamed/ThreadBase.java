/*
 * Key holder for subclasses to extend; the key is fixed when the object is built.
 */
package unnamed;

/**
 * Base of handlers that fill a slot of the running thread's context; key names the slot.
 */
public abstract class ThreadBase {
    public final Object key;

    public ThreadBase(Object key) {
        this.key = key;
    }
}
