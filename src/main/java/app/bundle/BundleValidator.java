package app.bundle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

import app.event.EventValidator;
import app.camera.wallpaper.LookupHelper;
import sdk.config.core.settings.ApiConfig;
import sdk.monitor.core.tracking.EventData;
import sdk.monitor.core.tracking.Reporter;

public class BundleValidator {
    static {
        new SparseArray<>();
    }

    public static boolean validateBundle(int ctz, Bundle bundle) {

        if (!isSupportedCode(ctz)) {
            return false;
        }

        if (!EventValidator.validate(ctz, bundle)) {
            return false;
        }
        // Only positive odd codes are accepted
        if (ctz <= 0 || ctz % 2 == 0) {
            String contentString = intToString(ctz);
            Reporter.report(contentString, LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""));
            return false;
        }
        if (bundle != null) {
            Set<String> keys = new HashSet<>(bundle.keySet());
            if (keys.size() > 60) {
                String contentString = intToString(ctz);
                Reporter.report(contentString, LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""));
                return false;
            }
            boolean isSpecial = isSpecialCode(ctz);
            for (String key : keys) {
                if (!checkValue(ctz, key, bundle.get(key), bundle, isSpecial)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isSupportedCode(int ctz) {
        switch (ApiConfig.getMode()) {
            case 0:
                return true;
            case 1:
                return ctz == 67301493 || ctz == 84040821 || ctz == 84019829 || ctz == 84072309 || ctz == 67297141 || ctz == 67301749;
            case 2:
                return false;
            default:
                return true;
        }
    }

    public static boolean checkEntry(String key, Object value, Bundle bundle, Bundle session) {
        return BundleChecker.checkPair(intToString(-1), key, value, bundle, session);
    }

    public static boolean checkKeys(EventData eventData) {
        if (isEmptyPair(eventData)) {
            return true;
        }
        String key = eventData.getKey();
        String value = eventData.getValue();
        boolean keyIgnored = TextUtils.isEmpty(key) || key.equalsIgnoreCase(LookupHelper.lookup(""));
        boolean valueIgnored = TextUtils.isEmpty(value) || value.equalsIgnoreCase(LookupHelper.lookup(""));
        if (!keyIgnored && !valueIgnored && key.equals(value)) {
            throw new IllegalArgumentException(LookupHelper.lookup(""));
        }
        return false;
    }

    public static boolean isEmptyPair(EventData eventData) {
        String key = eventData.getKey();
        String value = eventData.getValue();
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }

    public static String intToString(int code) {
        return String.valueOf(code);
    }

    public static boolean checkValue(int ctz, String key, Object value, Bundle bundle, boolean isSpecial) {
        return BundleChecker.checkValueCoded(intToString(ctz), ctz, key, value, bundle, isSpecial);
    }

    public static boolean isSpecialCode(int ctz) {
        return ctz == 84047221;
    }
}
