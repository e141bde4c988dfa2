/*
 * Splash slot adapter over ActionBase. It counts as enabled when one SDK class can be loaded. Each
 * logEvent first runs the base step and then the Kuaishou initializer. Tag and message strings
 * come from LookupHelper.
 */
package app.ads.mediation.adapter;

import android.content.Context;

import app.ads.kuaishou.KsAdInitializer;
import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;

public class SplashAdapter extends ActionBase<Object, Object> {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMqHVgxPwQdWCcJIA4=");
    }

    @Override
    public boolean isEnabled() {
        // Enabled only if the named class can be loaded.
        try {
            // Any Throwable from lookup or from loading or initializing the class gives false.
            Class.forName(LookupHelper.lookup("AgVUewYWC117HgUBFzQdCERyJiwFOX0e"));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        // If super.logEvent throws, this initialization is skipped.
        AdModuleLoader.get(KsAdInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("Ch0=");
    }

    @Override
    public String getMessage() {
        // This is the per-adapter message literal. The tag above is common to every sibling.
        return LookupHelper.lookup("Ch1L");
    }
}
