/*
 * Defines an action that is enabled when a class named by a looked-up string loads, and that, on
 * logEvent, runs the base behavior and then passes the context to the loader AdModuleLoader
 * returns for SdkInitializer. It shares its tag string with the other channels; its probe target
 * and message string are its own.
 */
package ads.gdt.init.channels;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.wallpaper.LookupHelper;

import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import ads.gdt.init.SdkInitializer;

@SuppressLint("LongLogTag")
public class AdChannelE extends ActionBase<Object, Object> {
    static {
        // Decoded once on class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMmLm0AAwgFVwYdDQtKPSwF");
    }

    // Enabled only if the named class can be loaded.
    @Override
    public boolean isEnabled() {
        try {
            // Throwable is caught, so missing classes, linkage errors and lookup failures all give
            // false; the probe runs on every call.
            Class.forName(LookupHelper.lookup("AgVUexwQRFx7DAUZFyYdDQtKPUMyGlU0HgkrfQ=="));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        // The superclass call comes before SDK initialization.
        super.logEvent(context);

        AdModuleLoader.get(SdkInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("FRI=");
    }

    @Override
    public String getMessage() {
        return LookupHelper.lookup("FRJK");
    }

}
