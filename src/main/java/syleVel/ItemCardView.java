package syleVel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The emoji card of CategoryCardView under the name this list's layout uses.
 */
public class ItemCardView extends CategoryCardView {

    /**
     * Constructor for code; layouts inflate through the one taking attrs.
     */
    public ItemCardView(Context context) {
        super(context);
    }

    public ItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
