/*
 * Node in a linked list of waiting threads. The no-argument constructor records the creating
 * thread, while SENTINEL records none.
 */
package unnamed;

public final class WaiterNode {
    public static final WaiterNode SENTINEL = new WaiterNode(0);

    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode() {
        Concurrency.ACCESSOR.setThread(this, Thread.currentThread());
    }

    public WaiterNode(int unused) {}
}
