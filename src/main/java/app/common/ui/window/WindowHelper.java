package app.common.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.bar.core.StatusBarHelper;

/**
 * Window set-up of a plain screen: {@link #setup} gives it a white status and navigation bar with
 * dark icons, {@link #attach} keeps its content below the status bar.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void setup(Activity activity) {
        StatusBarHelper bar = StatusBarHelper.of(activity);
        bar.setBarColor(android.R.color.white);
        bar.setNavigationColor(android.R.color.white);
        bar.setLightStatus(true);
        bar.apply();
    }

    public static void attach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Before setContentView there is no child to pad, so the call has no effect.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        // Only the top padding is replaced, so a second call gives the same result.
        root.setPadding(root.getPaddingLeft(), StatusBarHelper.getStatusBarHeight(activity),
                root.getPaddingRight(), root.getPaddingBottom());
    }
}
