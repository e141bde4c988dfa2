/*
 * Describes one expandable list group: an id, a title, a subtitle, its child SubExpandable entries
 * and a selected flag. Equality and hashing cover all five fields, so two groups with the same
 * contents compare equal and hash alike. Changing any field through a setter therefore changes the
 * hash, which matters if a group sits in a hash-based collection. The mask constructor supplies
 * defaults for chosen arguments and then delegates to the full constructor, which rejects a null
 * title, subtitle or list.
 */
package app.ai.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableGroup implements Serializable{
    public long groupId;
    public String title;
    public String subTitle;
    public List<SubExpandable> list;
    public boolean selected;

    public final List<SubExpandable> getList() {
        return list;
    }

    public final long getGroupId() {
        return groupId;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final String getTitle() {
        return title;
    }

    public final void setSubTitle(String subTitle) {
        Intrinsics.checkNotNullParameter(subTitle, "<set-?>");
        this.subTitle = subTitle;
    }

    public final void setList(List<SubExpandable> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public ExpandableGroup(long groupId, String title, String subTitle, List list, boolean selected, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit values are 1 for groupId, 2 for title, 4 for subTitle, 8 for list and 16 for
        // selected. A mask of 10 (8+2) replaces the title with an empty string and the list with a
        // new empty ArrayList, and keeps the other arguments.
        this((defaultsMask & 1) != 0 ? 0L : groupId,
                (defaultsMask & 2) != 0 ? "" : title,
                (defaultsMask & 4) != 0 ? "" : subTitle,
                (defaultsMask & 8) != 0 ? new ArrayList() : list,
                (defaultsMask & 16) != 0 ? false : selected);
    }

    public ExpandableGroup(long groupId, String title, String subTitle, List<SubExpandable> list, boolean selected) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTile");
        Intrinsics.checkNotNullParameter(list, "list");
        this.groupId = groupId;
        this.title = title;
        this.subTitle = subTitle;
        this.list = list;
        this.selected = selected;
    }

    public ExpandableGroup() {
        // Mask 31 sets all five bits, so none of the null arguments is used: the group starts with
        // id 0, an empty title and subtitle, a fresh empty list and selected false.
        this(0L, (String)null, (String)null, (List)null, false, 31, (DefaultConstructorMarker)null);
    }

    public String toString() {
        return "ExpandableGroup(id=" + this.groupId + ", title=" + this.title + ", subTile=" + this.subTitle + ", list=" + this.list + ", selected=" + this.selected + ")";
    }

    public int hashCode() {
        int hash = Long.hashCode(this.groupId);
        // Combines the fields in declaration order with the usual multiplier of 31; Long.hashCode
        // folds the high and low 32 bits of groupId together.
        int result = ((hash * 31 + this.title.hashCode()) * 31 + this.subTitle.hashCode()) * 31 + this.list.hashCode();
        boolean isSelected = this.selected;
        // The selected flag adds 1 when true and 0 when false, because the branch below only runs
        // for false.
        int selectedHash = 1;
        if (!isSelected) {
            selectedHash = isSelected ? 1 : 0;
        }

        return result * 31 + selectedHash;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExpandableGroup)) {
            return false;
        } else {
            ExpandableGroup that = (ExpandableGroup)other;
            if (this.groupId != that.groupId) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subTitle, that.subTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.list, that.list)) {
                return false;
            } else {
                return this.selected == that.selected;
            }
        }
    }
}
