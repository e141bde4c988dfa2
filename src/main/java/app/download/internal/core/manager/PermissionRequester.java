/*
 * Starts a runtime permission request through the AppContext obtained for a context, in a fixed
 * order: set the permission array, install an Analytics callback, then call request(). The
 * callback passes onGranted and onDenied straight to the optional PermissionCallback, while
 * onComplete holds the logic that differs per method. requestPermissions merges several groups
 * and, once done, notifies an OnFinishedListener such as PermissionCallback.SettingsCallback.
 * requestPermissionsWithRationale works on one group and may offer a dialog that sends the user to
 * the settings screen.
 */
package app.download.internal.core.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import support.permission.core.AppContext;
import app.core.internal.AppUtils;
import app.download.ui.util.Facing;
import app.image.core.ui.ConfirmDialog;
import support.permission.core.Analytics;
import support.permission.core.PermissionStatus;

@SuppressLint("LongLogTag")
public class PermissionRequester {

    public static void requestPermissions(final String msg, final Context context, final List<PermissionGroup> permissionGroups, final OnFinishedListener listener, final PermissionCallback callback) {
        // The permission names of all groups are flattened in order into one array, so groups {A,
        // B} and {C} yield [A, B, C]. A name listed in two groups appears twice.
        List<String> permissionsList = new ArrayList<String>();
        for (int i = 0; i < permissionGroups.size(); i++) {
            PermissionGroup group = permissionGroups.get(i);
            for (int j = 0; j < group.permissions.length; j++) {
                permissionsList.add(group.permissions[j]);
            }
        }
        final String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);
        final AppContext appContext = AppContext.get(context);
        appContext.setPermissions(permissions);
        appContext.setCallback(new Analytics() {
            @Override
            public void onGranted(final String[] permissions) {
                if (null != callback) {
                    callback.onGranted(permissions);
                }
            }

            @Override
            public void onDenied(final String[] permissions) {
                if (null != callback) {
                    callback.onDenied(permissions);
                }
            }

            @Override
            public void onComplete(String[] permissions) {
                super.onComplete(permissions);
                // When in-app requests are not possible, the callback hears onGranted with the
                // whole array and a toast asks the user to obtain the permissions in system
                // settings. The method then returns without calling the OnFinishedListener.
                if (!AppUtils.canRequestInApp()) {
                    if (null != callback) {
                        callback.onGranted(permissions);
                    }
                    Toast.makeText(context, "请在系统设置中获取相应权限", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (null != callback) {
                    for (int i = 0; i < permissionGroups.size(); i++) {
                        PermissionGroup group = permissionGroups.get(i);
                        if (!group.granted) {
                            continue;
                        }
                        // Here permissions is the onComplete parameter, which shadows the outer
                        // array. For each group flagged granted, onGranted fires once for every
                        // entry equal to that group's first name. For example, two granted groups
                        // whose first names each appear once give two onGranted calls with the
                        // same array.
                        for (int j = 0; j < permissions.length; j++) {
                            if (permissions[j].equals(group.permissions[0])) {
                                callback.onGranted(permissions);
                            }
                        }
                    }
                }

                // The listener runs after any onGranted calls, and only on this path, not after
                // the early return above.
                if (null != listener) {
                    listener.onFinished(context);
                }
            }
        });
        appContext.request();
    }

    public interface OnFinishedListener {
        void onFinished(Context context);
    }

    public static void requestPermissionsWithRationale(final String msg, final Context context, final PermissionGroup permissionGroup, final PermissionCallback callback) {
        final AppContext appContext = AppContext.get(context);
        appContext.setPermissions(permissionGroup.permissions);
        appContext.setCallback(new Analytics() {
            @Override
            public void onGranted(final String[] permissions) {
                if (null != callback) {
                    callback.onGranted(permissions);
                }
            }

            @Override
            public void onDenied(final String[] permissions) {
                if (null != callback) {
                    callback.onDenied(permissions);
                }
            }

            @Override
            public void onComplete(String[] permissions) {
                super.onComplete(permissions);

                if (!permissionGroup.granted) {
                    if (null != callback) {
                        callback.onGranted(permissions);
                    }
                }

                // Permissions the user now holds were reported through onGranted already, so the
                // rejected-permission dialog follows only a refusal.
                if (!AppUtils.canRequestInApp()
                        || PermissionStatus.GRANTED == appContext.getStatus(permissionGroup.permissions)) {
                    return;
                }
                final String title = context.getResources().getString(StatusItem.tips);
                final String message = context.getResources().getString(StatusItem.permission_reject_no_remind);
                // The title and message are loaded first, but if Facing.isShowing reports true, no
                // dialog is built and the callback hears nothing more.
                if (Facing.isShowing(context)) {
                    return;
                }
                // Cancelling reports onGranted. Confirming opens the settings screen with request
                // code 1100, as PermissionDialog does, and then reports onDenied. Both report the
                // onComplete array.
                final ConfirmDialog dialog = new ConfirmDialog(context, title, message, new ConfirmDialog.Listener() {
                    @Override
                    public void onCancel() {
                        if (null != callback) {
                            callback.onGranted(permissions);
                        }
                    }

                    @Override
                    public void onConfirm() {
                        AppContext.get(context).openSettings(context, 1100);
                        if (null != callback) {
                            callback.onDenied(permissions);
                        }
                    }
                });
                dialog.confirm();
            }
        });
        appContext.request();
    }

}
