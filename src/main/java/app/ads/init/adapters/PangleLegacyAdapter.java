package app.ads.init.adapters;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.wallpaper.LookupHelper;

import app.cache2.AdModuleLoader;
import app.ads.init.AdSdkInitializer;
import app.sync.session.ActionBase;

@Deprecated
@SuppressLint("LongLogTag")
public class PangleLegacyAdapter extends ActionBase<Object, Object> {
    static {
        // Decoded value is discarded.
        LookupHelper.lookup("");
    }

    @Override
    public boolean isEnabled() {
        try {
            final String className = LookupHelper.lookup("");
            Class.forName(className);
            return true;
        } catch (final Throwable e) {
            return false;
        }
    }

    @Override
    public void logEvent(final Context context) {
        super.logEvent(context);
        AdModuleLoader.getLoader(AdSdkInitializer.class).load(context);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("");
    }

    @Override
    public String getMessage() {
        return LookupHelper.lookup("");
    }
}
