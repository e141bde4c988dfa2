/*
 * Holds one couplet entry as a serializable value object whose equality, hash and text form cover
 * all five fields, including the selection flag.
 */
package app.ai.config;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A couplet entry with its title, both lines, key word and selection state.
 */
public final class CoupletsInfo implements Serializable {
    /**
     * The Title.
     */
    public String title;
    /**
     * The First couplet.
     */
    public String firstCouplet;
    /**
     * The Last couplet.
     */
    public String lastCouplet;
    /**
     * The Key word.
     */
    public String keyWord;
    /**
     * The Selected.
     */
    public boolean selected;

    @Override
    public boolean equals(Object other) {
        boolean equal;
        // Identity is equal at once; otherwise each string is compared in order with
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (this != other) {
            if (other instanceof CoupletsInfo) {
                CoupletsInfo info = (CoupletsInfo)other;
                if(Intrinsics.areEqual(this.title, info.title)) {
                    if(Intrinsics.areEqual(this.firstCouplet, info.firstCouplet)) {
                        if(Intrinsics.areEqual(this.lastCouplet, info.lastCouplet)) {
                            if(Intrinsics.areEqual(this.keyWord, info.keyWord)) {
                                // Selection counts, so toggling selected changes both equality and
                                // hash.
                                if(this.selected == info.selected) {
                                    equal = true;
                                    return equal;
                                }
                            }
                        }
                    }
                }
            }
            equal = false;
        } else {
            equal = true;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash, with
        // selected adding 1 or 0; all four strings must be non-null here, since a null one throws
        // NullPointerException.
        int hash = title.hashCode(); // 求哈希值
        hash = hash * 31 + this.firstCouplet.hashCode();
        hash = hash * 31 + this.lastCouplet.hashCode();
        hash = hash * 31 + this.keyWord.hashCode();
        hash = hash * 31 + (this.selected ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "CoupletsInfo(title=" + this.title + ", firstCouplet=" + this.firstCouplet + ", lastCouplet=" + this.lastCouplet + ", keyWord=" + this.keyWord + ", isSelected=" + this.selected + ')';
    }
}
