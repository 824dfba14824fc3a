/*
 * Singleton with a setter for a WaiterNode's thread field, recording which thread waits there.
 */
package unnamed;

/**
 * Writes the fields of concurrency nodes; ACCESSOR is the one instance.
 */
public final class Concurrency {
    public static final Concurrency ACCESSOR = new Concurrency();

    /** Records thread as the one waiting at node. */
    public final void setThread(WaiterNode node, Thread thread) {
        node.thread = thread;
    }
}
