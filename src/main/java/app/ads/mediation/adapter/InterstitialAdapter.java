/*
 * Interstitial slot adapter built on ActionBase. isEnabled depends only on whether one SDK class
 * loads. logEvent hands the context first to the base class and then to the Kuaishou initializer.
 * Tag and message come from LookupHelper.
 */
package app.ads.mediation.adapter;

import android.content.Context;

import app.ads.kuaishou.KsAdInitializer;
import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;

public class InterstitialAdapter extends ActionBase<Object, Object> {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMqHVgxKRMLThsMFQNPMDsIDlw6LAU=");
    }

    @Override
    public boolean isEnabled() {
        // Enabled only if the named class can be loaded.
        try {
            // Loading the class also initializes it. Any Throwable, including one from lookup,
            // yields false.
            Class.forName(LookupHelper.lookup("AgVUewYWC117HgUBFzQdCERyJiwFOX0e"));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        // This initialization runs on each logEvent call, after the base step has completed.
        AdModuleLoader.get(KsAdInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("Ch0=");
    }

    @Override
    public String getMessage() {
        // Only this message literal varies between the sibling adapters.
        return LookupHelper.lookup("Ch1d");
    }
}
