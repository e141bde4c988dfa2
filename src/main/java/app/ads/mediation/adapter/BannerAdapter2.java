/*
 * Wraps a banner slot in ActionBase. Loading one SDK class decides whether the slot is enabled,
 * and each logEvent call runs the base step first and then initializes the Kuaishou module from
 * AdModuleLoader. getTag and getMessage return strings from LookupHelper.
 */
package app.ads.mediation.adapter;

import android.content.Context;

import app.ads.kuaishou.KsAdInitializer;
import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;

public class BannerAdapter2 extends ActionBase<Object, Object> {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMqHVgxIwQdcDsZBBh4MQ==");
    }

    @Override
    public boolean isEnabled() {
        // Enabled only if the named class can be loaded.
        try {
            // The catch is on Throwable, so a LinkageError or an error inside lookup also disables
            // the adapter.
            Class.forName(LookupHelper.lookup("AgVUewYWC117HgUBFzQdCERyJiwFOX0e"));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        // This follows super.logEvent, so a throw from the base step skips SDK initialization.
        AdModuleLoader.get(KsAdInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("Ch0=");
    }

    @Override
    public String getMessage() {
        // This literal is the only one that differs from the other banner-free siblings.
        return LookupHelper.lookup("Ch1XZA==");
    }
}
