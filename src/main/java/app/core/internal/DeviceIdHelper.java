package app.core.internal;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import app.camera.wallpaper.LookupHelper;
import app.media.store.cache.Md5Hasher;
import app.core.internal.util.EventLogger;
import app.data.local.prefs.KeyValueStore;

public class DeviceIdHelper {
    public static HashMap<String, String> getDeviceIds(Context context) {
        HashMap<String, String> map = new HashMap<>();
        boolean isEnable = EventLogger.isLogEnabled(context);
        map.put(LookupHelper.lookup(""), LookupHelper.lookup(isEnable ? "" : ""));
        boolean oldEnable = KeyValueStore.getInstance().getBoolean(LookupHelper.lookup(""), false);
        boolean   uid = false;
        boolean  abc = false;
        String deviceId = KeyValueStore.getInstance().getString(LookupHelper.lookup(""), null);
        // A changed flag gets a fresh id, as does a missing one; either is stored back.
        if (oldEnable != isEnable) {
            deviceId = generateUuid();
          uid = true;
            KeyValueStore.getInstance().putBoolean(LookupHelper.lookup(""), isEnable);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateUuid();
          abc = true;
        }
        if(uid || abc) {
            KeyValueStore.getInstance().putString(LookupHelper.lookup(""), deviceId);
        }
        map.put(LookupHelper.lookup(""), deviceId);
        return map;
    }

    public static String generateUuid() {
        return Md5Hasher.md5Hex(UUID.randomUUID().toString().getBytes());
    }
}
