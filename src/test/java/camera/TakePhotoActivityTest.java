/*
 * Checks TakePhotoActivity in two runs. Without camera permission it asks for it, and a refusal
 * closes the screen with a toast. With permission granted on a machine that has no camera, the
 * preview stays visible and the shutter neither starts an activity nor closes the screen.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.camera.binding.TakePhotoBinding;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {

    @Test
    public void refusedPermissionClosesTheScreenAndWithoutACameraTheShutterOpensNothing() {
        // camera permission refused: the screen asks, then closes with a message
        TakePhotoActivity refused = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        // The refusal is passed straight to the callback, with 10 as the request code that the
        // activity answers to.
        refused.onRequestPermissionsResult(10, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        // The toast text is compared exactly, so any change to the activity's message string
        // breaks this check.
        assertEquals("未获得相册权限，无法选择图片", ShadowToast.getTextOfLatestToast());
        shadowOf(refused).getNextStartedActivity(); // the system's permission dialog

        // permission granted, but this machine has no camera: the preview stays, a shot opens nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity screen = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TakePhotoBinding binding = screen.getBinding();
        assertEquals(View.VISIBLE, binding.preview.getVisibility());
        binding.captureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity after the tap means the capture opened no other screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
