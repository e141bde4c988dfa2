/*
 * Wraps a list of CategoryItem objects as one value whose equality, hash and text all come from
 * the list itself.
 */
package app.emoji.picture;

import java.util.List;
import app.model.category.CategoryItem;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiViewPager2Bean {

    public final List<CategoryItem> list;

    @SuppressWarnings("unchecked")
    public EmojiViewPager2Bean(List<? extends CategoryItem> list) {
        // Stores the caller's list reference without copying it. The unchecked cast only changes
        // the static type, so later changes made through the caller's list show through getList.
        this.list = (List<CategoryItem>) list;
    }

    public final List<CategoryItem> getList() {
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiViewPager2Bean)) {
            return false;
        }
        return Intrinsics.areEqual(list, ((EmojiViewPager2Bean) obj).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return "EmojiViewPager2Bean(list=" + list + ')';
    }
}
