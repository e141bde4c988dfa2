/*
 * Binds an aspect-ratio choice to a row with three preview images (square, vertical and
 * landscape), each sized from the screen width. Only the preview matching the item's photo type is
 * shown. That preview and the label reflect the item's checked state through setSelected. Row taps
 * pass through the static onItemClick to the callback given at construction.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.emoji.picture.CreatePictureScaleItemEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BadgeDelegate extends ItemBinder<CreatePictureScaleItemEntity> {

    public final Function1<CreatePictureScaleItemEntity, Unit> callback;

    /**
     * The click lambda calls this static entry point, which forwards the model captured at bind
     * time to the callback.
     */
    public static final void onItemClick(BadgeDelegate delegate, CreatePictureScaleItemEntity model, View it) {
        delegate.callback.invoke(model);
    }

    public BadgeDelegate(Function1<? super CreatePictureScaleItemEntity, Unit> listener) {
        super();
        callback = (Function1<CreatePictureScaleItemEntity, Unit>) listener;
    }

    @Override
    public void bindItem(CreatePictureScaleItemEntity model, ItemViewHolder holder) {
        View itemView = holder.itemView;
        // The listener is replaced on every bind, so a recycled row reports its new model.
        itemView.setOnClickListener((View.OnClickListener)(v -> onItemClick(this, model, v)));

        ImageView square = itemView.findViewById(R.id.square);
        ImageView vertical = itemView.findViewById(R.id.vertical);
        ImageView landscape = itemView.findViewById(R.id.landscape);

        square.setImageResource(2131230842);
        vertical.setImageResource(2131230842);
        landscape.setImageResource(2131230842);

        // Size the ratio previews relative to the screen width
        int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // For a 1080-pixel-wide screen: square is 140 by 140 (1080 × 0.13 = 140.4, truncated);
        // vertical is 108 wide and 108 × 16 / 9 = 192 tall; landscape is 192 by 108; and the row
        // is 192 tall. A non-positive width skips sizing and keeps the layout's own sizes.
        if(width > 0){
            float sq = width * 0.13F;
            square.getLayoutParams().width = (int)sq;
            square.getLayoutParams().height = square.getLayoutParams().width;
            vertical.getLayoutParams().width = width / 10;
            vertical.getLayoutParams().height = vertical.getLayoutParams().width * 16 / 9;
            // Landscape reuses the vertical size with width and height swapped.
            landscape.getLayoutParams().width = vertical.getLayoutParams().height;
            landscape.getLayoutParams().height = vertical.getLayoutParams().width;
            // The row height follows the vertical preview, the tallest of the three.
            itemView.getLayoutParams().height = vertical.getLayoutParams().height;
        }

        // Hiding all three before the switch means any other photo type leaves every preview
        // hidden.
        square.setVisibility(View.GONE);
        vertical.setVisibility(View.GONE);
        landscape.setVisibility(View.GONE);
        TextView txt = itemView.findViewById(R.id.text);
        switch (model.getPhotoType()){
            case SQUARE:
                square.setVisibility(View.VISIBLE);
                square.setSelected(model.isChecked());
                break;
            case VERTICAL:
                vertical.setVisibility(View.VISIBLE);
                vertical.setSelected(model.isChecked());
                break;
            case LANDSCAPE:
                landscape.setVisibility(View.VISIBLE);
                landscape.setSelected(model.isChecked());
                break;
        }
        txt.setText(model.getLabel());
        // The label's selected state mirrors the preview's, so a state-dependent text color can
        // follow the checked state.
        txt.setSelected(model.isChecked());
        txt.setTextColor(ContextCompat.getColorStateList(txt.getContext(), 2131099843));
    }

    @Override
    public int getLayoutId() {
        return 2131558473;
    }
}
