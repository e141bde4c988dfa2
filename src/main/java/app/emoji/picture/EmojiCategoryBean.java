/*
 * Describes one emoji category: its display name, whether it is currently selected, and the first
 * and last page numbers stored for it. Only selected can change after construction, and it takes
 * part in equals and hashCode along with the other three fields.
 */
package app.emoji.picture;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategoryBean {
    
    public final int minPageNumber;

    public final int maxPageNumber;

    public boolean selected;

    public final String name;

    public EmojiCategoryBean(boolean selected, String name, int minPageNumber, int maxPageNumber) {
        this.selected = selected;
        this.name = name;
        this.minPageNumber = minPageNumber;
        this.maxPageNumber = maxPageNumber;
    }

    public final int getMinPageNumber() {
        return minPageNumber;
    }

    public final int getMaxPageNumber() {
        return maxPageNumber;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean z) {
        selected = z;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiCategoryBean)) {
            return false;
        }
        EmojiCategoryBean emojiCategoryBean = (EmojiCategoryBean) obj;
        return selected == emojiCategoryBean.selected && Intrinsics.areEqual(name, emojiCategoryBean.name) && minPageNumber == emojiCategoryBean.minPageNumber && maxPageNumber == emojiCategoryBean.maxPageNumber;
    }

    @Override
    public int hashCode() {
        int hashCode = selected ? 1 : 0;
        // Starts from 1 or 0 for selected and multiplies by 31 three times as the other fields are
        // added. Two beans that differ only in selected therefore hash 31*31*31 = 29791 apart.
        // name is dereferenced here and must be non-null.
        return (((((hashCode * 31) + name.hashCode()) * 31) + minPageNumber) * 31) + maxPageNumber;
    }

    @Override
    public String toString() {
        return "EmojiCategoryBean(selected=" + selected + ", name=" + name + ", minPageNumber=" + minPageNumber + ", maxPageNumber=" + maxPageNumber + ')';
    }
}
