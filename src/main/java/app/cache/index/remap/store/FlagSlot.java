package app.cache.index.remap.store;

import android.util.SparseBooleanArray;

/**
 * A set of int keys, each with a flag; a key is contained once it was touched.
 */
public final class FlagSlot {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    /**
     * Touching with false still adds the key, because containsKey ignores the flag.
     */
    public void touch(int key, boolean flag) {
        flags.put(key, flag);
    }

    public boolean containsKey(int key) {
        return flags.indexOfKey(key) >= 0;
    }
}
