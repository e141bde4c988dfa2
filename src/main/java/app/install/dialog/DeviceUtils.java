/*
 * Reads device properties and detaches input-method references to views, all through reflection.
 * getSystemProperty calls the hidden system-properties getter and returns the default on an empty
 * result or any failure, and getHwPlatformVersion builds on it. The vendor OS check swallows
 * errors and reports false, and the leak fix skips fields it cannot find or read, so neither
 * throws when the platform lacks these members.
 */
package app.install.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtils {
    public static String getHwPlatformVersion() {
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Candidate private fields of the input method manager that may hold a view after its
        // screen is gone.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView",
                "mLastSrvView"};
        Field[] allField = imm.getClass().getDeclaredFields();
        Field f = null;
        Object objGet = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                for (Field aField : allField) {
                    // Names match case-insensitively, so a declared field that differs only in
                    // letter case still counts.
                    if (aField.getName().toLowerCase().compareTo(param.toLowerCase()) == 0) {
                        f = aField;
                        break;
                    }
                }
                if (f == null) {
                    continue;
                }
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                objGet = f.get(imm);
                if (objGet != null && objGet instanceof View) {
                    View vGet = (View) objGet;
                    // Only a view whose context is exactly the given one is cleared, so references
                    // belonging to other screens stay in place.
                    if (vGet.getContext() == context) {
                        f.set(imm, null);
                    } else {
                        continue;
                    }
                }
            } catch (Throwable t) {
                continue;
            }
        }
    }

    public static boolean isHarmonyOs() {
        boolean isHarmonyOS = false;
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader loader = buildExClass.getClassLoader();
            // The brand is read only when the class's loader exists and has no parent, so a copy
            // loaded by a child loader is ignored.
            if (loader != null && loader.getParent() == null) {
                isHarmonyOS = "harmony".equals(getOsBrand.invoke(buildExClass));
            }
        } catch (Exception e) {
        }

        return isHarmonyOS;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            String value =
                    (String) clz.getDeclaredMethod("get", String.class).invoke(clz, key);
            // A null or empty property value counts as unset and yields the default.
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
