package app.common.util.screen;

import android.content.res.Resources;

/** Screen-size helper: converts dp to pixels with the display's density. */
public final class StatusItem {
    private StatusItem() {
    }

    public static int dpToPx(final float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, giving 28
        // px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
