/*
 * FIFO queue over a LinkedList that rejects elements already present by equals, found with a
 * linear scan; poll removes the head, or returns null when empty.
 */
package app.cache.sync;

import java.util.LinkedList;

public class UniqueQueue {

    public final LinkedList items;

    public UniqueQueue() {
        this.items = new LinkedList();
    }

    public Object poll() {
        return this.items.poll();
    }

    public boolean addIfAbsent(Object o) {
        if (this.contains(o)) {
            return false;
        }

        return this.items.add(o);
    }

    public final boolean contains(Object o) {
        return this.items.contains(o);
    }

    public void clear() {
        this.items.clear();
    }
}
