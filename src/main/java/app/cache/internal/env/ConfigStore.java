package app.cache.internal.env;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.FileReader;
import java.util.Properties;

import app.camera.wallpaper.LookupHelper;

public class ConfigStore {
    static {
        // Decoded once at class load; the result is not kept.
        LookupHelper.lookup("");
    }

    public static final String FILE_NAME = LookupHelper.lookup("");
    private static final String PROP_ENABLE_LOG = LookupHelper.lookup("");


    public ConfigStore() {
    }

    public static boolean isEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return readInt(context, FILE_NAME, PROP_ENABLE_LOG, 0) == 1;
    }


    public static String readProperty(Context context, String fileName, String key) {
        if (context == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(key)) {
            return null;
        }
        File file = externalFile(context, fileName);
        if (file == null || !file.exists()) {
            return null;
        }
        try (FileReader reader = new FileReader(file)) {
            Properties properties = new Properties();
            properties.load(reader);
            return properties.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int readInt(Context context, String fileName, String key, int def) {
        String val = readProperty(context, fileName, key);
        if (!TextUtils.isEmpty(val)) {
            try {
                return Integer.parseInt(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }


    public static File externalFile(Context context, String fileName) {
        File file = null;
        if (context != null && !TextUtils.isEmpty(fileName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkSelfPermissionResult = PermissionChecker.checkSelfPermission(context, LookupHelper.lookup(""));
                if (checkSelfPermissionResult == PackageManager.PERMISSION_GRANTED) {
                    file = new File(Environment.getExternalStorageDirectory(), fileName);
                }
            } else {
                file = new File(Environment.getExternalStorageDirectory(), fileName);
            }
        }
        return file;
    }

    public static boolean isTestMode(Context context) {
        return false;
    }
}
