/*
 * Represents a tag by id, name, level and selection flag, with value equality over all four fields
 * and a matching hash; a second constructor fills defaults for level and selection from a bit
 * mask, as Kotlin default arguments do.
 */
package app.ai.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 标签。
 */
public final class Tag {
    public int tagId;
    public int level;
    @NonNull
    public String tagName;
    public boolean selected;

    /**
     * Throws if tagName is null, so tagName is never null afterwards, which hashCode relies on
     * when it calls tagName.hashCode().
     */
    public Tag(int tagId,@NonNull String tagName,int level,boolean selected) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        this.tagId = tagId;
        this.tagName = tagName;
        this.level = level;
        this.selected = selected;
    }

    @NonNull
    public final String getTagName() {
        return this.tagName;
    }

    public final int getTagId() {
        return this.tagId;
    }

    // 默认参数构造：defaultMask 的 4 位与 8 位分别表示 level 与 selected 取默认值
    public Tag(int tagId, String tagName, int level, boolean selected, int defaultMask, DefaultConstructorMarker marker) {
        // Example: mask 12 sets both bits, giving level 0 and selected false; mask 4 only resets
        // level and keeps the given selected.
        this(tagId, tagName, (defaultMask & 4) != 0 ? 0 : level, (defaultMask & 8) != 0 ? false : selected);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tag)) {
            return false;
        } else {
            Tag otherTag = (Tag) other;
            if (this.tagId != otherTag.tagId) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.tagName, (Object) otherTag.tagName)) {
                return false;
            } else if (this.level != otherTag.level) {
                return false;
            } else {
                return this.selected == otherTag.selected;
            }
        }
    }

    public int hashCode() {
        byte falseValue = 0;
        int id = this.tagId;
        int nameHash = this.tagName.hashCode();
        int tagLevel = this.level;
        boolean isSelected = this.selected;
        byte selectedValue;
        if (isSelected) {
            selectedValue = 1;
        } else {
            selectedValue = falseValue;
        }

        // Uses the same fields as equals in the usual 31-multiplier chain, with selected counting
        // as 1 or 0; tagId 1, name "a" (hash 97), level 2, selected true gives ((31+97)*31+2)*31+1
        // = 123071.
        return ((id * 31 + nameHash) * 31 + tagLevel) * 31 + selectedValue;
    }

    @NonNull
    public String toString() {
        return "";
    }
}
