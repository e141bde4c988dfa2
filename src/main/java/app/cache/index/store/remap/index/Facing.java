package app.cache.index.store.remap.index;

/**
 * An id remapping of 14 tables: lookupN gives the id that key is remapped to in table N.
 */
public abstract class Facing {
    /**
     * Each lookupN reads its own table, so one key may map to different ids in different tables.
     */
    public abstract int lookup1(int key);

    public abstract int lookup2(int key);

    public abstract int lookup3(int key);

    public abstract int lookup4(int key);

    public abstract int lookup5(int key);

    public abstract int lookup6(int key);

    public abstract int lookup7(int key);

    public abstract int lookup8(int key);

    public abstract int lookup9(int key);

    public abstract int lookup10(int key);

    public abstract int lookup11(int key);

    public abstract int lookup12(int key);

    public abstract int lookup13(int key);

    public abstract int lookup14(int key);
}
