package app.cache.index.remap.store;

import android.util.SparseIntArray;

/**
 * A table from int keys to int values (an id remapping).
 */
public final class Slot {
    private final SparseIntArray values = new SparseIntArray();

    public void put(int key, int value) {
        values.put(key, value);
    }

    // The position of key in the table, or a negative number when key is not mapped.
    public int indexOf(int key) {
        return values.indexOfKey(key);
    }

    /**
     * Pass only a non-negative result of indexOf, because the index goes straight to
     * SparseIntArray.
     */
    public int valueAt(int index) {
        return values.valueAt(index);
    }
}
