/*
 * Defines an action gated on whether a class named by a looked-up string can be loaded; when
 * logged, it runs the base logEvent and then passes the context to the SdkInitializer loader from
 * AdModuleLoader. The probed class name and message string differ from those of the other
 * channels.
 */
package ads.gdt.init.channels;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.wallpaper.LookupHelper;

import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import ads.gdt.init.SdkInitializer;

@SuppressLint("LongLogTag")
public class AdChannelD extends ActionBase<Object, Object> {
    static {
        // Decoded once on class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMmLm0AAwgFVwcIFgtLMSwF");
    }

    // Enabled only if the named class can be loaded.
    @Override
    public boolean isEnabled() {
        try {
            // Class.forName also initializes the class, so an initializer failure is caught here
            // too and yields false.
            Class.forName(LookupHelper.lookup("AgVUexwQRFx7DAUZFycIFgtLMRsIDlw6QzMPTjQfBTxQMQgOK30="));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        // The base behavior runs first, then SDK initialization is triggered.
        super.logEvent(context);

        AdModuleLoader.get(SdkInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        // The same tag string is used by all six channels.
        return LookupHelper.lookup("FRI=");
    }

    @Override
    public String getMessage() {
        return LookupHelper.lookup("FRJL");
    }

}
