package ads.mediation.adapter.init;

import android.annotation.SuppressLint;
import android.content.Context;

import app.sync.session.ActionBase;
import app.camera.wallpaper.LookupHelper;

@SuppressLint("LongLogTag")
public class ChannelAdapter extends ActionBase<Object, Object> {

    static {
        LookupHelper.lookup("");
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("");
    }

    @Override
    public String getMessage() {
        return LookupHelper.lookup("");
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
        MediationSdkInitializer.init(context);
    }

}
