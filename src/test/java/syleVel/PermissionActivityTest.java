package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import support.permission.core.AppContext;
import support.permission.core.PermissionStatus;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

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
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionStatus.DENIED, AppContext.get(asking).check(Manifest.permission.RECORD_AUDIO));
        assertTrue(asking.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(asking).getResultCode());

        // already granted: no prompt, the caller is told to finish (auto_finsh_parent)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class, audio()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionStatus.GRANTED, AppContext.get(granted).check(Manifest.permission.RECORD_AUDIO));
        assertTrue(granted.isFinishing());
        assertEquals(9001, shadowOf(granted).getResultCode());
    }
}
