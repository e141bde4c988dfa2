/*
 * Checks a set of runtime permissions and either reports success at once or shows a
 * PermissionRequestDialog for the ones still missing. Each permission is asked about at most once
 * every 24 hours, tracked by a timestamp in PrefsStore under "wallpaper_" plus the permission
 * name. A missing permission that was asked about within that window ends the call with a toast
 * and onDenied.
 */
package request;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.prefs2.PrefsStore;
import app.install.dialog.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtils {

    public static final boolean DEBUG = false;
    /**
     * Shared instance; the class holds no state besides this and the DEBUG flag.
     */
    public static final PermissionUtils instance = new PermissionUtils();

    public final void requestPermissions(Activity activity, String[] permissions,
                                   Function2<? super List<String>, ? super Boolean, Unit> onGranted,
                                   Function0<Unit> onDenied) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(onGranted, "onGranted");
        Intrinsics.checkNotNullParameter(onDenied, "onDenied");

        // An empty array throws IllegalArgumentException before any check is made.
        if (!(permissions.length != 0)) {
            throw new IllegalArgumentException(("申请的权限不能为空".toString()));
        }

        boolean allGranted = true;
        for (String it : permissions) {
            if (ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            // 已授权
            onGranted.invoke(null, true);
        } else {
            // 未完全授权，申请授权
            List<String> needRequestPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    // Granted permissions are skipped, so the dialog lists only the missing ones.
                    continue;
                }
                if(DEBUG){
                    Log.e("PermissionUtils", Intrinsics.stringPlus("showPermissionRequestDialog: 尝试申请 ", permission));
                }

                // 24 小时内已申请过的权限不再弹窗，只给出提示
                String prefsName = "wallpaper_file";
                long l = (long)0;
                long localTime = System.currentTimeMillis();
                long lastTime = PrefsStore.getLong(prefsName, activity, Intrinsics.stringPlus("wallpaper_", permission), l);
                // 1000*60*60*24 is 86,400,000 ms. With the default of 0 (never asked), the
                // difference is huge and the permission is queued. If it was last asked 3 hours
                // ago, the difference is 10,800,000, which is below the limit, so the else branch
                // runs.
                if(localTime - lastTime > 1000 * 60 * 60 * 24){
                    needRequestPermissionList.add(permission);

                }else{
                    String content = "";
                    if (Intrinsics.areEqual(permission, Manifest.permission.CAMERA)) {
                        content = "您若使用完整功能，请到系统为本应用打开相机权限";
                    } else if (Intrinsics.areEqual(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        content = "您若使用完整功能，请到系统为本应用打开存储权限";
                    }
                    ToastUtils.showToast(content);
                    onDenied.invoke();
                    // Returns on the first permission still inside the window, so no timestamps
                    // are written and no dialog is shown, even if other permissions were due.
                    return;
                }
            }
            for (String permission : needRequestPermissionList) {
                String prefsName1 = "wallpaper_file";
                long localTime1 = System.currentTimeMillis();
                // Timestamps are written before the dialog appears, so a permission counts as
                // asked even if the user then taps disagree.
                PrefsStore.putLong(prefsName1, activity, Intrinsics.stringPlus("wallpaper_", permission), localTime1);
            }
            // The dialog gets only the permissions that were due for asking, along with the
            // caller's own callbacks.
            PermissionRequestDialog dialog = new PermissionRequestDialog(activity, needRequestPermissionList, onGranted, onDenied);
            dialog.show();
        }
    }
}
