/*
 * Binds category beans as selectable text tags sized to a fraction of the screen width; tapping a
 * tag passes its bean to the constructor's callback through the static onItemClick helper.
 */
package app.history.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.emoji.picture.EmojiCategoryBean;
import app.ui.component.adapter.ItemBinder;
import app.ui.component.adapter.ItemViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TagItemBinder extends ItemBinder<EmojiCategoryBean> {
    public final Function1<EmojiCategoryBean, Unit> callback;

    public TagItemBinder(Function1<? super EmojiCategoryBean, Unit> action) {
        callback = (Function1<EmojiCategoryBean, Unit>) action;
    }

    public static final void onItemClick(TagItemBinder binder, EmojiCategoryBean selectableItem, View view) {
        binder.callback.invoke(selectableItem);
    }

    @Override
    public void bindItem(final EmojiCategoryBean selectableItem, ItemViewHolder holder) {
        TextView label = (TextView) holder.itemView.findViewById(R.id.label);
        int width = label.getContext().getResources().getDisplayMetrics().widthPixels;
        // each tag takes 12% of the screen width
        if (width > 0) {
            // On a 1080-pixel-wide screen this sets 129, since the int cast truncates 129.6; when
            // the reported width is not positive, the layout's own width is kept.
            label.getLayoutParams().width = (int) ((double) width * 0.12d);
        }

        label.setText(selectableItem.getName());
        // The selected flag decides which state of the color state list set next is shown.
        label.setSelected(selectableItem.isSelected());
        label.setTextColor(ContextCompat.getColorStateList(label.getContext(), 2131100256));
        label.setOnClickListener(v -> onItemClick(this, selectableItem, v));
    }

    @Override
    public int getLayoutId() {
        return 2131558479;
    }
}
