/*
 * Serializes UniqueQueue's poll, addIfAbsent and clear on the public lock, so the duplicate check
 * and add in addIfAbsent happen together; inherited contains stays unlocked.
 */
package app.cache.sync;

public class SyncQueue<T> extends UniqueQueue {

    public final Object lock = new Object();

    @Override
    @SuppressWarnings("unchecked")
    public T poll() {
        synchronized (lock) {
            return (T) super.poll();
        }
    }

    @Override
    public boolean addIfAbsent(Object o) {
        synchronized (lock) {
            return super.addIfAbsent(o);
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }
}
