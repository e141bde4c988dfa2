/*
 * Reports whether the app's main process currently runs at foreground importance, by going through
 * the running processes that ActivityManager lists.
 */
package app.common.view;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process-state helper: {@code StatusItem.helper.isForeground(context)} tells whether the app's
 * process is the one the user currently sees.
 */
public final class StatusItem {
    /**
     * The single shared instance; the class keeps no state.
     */
    public static final StatusItem helper = new StatusItem();

    private StatusItem() {
    }

    public boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package matches, so a process named with a
            // :suffix is skipped.
            if (packageName.equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // Also reached when the list holds no process of this package.
        return false;
    }
}
