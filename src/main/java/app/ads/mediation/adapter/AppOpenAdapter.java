/*
 * Binds an app-open slot to the Kuaishou SDK through ActionBase. isEnabled reports whether an SDK
 * class can be loaded. logEvent runs the base step and then the Kuaishou initializer. getTag and
 * getMessage return strings from LookupHelper.
 */
package app.ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.ads.kuaishou.KsAdInitializer;
import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;

@SuppressLint("LongLogTag")
public class AppOpenAdapter extends ActionBase<Object, Object> {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMqHVgxJA8eXCceFQNNPAwNPFAxCA4rXQ==");
    }

    @Override
    public boolean isEnabled() {
        // Enabled only if the named class can be loaded.
        try {
            // Class.forName also runs the class's static initializer. Catching Throwable turns a
            // missing class, a linkage error or a failed lookup into false.
            Class.forName(LookupHelper.lookup("AgVUewYWC117HgUBFzQdCERyJiwFOX0e"));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        // The SDK is initialized only if the base logEvent returns without throwing.
        AdModuleLoader.get(KsAdInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        // Every sibling adapter returns this same tag literal, so only getMessage tells them
        // apart.
        return LookupHelper.lookup("Ch0=");
    }

    @Override
    public String getMessage() {
        return LookupHelper.lookup("Ch1fIw==");
    }
}
