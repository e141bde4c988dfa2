/*
 * Lazily creates a single UiHelper and a single ColorScheme, keeps them in static fields, and also
 * converts dp to pixels. The colour scheme is resolved from the context passed on the first call
 * and returned unchanged afterwards, so later contexts do not alter it.
 */
package app.install.dialog;

import android.content.Context;
import app.ui.theme.CategoryRepository;
import app.ui.theme.ColorScheme;
import app.ui.theme.impl.UiHelper;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewHelper {
    public static final ViewHelper INSTANCE;
    public static CategoryRepository cachedUiHelper;
    public static ColorScheme cachedColorScheme;

    public final CategoryRepository getHelper() {
        if (cachedUiHelper == null) {
            // Created on the first request and returned by every later call.
            cachedUiHelper = new UiHelper();
        }

        CategoryRepository helper = cachedUiHelper;
        Intrinsics.checkNotNull(helper);
        return helper;
    }

    public final int dpToPx(@NotNull Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest; e.g. 10 dp at density 1.5 gives 15.5, which truncates to 15.
        return (int) (dp * density + 0.5F);
    }

    public final ColorScheme getColorScheme(Context context) {
        if (cachedColorScheme == null) {
            // White comes first, followed by five app colour resources, one of which fills three
            // positions.
            cachedColorScheme = new ColorScheme(Integer.valueOf(context.getResources()
                    .getColor(android.R.color.white)), Integer.valueOf(context.getResources()
                    .getColor(2131099896)), Integer.valueOf(context.getResources()
                    .getColor(2131099896)), Integer.valueOf(context.getResources()
                    .getColor(2131099894)), Integer.valueOf(context.getResources()
                    .getColor(2131099895)), Integer.valueOf(context.getResources()
                    .getColor(2131099896)));
        }

        ColorScheme scheme = cachedColorScheme;
        Intrinsics.checkNotNull(scheme);
        return scheme;
    }

    static {
        ViewHelper helper = new ViewHelper();
        INSTANCE = helper;
    }
}
