/*
 * Builds the platform dialogs for a web page: a certificate warning whose outcome goes to an
 * SslDecisionListener, and the page's alert and confirm boxes, which settle the given JsResult.
 * Each method first checks that the activity can still show a dialog. When it cannot, it answers
 * at once with the cancel outcome, so the pending decision or script result still gets a reply.
 */
package sdk.browser.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.JsResult;

import sdk.browser.core.R;

/**
 * The dialogs a web page can bring up: the warning about a bad certificate, and the page's own
 * alert and confirm boxes.
 */
public final class SslDialogs {

    private SslDialogs() {
    }

    /** What the user chose on the certificate warning. */
    public interface SslDecisionListener {
        /**
         * Called when the warning is dismissed without a button, such as by the back key, or when
         * there was no usable activity to show it.
         */
        void onCancel();

        void onDeny();

        void onAllow();
    }

    public static void showSslWarning(Activity activity, SslDecisionListener listener) {
        if (activity == null || activity.isFinishing()) {
            listener.onCancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.web_ssl_warning_title)
                .setMessage(R.string.web_ssl_warning_message)
                .setPositiveButton(R.string.web_ssl_continue, (dialog, which) -> listener.onAllow())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onDeny())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    /**
     * url is not used. The single OK button confirms and a dismissal cancels, so the page's
     * alert() call is answered either way.
     */
    public static void showAlert(Activity activity, String url, String message, JsResult result) {
        if (activity == null || activity.isFinishing()) {
            result.cancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setOnCancelListener(dialog -> result.cancel())
                .show();
    }

    /**
     * Unlike showAlert, the Cancel button cancels the result too, so the page's confirm() call
     * sees false from both Cancel and a dismissal.
     */
    public static void showConfirm(Activity activity, String url, String message, JsResult result) {
        if (activity == null || activity.isFinishing()) {
            result.cancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                .setOnCancelListener(dialog -> result.cancel())
                .show();
    }
}
