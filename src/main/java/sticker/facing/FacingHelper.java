package sticker.facing;

import android.content.Context;

/** dp-to-pixel conversion for the sticker editor's list spacing. */
public final class FacingHelper {
    public static final FacingHelper dpHelper = new FacingHelper();

    private FacingHelper() {
    }

    public int toPx(final Context context, final float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 5 dp at density 2.75 is
        // 13.75, which gives 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
