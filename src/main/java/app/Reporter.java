package app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a short notice dialog (a title, a message and an OK button) over an activity.
 */
public final class Reporter {

    private Reporter() {
    }

    /**
     * The Kotlin default-argument form: bits of mask name the arguments left to their defaults
     * (index 3 the message, 4 the icon, 5 the background). The remaining arguments are unused.
     */
    public static void showDialog(Context context, Activity activity, String title, String message, int icon,
                                  Integer background, Object arg6, Object arg7, Object arg8, Object arg9,
                                  int mask, Object marker) {
        // Bit 3 (8) drops the message.
        if ((mask & 8) != 0) {
            message = null;
        }
        // Bit 4 (16) sets the icon to 0, which shows no icon.
        if ((mask & 16) != 0) {
            icon = 0;
        }
        showDialog(activity, title, message, icon);
    }

    public static void showDialog(Activity activity, String title, String message, int icon) {
        // A null or finishing activity shows nothing, since a dialog cannot be attached to it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, null);
        if (message != null) {
            builder.setMessage(message);
        }
        // 0 means no icon, since 0 is never a valid resource id.
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.show();
    }
}
