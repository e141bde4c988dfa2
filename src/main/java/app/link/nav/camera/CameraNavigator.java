/*
 * Resolves a camera Router once when the class loads and forwards each request code and extras
 * Bundle to it.
 */
package app.link.nav.camera;

import android.os.Bundle;

import app.nav.intent.Facing;
import app.nav.intent.pipe.step.request.Router;

public class CameraNavigator {
    public static Router cameraNav;

    static {
        cameraNav = Facing.resolve("Camera");
    }

    /** 以请求码和参数打开相机页 */
    public static void navigate(int requestCode, Bundle b) {
        cameraNav.withCodeAndExtras(requestCode, b);
    }
}
