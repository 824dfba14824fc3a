/*
 * Keeps the array sorted by idleAtNanos through insertion from the end, and rewrites the index of
 * every node it moves, so the soonest node is always at position 0.
 */
package unnamed;

import java.util.Arrays;

/**
 * Scheduled AsyncTimeouts sorted by idleAtNanos, soonest first; each knows its index here (-1 when
 * absent). Used under AsyncTimeout.poolLock.
 */
public final class TimeoutQueue {
    public AsyncTimeout[] items;
    public int size;

    public final void add(AsyncTimeout node) {
        if (this.size == this.items.length) {
            this.items = Arrays.copyOf(this.items, this.size * 2);
        }
        int at = this.size;
        // Strict > keeps equal times in arrival order. Example: times [10, 30] and a new node at
        // 20: 30 moves to slot 2 and the node goes into slot 1.
        while (at > 0 && this.items[at - 1].idleAtNanos > node.idleAtNanos) {
            this.items[at] = this.items[at - 1];
            this.items[at].index = at--;
        }
        this.items[at] = node;
        node.index = at;
        this.size++;
    }

    public final void remove(AsyncTimeout node) {
        int at = node.index;
        // node must currently be in the queue; the tail moves left one place and the freed last
        // slot is cleared.
        System.arraycopy(this.items, at + 1, this.items, at, --this.size - at);
        this.items[this.size] = null;
        for (int i = at; i < this.size; i++) {
            this.items[i].index = i;
        }
        node.index = -1;
    }
}
