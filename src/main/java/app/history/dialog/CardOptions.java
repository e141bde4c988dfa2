package app.history.dialog;

import android.content.Context;
import android.util.TypedValue;

/**
 * How an emoji card draws its emoji: the text size, taken from the context's display metrics.
 */
public final class CardOptions {
    /**
     * Has size 0. Its use is calling fromContext, whose result carries the real size.
     */
    public static final CardOptions INSTANCE = new CardOptions(0f);

    /** Size of the emoji text in pixels. */
    public final float textSizePx;

    public CardOptions(float textSizePx) {
        this.textSizePx = textSizePx;
    }

    /** Options for cards shown in the given context: emoji drawn at 28sp. */
    public final CardOptions fromContext(Context context) {
        // The size scales with density and font scale; for example, a scaled density of 2 gives
        // 56px.
        return new CardOptions(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28f,
                context.getResources().getDisplayMetrics()));
    }
}
