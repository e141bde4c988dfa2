package helpers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

/**
 * Fills a share intent with the addresses to share, as plain text.
 */
public final class ActivityChecker {

    public static final ActivityChecker INSTANCE = new ActivityChecker();

    private ActivityChecker() {
    }

    /** The Kotlin default-argument form: bit 3 of mask leaves the subject out. */
    public static void share(ActivityChecker checker, Activity activity, List<String> urls, Intent intent, String subject,
                             int mask, Object marker) {
        // Bit 3 (value 8) set means the caller left the subject out, so it falls back to null.
        if ((mask & 8) != 0) {
            subject = null;
        }
        checker.share(activity, urls, intent, subject);
    }

    /**
     * Only fills the intent; the caller starts it. URLs are joined one per line, so ["a", "b"]
     * gives "a\nb", and an empty list gives "".
     */
    public void share(Activity activity, List<String> urls, Intent intent, String subject) {
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", urls));
        // A null subject adds no subject extra.
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
    }
}
