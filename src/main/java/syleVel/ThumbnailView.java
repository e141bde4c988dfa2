package syleVel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The emoji card of CategoryCardView under the name this list's layout uses.
 */
public class ThumbnailView extends CategoryCardView {

    /**
     * Constructor for code; layouts inflate through the one taking attrs.
     */
    public ThumbnailView(Context context) {
        super(context);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
