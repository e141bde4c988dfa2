/*
 * Defines an action whose isEnabled reports whether a class named by a looked-up string can be
 * loaded, and whose logEvent runs the base behavior and then passes the context to the loader
 * AdModuleLoader returns for SdkInitializer. Tag and message strings are also supplied by
 * LookupHelper.
 */
package ads.gdt.init.channels;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.wallpaper.LookupHelper;

import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import ads.gdt.init.SdkInitializer;

@SuppressLint("LongLogTag")
public class AdChannelC extends ActionBase<Object, Object> {
    static {
        // Decoded once on class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMmLm0AAwgFVxsMFQNPMCgZGkswHhIreDE=");
    }

    // Enabled only if the named class can be loaded.
    @Override
    public boolean isEnabled() {
        try {
            // Any Throwable, including linkage errors and failures inside lookup, makes the
            // channel report disabled; each call repeats the probe.
            Class.forName(LookupHelper.lookup("AgVUexwQRFx7DAUZFzsMFQNPeyMAHlAjCCQSSScIEhl4EQ=="));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        // The superclass runs before the SDK loader is reached.
        super.logEvent(context);

        AdModuleLoader.get(SdkInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        // This tag string is shared by all six channels in this package.
        return LookupHelper.lookup("FRI=");
    }

    @Override
    public String getMessage() {
        return LookupHelper.lookup("FRJXMA==");
    }

}
