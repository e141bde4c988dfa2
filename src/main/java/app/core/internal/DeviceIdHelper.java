package app.core.internal;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import app.camera.wallpaper.LookupHelper;
import app.util2.DigestUtils;
import app.core.internal.util.EventLogger;
import app.util2.PreferencesHelper;

public class DeviceIdHelper {
    public static HashMap<String, String> getDeviceIds(Context context) {
        HashMap<String, String> map = new HashMap<>();
        boolean isEnable = EventLogger.isLogEnabled(context);
        map.put(LookupHelper.lookup(""), LookupHelper.lookup(isEnable ? "" : ""));
        boolean oldEnable = PreferencesHelper.getBoolean(context, LookupHelper.lookup(""), false);
        boolean   uid = false;
        boolean  abc = false;
        String deviceId = PreferencesHelper.getString(context, LookupHelper.lookup(""), null);
        // A changed flag gets a fresh id, as does a missing one; either is stored back.
        if (oldEnable != isEnable) {
            deviceId = generateUuid();
          uid = true;
            PreferencesHelper.putBoolean(context,LookupHelper.lookup(""), isEnable);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateUuid();
          abc = true;
        }
        if(uid || abc) {
            PreferencesHelper.putString(context, LookupHelper.lookup(""), deviceId);
        }
        map.put(LookupHelper.lookup(""), deviceId);
        return map;
    }

    public static String generateUuid() {
        return DigestUtils.hashString(UUID.randomUUID().toString());
    }
}
