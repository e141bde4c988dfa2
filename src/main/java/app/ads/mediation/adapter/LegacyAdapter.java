/*
 * Deprecated ActionBase adapter for the Kuaishou SDK. It is enabled when one SDK class loads, and
 * its logEvent initializes that SDK after the base logEvent. Tag and message are looked up through
 * LookupHelper.
 */
package app.ads.mediation.adapter;

import android.content.Context;

import app.ads.kuaishou.KsAdInitializer;
import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;

@Deprecated
public class LegacyAdapter extends ActionBase<Object, Object> {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMqHVgxJA8eXCceFQNNPAwNK10=");
    }

    @Override
    public boolean isEnabled() {
        // Enabled only if the named class can be loaded.
        try {
            // This is the same class-name literal every sibling adapter checks, so they all enable
            // or disable together.
            Class.forName(LookupHelper.lookup("AgVUewYWC117HgUBFzQdCERyJiwFOX0e"));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        // It is reached only when super.logEvent did not throw.
        AdModuleLoader.get(KsAdInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        // This tag literal is shared with the other adapters.
        return LookupHelper.lookup("Ch0=");
    }

    @Override
    public String getMessage() {
        return LookupHelper.lookup("Ch0I");
    }
}
