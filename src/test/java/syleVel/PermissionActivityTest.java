/*
 * Robolectric tests for the permission flow. PermissionActivity asks for the permission named by
 * its type extra and reports the outcome as its result code. AppContext runs a request and calls
 * back an Analytics listener. PermissionUtils starts PermissionActivity, which shows a
 * PermissionListDialog with one row per permission group. The system prompt is simulated by
 * reading the last requested permission from the shadow activity and answering through
 * onRequestPermissionsResult. Grants are set on the shadow application.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.download.internal.core.manager.PermissionListDialog;
import app.download.internal.core.manager.PermissionUtils;
import support.permission.core.Analytics;
import support.permission.core.AppContext;
import support.permission.core.PermissionStatus;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * A fresh intent is built on each call, so the denied and granted screens start from identical
     * extras.
     */
    private static Intent audio() {
        return new Intent()
                .putExtra("type", PermissionActivity.TYPE_AUDIO_RECORDER)
                .putExtra("auto_finsh_parent", true)
                .putExtra("form_source", "Record");
    }

    @Test
    public void deniedPermissionIsReportedDeniedAndAGrantedOneGranted() {
        // denied at the system prompt
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, audio()).setup().get();
        // The request is posted, so the looper is idled before the last requested permission is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // Answering PERMISSION_DENIED acts as a refusal at the prompt. Since the application holds
        // no grant yet, check reports DENIED.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionStatus.DENIED, AppContext.get(asking).check(Manifest.permission.RECORD_AUDIO));
        assertTrue(asking.isFinishing());
        assertEquals(9001, shadowOf(asking).getResultCode()); // the caller is told to finish (auto_finsh_parent)

        // already granted: no prompt, the caller goes on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class, audio()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionStatus.GRANTED, AppContext.get(granted).check(Manifest.permission.RECORD_AUDIO));
        assertTrue(granted.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());
    }

    @Test
    public void aPromptAnsweredAfterTheScreenIsRecreatedStillReachesTheRequestsCallback() {
        // The controller is kept, not just the activity, so the activity can be recreated
        // mid-request.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<String> told = new ArrayList<>();
        // The callback records events in order, so the final assertion also proves that onGranted
        // comes before onComplete and that each fires once.
        AppContext.get(screen.get()).setPermissions(new String[]{Manifest.permission.CAMERA}).setCallback(new Analytics() {
            @Override
            public void onGranted(String[] permissions) {
                told.add("granted " + permissions[0]);
            }

            @Override
            public void onComplete(String[] permissions) {
                told.add("complete");
            }
        }).request();
        shadowOf(Looper.getMainLooper()).idle();
        // The request code and permissions are captured before recreation and reused to answer the
        // new instance.
        ShadowActivity.PermissionsRequest request = shadowOf(screen.get()).getLastRequestedPermission();

        screen.recreate(); // rotated while the system prompt shows
        // The grant is set before the answer, so any recheck of the permission also finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // After recreate, screen.get() is the new instance. The callback still hearing the answer
        // shows the request is not tied to the first instance.
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("granted " + Manifest.permission.CAMERA, "complete"), told);
    }

    @Test
    public void cameraAndStorageRequestShowsBothGroupsInTheListDialog() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // requestCameraAndStorage returns true and starts PermissionActivity instead of prompting,
        // so the intent is read back from the caller.
        assertTrue(new PermissionUtils().requestCameraAndStorage(caller, "camera", false));
        Intent request = shadowOf(caller).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());

        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its tag only after idling, because the fragment transaction is
        // posted.
        PermissionListDialog dialog = (PermissionListDialog)
                screen.getSupportFragmentManager().findFragmentByTag("PermissionListDialog");
        // Exactly two rows are expected, camera first and storage second, matching the titles
        // array.
        assertEquals(2, dialog.permissionListLayout.getChildCount());
        // With nothing granted, every row keeps the common colour. Granting camera in the next
        // test must change only that row.
        int unset = screen.getColor(R.color.permission_color_common);
        String[] titles = {screen.getString(R.string.permission_camera_title), screen.getString(R.string.permission_storage_title)};
        for (int i = 0; i < 2; i++) {
            View item = dialog.permissionListLayout.getChildAt(i);
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
            // Each row's background is a GradientDrawable, and its default colour is compared with
            // the colour resource.
            assertEquals(unset, ((GradientDrawable) item.getBackground()).getColor().getDefaultColor());
        }
    }

    @Test
    public void withTheCameraGrantedAndStorageNotEachRowShowsItsOwnColour() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only camera is granted, and before the request, so the two rows are expected to differ.
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(new PermissionUtils().requestCameraAndStorage(caller, "camera", false));
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionListDialog dialog = (PermissionListDialog)
                screen.getSupportFragmentManager().findFragmentByTag("PermissionListDialog");
        View camera = dialog.permissionListLayout.getChildAt(0);
        View storage = dialog.permissionListLayout.getChildAt(1);
        assertEquals(screen.getColor(R.color.permission_color_camera), ((GradientDrawable) camera.getBackground()).getColor().getDefaultColor());
        assertEquals(screen.getColor(R.color.permission_color_common), ((GradientDrawable) storage.getBackground()).getColor().getDefaultColor());
    }
}
