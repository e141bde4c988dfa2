/*
 * Video slot adapter built on ActionBase. One class-load probe decides whether it is enabled.
 * logEvent passes the context to the base class and then to the Kuaishou initializer from
 * AdModuleLoader. getTag and getMessage return looked-up strings.
 */
package app.ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.ads.kuaishou.KsAdInitializer;
import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;

@SuppressLint("LongLogTag")
public class VideoAdapter extends ActionBase<Object, Object> {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMqHVgxIwAeUCMIJBJJJwgSGXgx");
    }

    @Override
    public boolean isEnabled() {
        // Enabled only if the named class can be loaded.
        try {
            // Catching Throwable covers ClassNotFoundException and also linkage or initializer
            // errors.
            Class.forName(LookupHelper.lookup("AgVUewYWC117HgUBFzQdCERyJiwFOX0e"));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        // This runs only after super.logEvent returns, and it repeats on every call.
        AdModuleLoader.get(KsAdInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("Ch0=");
    }

    @Override
    public String getMessage() {
        // This message literal is distinct from those of the other adapters. The tag is shared.
        return LookupHelper.lookup("Ch1XMA==");
    }
}
