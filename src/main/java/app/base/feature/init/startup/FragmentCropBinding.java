/*
 * Initializes AppContext with the context, then installs a listener on it. The listener forwards
 * each config change's type and Bundle to CameraNavigator.navigate, and nothing else handles the
 * change here.
 */
package app.base.feature.init.startup;

import android.content.Context;
import android.os.Bundle;

import app.common.core.AppContext;
import app.link.nav.camera.CameraNavigator;

public final class FragmentCropBinding {
    public static final FragmentCropBinding charset = new FragmentCropBinding();

    public final void init(Context context) {
        AppContext.init(context);
        AppContext.setListener(new AppContext.ConfigListener() {
            @Override
            public void onConfigChanged(int type, Bundle param) {
                CameraNavigator.navigate(type, param);
            }
        });
    }
}
