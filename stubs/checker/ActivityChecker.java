// Stand-in for the QQ SDK's check that the app it hands a login/share to is installed (the QQ SDK is not served by any registry): the app counts as present when its package is installed.
package checker;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ActivityChecker {

    private ActivityChecker() {
    }

    public static boolean isValid(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
