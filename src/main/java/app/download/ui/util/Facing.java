package app.download.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog helpers for the permission flow.
 */
public final class Facing {
    private Facing() {
    }

    /**
     * True when no new dialog should be shown on this context: its activity is finishing or
     * destroyed, or a dialog fragment of it is already showing.
     */
    public static boolean isShowing(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            // With no activity in the wrapper chain, nothing is treated as showing, so a dialog
            // may be shown.
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        if (activity instanceof FragmentActivity) {
            // Only the support manager's top-level fragments are checked, not child fragments.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    // A dialog fragment with no dialog, or one not showing, doesn't block.
                    if (dialog != null && dialog.isShowing()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper layers around an activity; the application context ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
