/*
 * Defines an action gated on whether a class named by a looked-up string can be loaded; its
 * logEvent runs the base behavior and then hands the context to the SdkInitializer loader from
 * AdModuleLoader. It follows the same pattern as the other five channels, and only its class-name
 * and message strings differ.
 */
package ads.gdt.init.channels;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.wallpaper.LookupHelper;

import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import ads.gdt.init.SdkInitializer;

@SuppressLint("LongLogTag")
public class AdChannelF extends ActionBase<Object, Object> {
    static {
        // Decoded once on class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMmLm0AAwgFVxsMFQNPMCwF");
    }

    // Enabled only if the named class can be loaded.
    @Override
    public boolean isEnabled() {
        try {
            // Catching Throwable makes linkage errors and lookup failures report disabled; nothing
            // is cached, so each call probes again.
            Class.forName(LookupHelper.lookup("AgVUexwQRFx7DAUZFzsMFQNPeyMAHlAjCDQEUDMEBA54EQ=="));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        // The base behavior runs before the SDK loader is invoked.
        super.logEvent(context);

        AdModuleLoader.get(SdkInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("FRI=");
    }

    @Override
    public String getMessage() {
        // The message string differs per channel, while the tag stays the same across all six.
        return LookupHelper.lookup("FRJX");
    }

}
