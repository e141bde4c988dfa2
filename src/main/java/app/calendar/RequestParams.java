/*
 * Fills a JSON request body with the common client fields: device and channel identifiers, package
 * and version data, device model, locale and the time-zone offset.
 */
package app.calendar;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ai.app.CameraApp;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.image.core.cache.AppState;
import app.util2.PackageStatus;
import base.device.ids.DeviceIds;

/**
 * 请求接口公共参数
 */
public class RequestParams {
    public static void putCommonParams(JSONObject jsonObject) throws JSONException {
        Context context = CameraApp.getGlobalContext();
        String packageName = context.getPackageName();
        // A null client id, channel id or locale is written as an empty string, not left out.
        // localZone is the raw offset in milliseconds without daylight saving, for example
        // 28800000 for UTC+8.
        jsonObject
                .put("clientId", DeviceIds.getClientId(context) != null ? DeviceIds.getClientId(context) : "")
                .put("pid", "35641")
                .put("channelId", DeviceIds.getChannelId(context) != null ? DeviceIds.getChannelId(context) : "")
                .put("versionCode", PackageStatus.getVersionCode(context, packageName))
                .put("versionName", "1.0.2.105.1012")
                .put("model", Build.MODEL)
                .put("locale", getLocale() != null ? getLocale() : "")
                .put("packageName", packageName)
                .put("localZone", TimeZone.getDefault().getRawOffset());
    }

    /**
     * Returns only the language when the country is empty, for example "en" rather than "en_".
     */
    public static String getLocale() {
        Locale locale = AppState.getLocale();
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        // 最终 locale 的格式为 zh_CN
        return TextUtils.isEmpty(country) ? lang : lang + "_" + country;
    }


}
