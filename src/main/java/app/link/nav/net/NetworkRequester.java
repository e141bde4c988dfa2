/*
 * Posts JSON requests on a background thread and delivers each outcome once, on the main thread.
 * query registers the callback under a fresh id and schedules doRequest. doRequest builds the body
 * from the optional base-info provider and the caller's filler, hashes it, signs a cookie and
 * sends it through HttpClient. It then checks the HTTP and server codes before handing the data to
 * the parser. Every outcome goes through fail or succeed, which remove the callback from
 * pendingCallbacks, so that map also acts as the stop flag that doRequest checks between steps.
 */
package app.link.nav.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.internal.AppUtils;
import app.media.store.cache.Md5Hasher;
import app.media.store.cache.ScreenUtils;

public class NetworkRequester {

    public static final Context appContext = AppUtils.getContext();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ids start at 1, since incrementAndGet runs before the first use.
     */
    public static final AtomicLong requestCounter = new AtomicLong(0L);

    static {
        new ConcurrentHashMap<>();
    }

    /**
     * Keyed by request id; an entry exists only from query until fail or succeed removes it.
     */
    public static final ConcurrentMap<Long, Callback2> pendingCallbacks = new ConcurrentHashMap<>(4 );
    public static volatile BaseInfoProvider baseInfoProvider = null;
    public static volatile CookieSigner cookieSigner = null;

    public interface Callback2<T> {
        void onSuccess(@NonNull T result);

        void onFail(int code, @Nullable String message);
    }

    public interface ResponseParser<T> {
        T parse(Object data) throws JSONException;
    }

    public interface ParamsFiller {
        void fillParams(JSONObject params) throws JSONException;
    }

    public interface BaseInfoProvider {
        void fillBaseInfo(JSONObject baseInfo) throws JSONException;
    }

    public interface CookieSigner {
        String sign(@NonNull String cookie);
    }

    public static <T> long query(String subUrl, final ParamsFiller filler, final ResponseParser<T> parser, final Callback2<T> callback) {
        final String url = subUrl;
        final long requestId = requestCounter.incrementAndGet();

        // The callback is stored before the task is scheduled, so doRequest's first check finds
        // it.
        pendingCallbacks.put(requestId, callback);
        Task.call(() -> {
            doRequest(url, filler, parser, requestId);
            return null;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            Exception error = task.getError();
            if (error != null) {
                fail(-991, error.getMessage(), requestId);
            }

            return null;
        });
        return requestId;
    }

    @Nullable
    public static String signCookie(@NonNull String cookie) {
        // The volatile field is read once, so a concurrent setCookieSigner cannot null it between
        // the check and the call; null is returned when no signer is set.
        CookieSigner signer = cookieSigner;
        return signer != null ? signer.sign(cookie) : null;
    }

    public static <T> void doRequest(String url, ParamsFiller filler, final ResponseParser<T> parser, final long requestId) {
        // This check and the later ones stop quietly once the callback is gone, meaning the
        // request was already settled.
        if(pendingCallbacks.get(requestId)==null) {
            return;
        }
        if (!ScreenUtils.isNetworkConnected(appContext)) {
            fail(-992, "network not connect", requestId);
            return;
        }

        JSONObject jsonBody = new JSONObject();
        try {
            addBaseInfo(jsonBody);
            filler.fillParams(jsonBody);
        } catch (Exception e) {
            fail(-999, e.getMessage(), requestId);
            return;
        }
        // MD5 hex of the body string; jsonBody must not change after this, because the same string
        // is sent and its hash goes into both the cookie and the query string.
        String mac = Md5Hasher.md5Hex(jsonBody.toString().getBytes());

        ArrayMap<String, String> header = new ArrayMap<>();
        String cookie = signCookie("tuctucaremac=" + mac);
        // A null or empty signed value means no Cookie header is sent.
        if (!TextUtils.isEmpty(cookie)) {
            header.put("Cookie", cookie );
        }

        if(pendingCallbacks.get(requestId)==null){
            return;
        }
        HttpClient.Response response;
        try {
            // For url "/v1/x" this becomes "/v1/x?tuctucaremac=" followed by the hash.
            String url2 = url + "?tuctucaremac=" + mac;
            System.currentTimeMillis();
            response = HttpClient.getInstance().request(url2, jsonBody.toString().getBytes(), 1, header);
        } catch (IllegalArgumentException e) {
            fail(-998, "exception on requestSync: " + e.getMessage(), requestId);
            return;
        }

        if(pendingCallbacks.get(requestId) == null){
            return;
        }
        if (response == null) {
            fail(-996, "exception on requestSync get null", requestId);
            return;
        }

        // Any non-200 status is reported as -993, with the status number as the message, e.g.
        // "404".
        if (200 != response.code) {
            fail(-993, String.valueOf(response.code), requestId);
            return;
        }

        String responseString = response.body == null ? null : new String(response.body, StandardCharsets.UTF_8);
        if (TextUtils.isEmpty(responseString)) {
            fail(-997, "response is empty", requestId);
            return;
        }
        try {
            JSONObject jo = new JSONObject(responseString);
            // A missing code or logId throws JSONException and ends as -995; any server code other
            // than 1 is passed to onFail unchanged, with the server's message.
            int code = jo.getInt("code");
            Long logId = jo.getLong("logId");
            if (1 != code) {
                fail(code, jo.optString("message"), requestId);
                return;
            }
            Object data = jo.get("data");

            // logId is copied into object data as session_id before parsing; array or primitive
            // data reaches the parser untouched.
            if (data instanceof JSONObject) {
                JSONObject jData = (JSONObject) data;
                jData.put("session_id", logId);
            }
            T result = parser.parse(data);
            // A null parse result counts as failure (-994), so onSuccess never receives null.
            if (result != null) {
                succeed(result, requestId);
            } else {
                fail(-994, "return parse result is null", requestId);
            }
        } catch (JSONException e) {
            fail(-995, "exception on parse response json: " + e.getMessage(), requestId);
        }
    }

    public static void setCookieSigner(CookieSigner newCookieSigner) {
        cookieSigner = newCookieSigner;
    }

    /**
     * 设置基础信息
     */
    public static void setBaseInfoProvider(BaseInfoProvider newBaseInfoProvider) {
        baseInfoProvider = newBaseInfoProvider;
    }

    public static void addBaseInfo(JSONObject jsonBody) throws JSONException {
        // The volatile provider is read once; with no provider the body gets no base_info key.
        BaseInfoProvider provider = baseInfoProvider;
        if (provider != null) {
            JSONObject baseInfo = new JSONObject();
            provider.fillBaseInfo(baseInfo);
            jsonBody.put("base_info", baseInfo);
        }
    }

    public static <T> void fail(final int code, final String msg, final long requestId) {
        // ConcurrentMap.remove is atomic, so when fail and succeed race for one id only one of
        // them gets the callback, and it fires at most once.
        Callback2 callback = pendingCallbacks.remove(requestId);
        if(callback==null){
            return;
        }
        try {
            // The callback runs later on the main thread, not on the background thread that
            // reached this point.
            mainHandler.post(() -> callback.onFail(code, msg));
        } catch (Exception ex) {
        }
    }

    public static <T> void succeed(final T result, final long requestId) {
        Callback2 callback = pendingCallbacks.remove(requestId);
        if(callback==null){
            return;
        }
        try {
            mainHandler.post(() -> callback.onSuccess(result));
        } catch (Exception ex) {
        }
    }
}
