// Stand-in for the in-app-purchase SDK's com.chaos.plugin.iap.model.IAPResult (not served by any registry): a plain result value.
package com.chaos.plugin.iap.model;

import java.util.Collections;
import java.util.Map;

public final class IAPResult {

    private final boolean success;
    private final String message;
    private final Map<String, Object> data;

    private IAPResult(boolean success, String message, Map<String, Object> data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public static IAPResult success() {
        return new IAPResult(true, null, Collections.<String, Object>emptyMap());
    }

    @SuppressWarnings("unchecked")
    public static IAPResult success(Map data) {
        return new IAPResult(true, null, data == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) data);
    }

    public static IAPResult fail(String message) {
        return new IAPResult(false, message, Collections.<String, Object>emptyMap());
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
