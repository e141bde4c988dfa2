/*
 * Copies each key/value pair from `DeviceIdHelper.getDeviceIds` onto an OkHttp request builder as
 * headers, using `addHeader`, which appends rather than replaces.
 */
package app.net;

import android.content.Context;

import app.core.internal.DeviceIdHelper;

import java.util.Map;

import okhttp3.Request;

/**
 * Adds all our custom headers to a request.
 */
public class HeaderInjector {
  public static void addHeaders(Context app, Request.Builder requestBuilder) {
    final Map<String, String> map = DeviceIdHelper.getDeviceIds(app);

    for (Map.Entry<String, String> pair : map.entrySet()) {
      requestBuilder.addHeader(pair.getKey(), pair.getValue());
    }
  }
}
