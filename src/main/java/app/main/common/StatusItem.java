package app.main.common;

import android.content.Context;
import android.text.TextUtils;

/** Whether the settings page offers the in-app update check. */
public final class StatusItem {
    public static final StatusItem INSTANCE = new StatusItem();

    private StatusItem() {
    }

    /**
     * The in-app update check is offered when the app was not installed by an app store (which
     * updates it itself): installed by the system package installer or by adb.
     */
    @SuppressWarnings("deprecation")
    public final boolean isUpdateEnabled(Context context) {
        String installer;
        try {
            // Deprecated, hence the suppression; any failure counts as having no installer.
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            installer = null;
        }
        // No installer (as with adb) or one ending in ".packageinstaller" offers the check; any
        // other installer does not.
        return TextUtils.isEmpty(installer) || installer.endsWith(".packageinstaller");
    }
}
