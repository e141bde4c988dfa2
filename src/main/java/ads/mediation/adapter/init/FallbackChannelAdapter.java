package ads.mediation.adapter.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import app.sync.session.ActionBase;
import app.camera.wallpaper.LookupHelper;

@SuppressLint("LongLogTag")
public class FallbackChannelAdapter extends ActionBase<Object, Object> {

    public static final String TAG = LookupHelper.lookup("");

    static public boolean debugEnabled = false;

    @Override
    public String getTag() {
        if (debugEnabled) {
            Log.d(TAG, LookupHelper.lookup(""));
        }
        return LookupHelper.lookup("");
    }

    @Override
    public String getMessage() {
        if (debugEnabled) {
            Log.d(TAG, LookupHelper.lookup(""));
        }
        return LookupHelper.lookup("");
    }

    @Override
    public boolean isEnabled() {
        if (debugEnabled) {
            Log.d(TAG, LookupHelper.lookup(""));
        }
        try {
            Class<?> mediationAdSdkClass = Class.forName(LookupHelper.lookup(""));
            if (debugEnabled) {
                Log.d(TAG, LookupHelper.lookup("") + mediationAdSdkClass);
            }
            return true;
        } catch (Throwable e) {
            if (debugEnabled) {
                Log.e(TAG, LookupHelper.lookup(""), e);
            }
            return false;
        }
    }

    @Override
    public void logEvent(Context context) {
        super.logEvent(context);
        if (debugEnabled) {
            Log.d(TAG, LookupHelper.lookup(""));
        }
        MediationSdkInitializer.init(context);
    }
}
