package app.ads.init.adapters;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.wallpaper.LookupHelper;

import app.cache2.AdModuleLoader;
import app.ads.init.AdSdkInitializer;
import app.sync.session.ActionBase;

@SuppressLint("LongLogTag")
public class AdapterGamma extends ActionBase<Object,Object> {
    static {
        // Decoded value is discarded.
        LookupHelper.lookup("");
    }

    @Override
    public boolean isEnabled() {
        try {
            Class.forName(LookupHelper.lookup(""));
            return true;
        } catch (final Throwable throwable) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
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
