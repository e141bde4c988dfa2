package app.ads.init.adapters;

import android.annotation.SuppressLint;
import android.content.Context;

import app.ads.init.AdSdkInitializer;
import app.cache2.AdModuleLoader;
import app.camera.wallpaper.LookupHelper;
import app.sync.session.ActionBase;

@SuppressLint("LongLogTag")
public class ProbeBravo extends ActionBase<Object, Object> {

    static {
        LookupHelper.lookup("");
    }

    @Override
    public boolean isEnabled() {
        try {
            Class.forName(LookupHelper.lookup(""));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        //初始化ad sdk
        AdModuleLoader.forClass(AdSdkInitializer.class).load(context);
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
