/*
 * Binds a picture style entry into a tile that is sized from the screen width. The tile loads the
 * entry's image from its URL, shows its name, and mirrors its selected flag on both the image and
 * the name. A click passes the entry to the callback. All of this work is done in the
 * position-aware bind; bindItem stays empty.
 */
package app.history.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.emoji.picture.CreatePictureStyleItemEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageItem extends ItemBinder<CreatePictureStyleItemEntity> {
    public final Function1<CreatePictureStyleItemEntity, Unit> callback;

    /**
     * @param callback 点击回调
     */
    public ImageItem(final Function1<? super CreatePictureStyleItemEntity, Unit> callback) {
        this.callback = (Function1<CreatePictureStyleItemEntity, Unit>) callback;
    }

    @Override
    public int getLayoutId() {
        return 2131558474;
    }

    @Override
    public void bind(final int position, final CreatePictureStyleItemEntity style, final ItemViewHolder holder) {
        final View view = holder.itemView;

        view.setOnClickListener(view1 -> this.onItemClick(this, style, view1));

        ImageView imageView = view.findViewById(2131362353);
        TextView tvStyleName = view.findViewById(2131363579);
        // For a screen width of 1080 px, the image side is (int)(1080 × 0.223) = 240 px, and the
        // start margin is (int)(1080 × 0.0288) = 31 px.
        int screenWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
        // When the width is 0 or less, the sizes set by the layout are kept.
        if (screenWidth > 0) {
            int imageViewSize = (int) (screenWidth * 0.223);
            imageView.getLayoutParams().width = imageViewSize;
            imageView.getLayoutParams().height = imageViewSize;
            // The label gets the same width as the image, so long names cannot widen the tile.
            tvStyleName.getLayoutParams().width = imageViewSize;
            ViewGroup.LayoutParams lpItem = view.getLayoutParams();
            // The start margin is set only when the parent's layout params support margins.
            // Otherwise the tile keeps no added spacing.
            if (lpItem instanceof ViewGroup.MarginLayoutParams) {
                int margin = (int) (screenWidth * 0.0288);
                ((ViewGroup.MarginLayoutParams) lpItem).setMarginStart(margin);
            }
        }
        Glide.with(imageView).load(style.getUrl()).into(imageView);
        // The selected flag is set on every bind, so a recycled tile never keeps the previous
        // entry's selection.
        imageView.setSelected(style.isSelected());
        tvStyleName.setSelected(style.isSelected());
        tvStyleName.setText(style.getName());
        // The colour comes from a state list, so the text colour follows the selected state set
        // just above.
        tvStyleName.setTextColor(ContextCompat.getColorStateList(tvStyleName.getContext(), 2131099843));
    }

    public static final void onItemClick(final ImageItem this$0, final CreatePictureStyleItemEntity style, final View it) {
        this$0.callback.invoke(style);
    }

    /**
     * Left empty because the two-argument bind above does all the binding.
     */
    @Override
    public void bindItem(final CreatePictureStyleItemEntity style, final ItemViewHolder holder) {
    }
}
