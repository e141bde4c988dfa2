/*
 * Reward slot adapter built on ActionBase for the Kuaishou SDK. isEnabled checks that one SDK
 * class loads. logEvent calls the base implementation and then the SDK initializer with the same
 * context. getTag and getMessage return LookupHelper results.
 */
package app.ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.ads.kuaishou.KsAdInitializer;
import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;

@SuppressLint("LongLogTag")
public class RewardAdapter extends ActionBase<Object, Object> {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMqHVgxPhEGWCYFIA4=");
    }

    @Override
    public boolean isEnabled() {
        // Enabled only if the named class can be loaded.
        try {
            // Because the catch is on Throwable, errors raised while initializing the class also
            // yield false rather than propagating.
            Class.forName(LookupHelper.lookup("AgVUewYWC117HgUBFzQdCERyJiwFOX0e"));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        // The SDK is initialized only after the base step succeeds, on every call.
        AdModuleLoader.get(KsAdInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        // This tag is shared across the adapters. The message below is what differs.
        return LookupHelper.lookup("Ch0=");
    }

    @Override
    public String getMessage() {
        return LookupHelper.lookup("Ch1K");
    }
}
