package core;

import android.app.Activity;

import java.util.List;

import app.ui.text.AgreementTextHelper;

/**
 * Opens the first of the given pages (e.g. the legal pages on the server) in the app's web page.
 */
public final class ShareLauncher {

    private ShareLauncher() {
    }

    /** The Kotlin default-argument form: bit 3 of mask leaves the title out. */
    public static void share(ChannelRegistry.Session session, Activity activity, List<String> urls, String title,
                             int flags, int mask, Object marker) {
        // Bit 3 (value 8) set means the caller left the title out, so it falls back to null.
        if ((mask & 8) != 0) {
            title = null;
        }
        // Null or empty urls do nothing. Only the first url is opened; the rest and flags are
        // ignored.
        if (activity == null || urls == null || urls.isEmpty()) {
            return;
        }
        AgreementTextHelper.openLink(activity, title, urls.get(0));
    }
}
