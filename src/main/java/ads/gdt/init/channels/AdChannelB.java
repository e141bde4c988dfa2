/*
 * Defines an action that reports itself enabled only when a class named by a looked-up string
 * loads, and that triggers SdkInitializer through AdModuleLoader after the base logEvent. It
 * probes the same class-name string as AdChannelA, and differs from it only in the strings it
 * looks up.
 */
package ads.gdt.init.channels;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.wallpaper.LookupHelper;

import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import ads.gdt.init.SdkInitializer;

@SuppressLint("LongLogTag")
public class AdChannelB extends ActionBase<Object, Object> {
    static {
        // Decoded once on class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMmLm0AAwgFVxwDFQ9LJhkIHlA0ASAO");
    }

    // Enabled only if the named class can be loaded.
    @Override
    public boolean isEnabled() {
        try {
            // Throwable is caught, so linkage errors and lookup failures also yield false; nothing
            // is cached between calls.
            Class.forName(LookupHelper.lookup("AgVUexwQRFx7DAUZFzwDFQ9LJhkIHlA0AVNEbDsEBwNcMSQPHlwnHhUDTTwMDSt9"));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        // The base behavior runs first, then the SDK loader is given the context.
        super.logEvent(context);

        AdModuleLoader.get(SdkInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("FRI=");
    }

    @Override
    public String getMessage() {
        // Only this message string and the static-block string distinguish this class from
        // AdChannelA.
        return LookupHelper.lookup("FRII");
    }

}
