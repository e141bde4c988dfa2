package syleVel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.history.dialog.CardOptions;
import app.model.category.CategoryItem;

/**
 * A card that shows one emoji of the picker, centred, at the size the options give.
 */
public class CategoryCardView extends AppCompatTextView {

    public CategoryCardView(Context context) {
        this(context, null);
    }

    public CategoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Shows the item's emoji; the payload is not used. */
    public void bind(CardOptions options, CategoryItem item, Object payload) {
        // The text size changes only for a positive size; otherwise the previous size stays.
        if (options != null && options.textSizePx > 0f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, options.textSizePx);
        }
        // A null item clears the text, so a reused card shows nothing left over.
        setText(item == null ? "" : item.getCodePoints());
    }

    /** Same as bind. */
    public void load(CardOptions options, CategoryItem item, Object payload) {
        bind(options, item, payload);
    }
}
