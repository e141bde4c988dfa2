/*
 * Shows a dialog that explains which permissions are about to be requested and waits for the user
 * to agree or disagree. Rows for storage and camera are made visible only when the matching
 * permission is in the list passed to the constructor. Disagreeing calls onDenied and closes the
 * dialog at once. Agreeing starts a request through HttpClient for the same list, and the dialog
 * closes only when the BadgeModel callback reports a grant or a denial, which it forwards to
 * onGranted or onDenied.
 */
package request;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.camera.wallpaper.ViewIds;
import app.camera.wallpaper.LayoutIds;

import app.image.core.ui.BaseDialog;
import app.lib.permission.BadgeModel;
import app.lib.permission.HttpClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestDialog extends BaseDialog {

    public final Activity activity;

    public final List<String> permissions;

    public final Function2<List<String>, Boolean, Unit> onGranted;

    public final Function0<Unit> onDenied;

    /**
     * Reports the denial without requesting anything, then closes the dialog.
     */
    public static final void onDisagreeClick(final PermissionRequestDialog thizz, View view) {
        Intrinsics.checkNotNullParameter(thizz, "this$0");
        thizz.getOnDenied().invoke();
        thizz.dismiss();
    }

    /**
     * The dialog stays open while the request runs and is dismissed from inside the callback, not
     * here.
     */
    public static final void onAgreeClick(final PermissionRequestDialog thizz, View view) {
        BadgeModel reqCallback;
        Intrinsics.checkNotNullParameter(thizz, "this$0");
        HttpClient process = HttpClient.with(thizz.getActivity());
        // The request covers every permission the dialog was built with.
        process.permission(thizz.getPermissions());
        reqCallback = new BadgeModel() {
            @Override
            public void onGranted(List<String> list, boolean success) {
                // Passes the list and flag through exactly as the callback supplies them.
                thizz.getOnGranted().invoke(list, success);
                thizz.dismiss();
            }
            @Override
            public void onDenied(List<String> list, boolean success) {
                // The list and flag are dropped because onDenied takes no arguments.
                thizz.getOnDenied().invoke();
                thizz.dismiss();
            }
        };
        process.request(reqCallback);
    }

    public PermissionRequestDialog(Activity activity, List<String> permissions, Function2<? super List<String>, ? super Boolean, Unit> onGranted, Function0<Unit> onDenied) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(onGranted, "onGet");
        Intrinsics.checkNotNullParameter(onDenied, "onDenied");
        this.activity = activity;
        this.permissions = permissions;
        // The constructor accepts a wildcard-typed onGranted and stores it through an unchecked
        // cast to the concrete type that the getter returns.
        Object temp = onGranted;
        this.onGranted = (Function2<List<String>, Boolean, Unit>) temp;
        this.onDenied = onDenied;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final List<String> getPermissions() {
        return this.permissions;
    }

    public final Function2<List<String>, Boolean, Unit> getOnGranted() {
        return this.onGranted;
    }

    public final Function0<Unit> getOnDenied() {
        return this.onDenied;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(LayoutIds.nc_camera_dialog_permission_request);

		int r = ViewIds.save_permission;
        // These lookups return null if the layout lacks an id, so each use below is null-checked.
        LinearLayout savePermission = this.findViewById(r);
        LinearLayout cameraPermission = this.findViewById(ViewIds.camera_permission);
        TextView agree = this.findViewById(ViewIds.agree);
        TextView disAgree = this.findViewById(ViewIds.disagree);
        List<String> permissionList = this.permissions;
        // 0 is View.VISIBLE, so the storage row is shown only when READ_EXTERNAL_STORAGE is in the
        // list.
        if (permissionList.contains("android.permission.READ_EXTERNAL_STORAGE") && savePermission != null) {
            savePermission.setVisibility(0);
        }

        List<String> permissionList2 = this.permissions;
        // The camera row is shown only when CAMERA is in the list.
        if (permissionList2.contains("android.permission.CAMERA") && cameraPermission != null) {
            cameraPermission.setVisibility(0);
        }
        if (agree != null) {
            // Agree starts the system request, and the dialog closes later from the callback.
            agree.setOnClickListener((v) -> onAgreeClick(this, v));
        }
        if (disAgree != null) {
            disAgree.setOnClickListener((v) -> onDisagreeClick(this, v));
        }
    }

}
