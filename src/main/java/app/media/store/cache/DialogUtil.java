package app.media.store.cache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses dialogs safely: nothing happens for a null dialog, for one already in the
 * wanted state, or for one whose activity is finishing or destroyed.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static void show(Dialog dialog) {
        if (dialog == null || dialog.isShowing() || !isAlive(dialog.getContext())) {
            return;
        }
        dialog.show();
    }

    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing() || !isAlive(dialog.getContext())) {
            return;
        }
        dialog.dismiss();
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    private static boolean isAlive(Context context) {
        // Unwraps wrappers such as a themed context until an Activity or a plain context is
        // reached, so a dialog built on a wrapper still finds its activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Showing or dismissing on a finishing or destroyed activity's window throws, hence
            // this check.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no activity behind it counts as alive.
        return true;
    }
}
