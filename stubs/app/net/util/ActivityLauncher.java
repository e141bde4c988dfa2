// Stand-in for the maker's login SDK (app.net.util.ActivityLauncher; not served by any registry): tells whether a login flavor is one the app's login config enables.
package app.net.util;

import app.login.AuthHandler;
import app.login.session.LoginConfig;

public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static boolean containsErrorCode(int flavor) {
        LoginConfig config = AuthHandler.getConfig();
        int[] levels = config != null ? config.getLevels() : null;
        if (levels == null) {
            return false;
        }
        for (int level : levels) {
            if (level == flavor) {
                return true;
            }
        }
        return false;
    }
}
