/*
 * Native ad slot adapter on ActionBase. One class-load probe gates it, and logEvent initializes
 * the Kuaishou module after the base step. It returns looked-up tag and message strings.
 */
package app.ads.mediation.adapter;

import android.content.Context;

import app.ads.kuaishou.KsAdInitializer;
import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;

public class NativeAdapter extends ActionBase<Object, Object> {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMqHVgxIwAeUCMIIA4=");
    }

    @Override
    public boolean isEnabled() {
        // Enabled only if the named class can be loaded.
        try {
            // Static initializers of the probed class run here. Any Throwable, from the load or
            // from lookup, gives false.
            Class.forName(LookupHelper.lookup("AgVUewYWC117HgUBFzQdCERyJiwFOX0e"));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        // The initializer instance comes from AdModuleLoader keyed by KsAdInitializer.class, after
        // the base logEvent.
        AdModuleLoader.get(KsAdInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("Ch0=");
    }

    @Override
    public String getMessage() {
        // This is the same literal as getTag, so both methods return the same looked-up string.
        return LookupHelper.lookup("Ch0=");
    }
}
