/*
 * Resolves integer keys through fourteen independent channels, each made of a value slot and a
 * paired flag slot. putN writes a mapping into value slot N, touchN records a key in flag slot N,
 * and lookupN, an override of the Facing method, reads them in a fixed order: value slot first,
 * then the flag slot numbered 14 higher. Nothing in this class removes a mapping or a flag, so
 * each slot only grows through these methods.
 */
package app.cache.index.store.remap.index;

import app.cache.index.remap.store.FlagSlot;
import app.cache.index.remap.store.Slot;

/**
 * Each lookup returns the value mapped for a key in its slot. An unmapped key
 * resolves to -1 when it is flagged in the paired flag slot, else to itself.
 */
public class Analytics extends Facing {
    /**
     * Slots 1 to 14 hold the key-to-value mappings; slot k is read by lookupk and paired with flag
     * slot k+14, so slot1 goes with slot15 and slot14 with slot28.
     */
    public final Slot slot1 = new Slot();
    public final Slot slot2 = new Slot();
    public final Slot slot3 = new Slot();
    public final Slot slot4 = new Slot();
    public final Slot slot5 = new Slot();
    public final Slot slot6 = new Slot();
    public final Slot slot7 = new Slot();
    public final Slot slot8 = new Slot();
    public final Slot slot9 = new Slot();
    public final Slot slot10 = new Slot();
    public final Slot slot11 = new Slot();
    public final Slot slot12 = new Slot();
    public final Slot slot13 = new Slot();
    public final Slot slot14 = new Slot();
    /**
     * Flag slots 15 to 28 are only tested with containsKey, never read for a value. Being public,
     * they can also be touched from outside without the negative-key check the touch methods
     * apply.
     */
    public final FlagSlot slot15 = new FlagSlot();
    public final FlagSlot slot16 = new FlagSlot();
    public final FlagSlot slot17 = new FlagSlot();
    public final FlagSlot slot18 = new FlagSlot();
    public final FlagSlot slot19 = new FlagSlot();
    public final FlagSlot slot20 = new FlagSlot();
    public final FlagSlot slot21 = new FlagSlot();
    public final FlagSlot slot22 = new FlagSlot();
    public final FlagSlot slot23 = new FlagSlot();
    public final FlagSlot slot24 = new FlagSlot();
    public final FlagSlot slot25 = new FlagSlot();
    public final FlagSlot slot26 = new FlagSlot();
    public final FlagSlot slot27 = new FlagSlot();
    public final FlagSlot slot28 = new FlagSlot();

    /**
     * Flags key for lookup2. Negative keys return without effect, so through this method slot16
     * holds only non-negative keys, which matches the key >= 0 guard in lookup2.
     */
    public void touch16(int key) {
        if (key < 0) {
            return;
        }
        slot16.touch(key, true);
    }

    /**
     * No check on key sign here, so a negative key can be mapped even though it can never be
     * flagged through touch15.
     */
    public void put1(int key, int value) {
        slot1.put(key, value);
    }

    public void put14(int key, int value) {
        slot14.put(key, value);
    }

    public void touch26(int key) {
        if (key < 0) {
            return;
        }
        slot26.touch(key, true);
    }

    public void put3(int key, int value) {
        slot3.put(key, value);
    }

    public void touch15(int key) {
        if (key < 0) {
            return;
        }
        slot15.touch(key, true);
    }

    public void put8(int key, int value) {
        slot8.put(key, value);
    }

    public void put4(int key, int value) {
        slot4.put(key, value);
    }

    @Override
    public int lookup13(int key) {
        // A negative index means slot13 has no entry for key; any other index points at the stored
        // value.
        final int index = slot13.indexOf(key);
        if (index < 0) {
            // The key >= 0 test runs first, so containsKey is never asked about a negative key.
            // With slot13 empty and 7 touched through touch27, lookup13(7) gives -1 while
            // lookup13(8) gives 8.
            return key >= 0 && slot27.containsKey(key) ? -1 : key;
        }
        return slot13.valueAt(index);
    }

    @Override
    public int lookup2(int key) {
        final int index = slot2.indexOf(key);
        if (index < 0) {
            // Pairs slot2 with slot16, filled by touch16; the same shape repeats in every lookup
            // with a different pair.
            return key >= 0 && slot16.containsKey(key) ? -1 : key;
        }
        return slot2.valueAt(index);
    }

    public void touch17(int key) {
        if (key < 0) {
            return;
        }
        slot17.touch(key, true);
    }

    public void put5(int key, int value) {
        slot5.put(key, value);
    }

    @Override
    public int lookup12(int key) {
        final int index = slot12.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot26.containsKey(key) ? -1 : key;
        }
        return slot12.valueAt(index);
    }

    public void touch19(int key) {
        if (key < 0) {
            return;
        }
        slot19.touch(key, true);
    }

    @Override
    public int lookup9(int key) {
        final int index = slot9.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot23.containsKey(key) ? -1 : key;
        }
        return slot9.valueAt(index);
    }

    /**
     * Flags key for lookup13, which reaches slot27 only when slot13 has no mapping for that key.
     */
    public void touch27(int key) {
        if (key < 0) {
            return;
        }
        slot27.touch(key, true);
    }

    @Override
    public int lookup7(int key) {
        final int index = slot7.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot21.containsKey(key) ? -1 : key;
        }
        return slot7.valueAt(index);
    }

    @Override
    public int lookup10(int key) {
        final int index = slot10.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot24.containsKey(key) ? -1 : key;
        }
        return slot10.valueAt(index);
    }

    public void touch25(int key) {
        if (key < 0) {
            return;
        }
        slot25.touch(key, true);
    }

    /**
     * Mappings take priority over flags, because lookup7 asks slot7 before slot21.
     */
    public void put7(int key, int value) {
        slot7.put(key, value);
    }

    public void put11(int key, int value) {
        slot11.put(key, value);
    }

    @Override
    public int lookup4(int key) {
        final int index = slot4.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot18.containsKey(key) ? -1 : key;
        }
        return slot4.valueAt(index);
    }

    public void touch24(int key) {
        if (key < 0) {
            return;
        }
        slot24.touch(key, true);
    }

    public void touch23(int key) {
        if (key < 0) {
            return;
        }
        slot23.touch(key, true);
    }

    public void touch21(int key) {
        if (key < 0) {
            return;
        }
        slot21.touch(key, true);
    }

    @Override
    public int lookup6(int key) {
        final int index = slot6.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot20.containsKey(key) ? -1 : key;
        }
        return slot6.valueAt(index);
    }

    public void put12(int key, int value) {
        slot12.put(key, value);
    }

    public void put9(int key, int value) {
        slot9.put(key, value);
    }

    @Override
    public int lookup14(int key) {
        final int index = slot14.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot28.containsKey(key) ? -1 : key;
        }
        return slot14.valueAt(index);
    }

    @Override
    public int lookup8(int key) {
        final int index = slot8.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot22.containsKey(key) ? -1 : key;
        }
        return slot8.valueAt(index);
    }

    public void put10(int key, int value) {
        slot10.put(key, value);
    }

    @Override
    public int lookup11(int key) {
        final int index = slot11.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot25.containsKey(key) ? -1 : key;
        }
        return slot11.valueAt(index);
    }

    @Override
    public int lookup1(int key) {
        // Ordering example: after touch15(5), lookup1(5) gives -1; after a later put1(5, 9) it
        // gives 9, even though 5 is still flagged in slot15.
        final int index = slot1.indexOf(key);
        if (index < 0) {
            // An unmapped negative key skips the flag check and comes back as itself, so
            // lookup1(-3) gives -3.
            return key >= 0 && slot15.containsKey(key) ? -1 : key;
        }
        return slot1.valueAt(index);
    }

    @Override
    public int lookup5(int key) {
        final int index = slot5.indexOf(key);
        if (index < 0) {
            return key >= 0 && slot19.containsKey(key) ? -1 : key;
        }
        return slot5.valueAt(index);
    }

    public void put6(int key, int value) {
        slot6.put(key, value);
    }

    public void touch22(int key) {
        if (key < 0) {
            return;
        }
        slot22.touch(key, true);
    }

    public void touch20(int key) {
        if (key < 0) {
            return;
        }
        slot20.touch(key, true);
    }

    public void touch18(int key) {
        if (key < 0) {
            return;
        }
        slot18.touch(key, true);
    }

    /**
     * Flags key for lookup14 only; slot28 is consulted after slot14 misses.
     */
    public void touch28(int key) {
        if (key < 0) {
            return;
        }
        slot28.touch(key, true);
    }

    public void put2(int key, int value) {
        slot2.put(key, value);
    }

    /**
     * Writes go straight to slot13; repeated keys follow whatever put does in Slot.
     */
    public void put13(int key, int value) {
        slot13.put(key, value);
    }

    @Override
    public int lookup3(int key) {
        final int index = slot3.indexOf(key);
        if (index < 0) {
            // A caller cannot tell a flagged key from an unmapped key of -1 by the result alone,
            // since both give -1; with slot3 empty, lookup3(-1) gives -1 without consulting
            // slot17.
            return key >= 0 && slot17.containsKey(key) ? -1 : key;
        }
        // Reached only when indexOf found the key, so the flag in slot17 is never checked for a
        // mapped key.
        return slot3.valueAt(index);
    }
}
