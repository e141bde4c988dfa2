/*
 * Holds an integer type, a history record and a mutable selected flag as a value object. Equality
 * compares all three fields, using a null-tolerant check for the record. The hash code combines
 * the three fields with multiplier 31. Because selected can change, an instance's hash code
 * changes when the flag is toggled, so it can be lost inside a hash-based collection.
 */
package app.emoji.picture;

import app.history.data.entity.SelectedEvriFenRecord;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedEvriFen {

    public final int getType() {
        return type;
    }

    public final int type;


    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean selected;

    public final SelectedEvriFenRecord getRecord() {
        return this.record;
    }

    public final SelectedEvriFenRecord record;

    public SelectedEvriFen(int type,  boolean selected,  SelectedEvriFenRecord record) {
        this.type = type;
        this.selected = selected;
        this.record = record;
    }

    @Override
    public String toString() {
        return "SelectedEvriFenBean(type=" + this.type + ", selected=" + this.selected + ", record=" + this.record + ")";
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectedEvriFen)) {
            return false;
        } else {
            SelectedEvriFen that = (SelectedEvriFen)other;
            if (this.type != that.type) {
                return false;
            } else if (this.selected != that.selected) {
                return false;
            } else if (!Intrinsics.areEqual(this.record, that.record)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int typeHash = this.type;
        int selectedHash = this.selected ? 1 : 0;
        // For example, type 2, selected true and a record hashing to 5 give (2*31+1)*31+5 =
        // 63*31+5 = 1958.
        return ((typeHash * 31 + selectedHash) * 31 + this.record.hashCode());
    }


}
