/*
 * Defines an action whose isEnabled probes for a class by name, whose logEvent runs the base
 * behavior and then asks AdModuleLoader for the SdkInitializer loader, and which returns tag and
 * message strings from LookupHelper. AdChannelB probes the same class-name string.
 */
package ads.gdt.init.channels;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.wallpaper.LookupHelper;

import app.sync.session.ActionBase;
import app.cache2.AdModuleLoader;
import ads.gdt.init.SdkInitializer;

@SuppressLint("LongLogTag")
public class AdChannelA extends ActionBase<Object, Object> {
    static {
        // Decoded once on class load; the result is not kept.
        LookupHelper.lookup("KR9VPkMmLm0AAwgFVxwDFQ9LJhkIHlA0AScfVTk+AhhcMAMgDg==");
    }

    // Enabled only if the named class can be loaded.
    @Override
    public boolean isEnabled() {
        try {
            // Catching Throwable also turns linkage errors, initializer failures and any failure
            // in lookup itself into false. The probe is repeated on every call.
            Class.forName(LookupHelper.lookup("AgVUexwQRFx7DAUZFzwDFQ9LJhkIHlA0AVNEbDsEBwNcMSQPHlwnHhUDTTwMDSt9"));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        // The base behavior runs before SDK initialization is triggered.
        super.logEvent(context);

        AdModuleLoader.get(SdkInitializer.class).initialize(context);
    }

    @Override
    public String getTag() {
        // Every channel in this package returns this same tag string.
        return LookupHelper.lookup("FRI=");
    }

    @Override
    public String getMessage() {
        // The message string is the one value that differs between this class and AdChannelB.
        return LookupHelper.lookup("FRJfIw==");
    }

}
