/*
 * Sends signed JSON POST requests and multipart file uploads to a backend. Each response must pass
 * an HTTP status check, a numeric "code" field equal to 1 and a "data" check before its data goes
 * to a caller-supplied parser. The two JSON methods build a JSONObject from the optional base-info
 * provider and the caller's builder, then sign its UTF-8 text with MD5. They send it through
 * HttpClient with the signature in the URL and an optional Cookie header made by cookieSigner. The
 * upload method turns the same parameters into form fields, signs them with signParams and sends
 * them through OkHttp. Every failure leaves through sneakyThrow, usually as an ApiException
 * carrying a negative local code or the server's own code. The two static hooks are shared state
 * read on every call, so they should be set before the first request.
 */
package app.link.nav.net;

import android.util.ArrayMap;
import app.http.core.ApiException;

import java.io.File;
import java.io.FilterInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.link.res.Facing.Analytics;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.image.core.ImageLoader;
import app.media.store.cache.Md5Hasher;
import app.core.internal.AppUtils;
import app.media.store.cache.ScreenUtils;

/**
 * API 客户端
 * 提供同步 HTTP 请求和文件上传功能
 */
public final class ApiClient {

    /**
     * 公共信息提供者
     * 用于向请求参数注入全局公共参数
     */
    public static Function0<? extends JSONObject> baseInfoProvider;

    /**
     * Cookie 生成函数
     * 根据签名参数生成请求头 Cookie
     */
    public static Function1<? super String, String> cookieSigner;

    /**
     * 设置公共信息提供者
     */
    public static final void setBaseInfoProvider(Function0<? extends JSONObject> provider) {
        // Read fresh on each request; a null provider, or one that returns null, leaves base_info
        // out of the parameters.
        baseInfoProvider = provider;
    }

    /**
     * 设置 Cookie 生成函数
     * 根据签名参数生成请求头 Cookie
     */
    public static final void setCookieSigner(Function1<? super String, String> signer) {
        // Only the two JSON methods read this; uploadFile takes its Cookie from the image loader.
        // A null signer, or one that returns null, means no Cookie header is sent.
        cookieSigner = signer;
    }

    /**
     * POST JSON 请求
     * 自动添加公共参数和 MD5 签名
     */
    public static final <T extends Object> T postJson(String apiUrl, Function1<? super JSONObject, Unit> paramsBuilder, Function1<Object, ? extends T> resultParser) throws ApiException {
        try {
            // Checked before any parameters are built, so with no connection the builder lambdas
            // never run and the caller gets -992 with a localized message.
            if (!ScreenUtils.isNetworkConnected(AppUtils.getContext())) {
                throw new ApiException(-992, AppUtils.getContext().getString(Analytics.no_network));
            }
            JSONObject reqParam = new JSONObject();
            // base_info is written before the caller's builder runs, so a builder that puts its
            // own "base_info" key replaces it.
            Object baseInfo = baseInfoProvider != null ? baseInfoProvider.invoke() : null;
            if (baseInfo != null) {
                reqParam.put("base_info", baseInfo);
            }
            paramsBuilder.invoke(reqParam);
            // The signature covers exactly this serialization, so reqParam must not change between
            // here and the second toString below or the sent body would no longer match the
            // signature.
            byte[] paramsBytes = reqParam.toString().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(paramsBytes, "this as java.lang.String).getBytes(charset)");
            String signature = Md5Hasher.md5Hex(paramsBytes);
            ArrayMap headerMap = new ArrayMap();
            String cookieString = null;
            if (cookieSigner != null) {
                // The signer receives the same "name=signature" pair that is appended to the URL
                // below, with the 32-character hex digest as its value.
                String header = (String)(cookieSigner.invoke("tuctucaremac="+ signature));
                if (header != null) {
                    cookieString = (String)headerMap.put("Cookie", header);
                }
            }

            // The signature is joined with "?", so apiUrl is expected to carry no query string of
            // its own.
            String url = apiUrl + "?tuctucaremac=" + signature;

            HttpClient.HttpResult result = null;

            try {
                System.currentTimeMillis();

                // 使用 HttpClient 进行 POST 请求
                HttpClient httpClient = HttpClient.getInstance();
                byte[] requestBytes = reqParam.toString().getBytes(Charsets.UTF_8);
                result = httpClient.post(url, requestBytes, 1, headerMap);

                if(result == null) {
                    throw new ApiException(-996, "exception on requestSync get null");
                }
            } catch (IllegalArgumentException lae) {
                // Only IllegalArgumentException is mapped here, to -998 with its message; other
                // exceptions from the HTTP call pass unchanged through the outer catch.
                throw new ApiException(-998, "exception on requestSync" + ": " + lae.getMessage());
            }

            // Any status other than exactly 200, other 2xx codes included, fails with -993 and the
            // status number as the message.
            if(result.code != 200) {
                throw new ApiException(-993, String.valueOf(result.code));
            }
            // parse data
            String dataRawStr;
            try {
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                // A null body gives -997; an empty body gives an empty string, which then fails
                // JSON parsing with -995.
                dataRawStr = result.body == null ? null : new String(result.body, Charsets.UTF_8);
                if (dataRawStr == null) {
                    throw new ApiException(-997, "dataRawBytes is null");
                }
            } catch (UnsupportedEncodingException e) {
                throw new ApiException(-995, "exception on convert response stream to utf-8 string");
            }
            // parse response text as JSON; any JSON error while handling it maps to -995
            try {
                JSONObject dataJson = new JSONObject(dataRawStr);
                // check business code
                int code = dataJson.optInt("code");
                String logId = dataJson.optString("logId");
                if (code != 1) {
                    // 44007: flag the login state
                    if (code == 44007) {
                        LoginStateHolder.loginState.postValue(true);
                    }
                    throw new ApiException(code, dataJson.optString("message"));
                }
                // opt returns null only for an absent key; an explicit JSON null arrives as
                // JSONObject.NULL and reaches the parser.
                Object dataRaw = dataJson.opt("data");
                if (dataRaw == null) {
                    throw new ApiException(-994, "return data not contains data");
                }
                // Only object data gets the logId copied in as "session_id" (an empty string when
                // logId is absent); arrays and primitives reach the parser untouched.
                if (dataRaw instanceof JSONObject ) {
                    ((JSONObject) dataRaw).put("session_id", logId);
                }
                // The parser's result is returned as-is, and a null result counts as failure
                // (-994).
                T t = (T)(resultParser.invoke(dataRaw));
                if (t == null) {
                    throw new ApiException(-994, "return parse result is null");
                }
                return t;
            } catch (JSONException e) {
                // This catch also covers the session_id put and the parser call, so a
                // JSONException thrown inside resultParser is reported as -995 too.
                throw new ApiException(-995,  "exception on parse response json");
            }
        } catch (Throwable e) {
            // Whatever was raised, ApiException included, is rethrown unchanged and unwrapped.
            throw sneakyThrow(e);
        }
    }

    /**
     * POST JSON 请求
     * 与 postJson 相同，但仅在响应文本无法解析为 JSON 时返回 -995
     */
    public static final <T extends Object> T postJsonStrict(String apiUrl, Function1<? super JSONObject, Unit> paramsBuilder, Function1<Object, ? extends T> resultParser) throws ApiException {
        try {
            if (!ScreenUtils.isNetworkConnected(AppUtils.getContext())) {
                throw new ApiException(-992, AppUtils.getContext().getString(Analytics.no_network));
            }
            JSONObject reqParam = new JSONObject();
            Object baseInfo = baseInfoProvider != null ? baseInfoProvider.invoke() : null;
            if (baseInfo != null) {
                reqParam.put("base_info", baseInfo);
            }
            paramsBuilder.invoke(reqParam);
            byte[] paramsBytes = reqParam.toString().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(paramsBytes, "this as java.lang.String).getBytes(charset)");
            String signature = Md5Hasher.md5Hex(paramsBytes);
            ArrayMap headerMap = new ArrayMap();
            String cookieString = null;
            if (cookieSigner != null) {
                String header = (String)(cookieSigner.invoke("tuctucaremac="+ signature));
                if (header != null) {
                    cookieString = (String)headerMap.put("Cookie", header);
                }
            }

            String url = apiUrl + "?tuctucaremac=" + signature;

            HttpClient.HttpResult result = null;

            try {
                System.currentTimeMillis();

                // 使用 HttpClient 进行 POST 请求
                HttpClient httpClient = HttpClient.getInstance();
                byte[] requestBytes = reqParam.toString().getBytes(Charsets.UTF_8);
                result = httpClient.post(url, requestBytes, 1, headerMap);

                if(result == null) {
                    throw new ApiException(-996, "exception on requestSync get null");
                }

            } catch (IllegalArgumentException lae) {

                throw new ApiException(-998, "exception on requestSync" + ": " + lae.getMessage());
            }

            if(result.code != 200) {

                throw new ApiException(-993, String.valueOf(result.code));
            }
            // parse data
            String dataRawStr;
            try {
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                dataRawStr = result.body == null ? null : new String(result.body, Charsets.UTF_8);
                if (dataRawStr == null) {
                    throw new ApiException(-997, "dataRawBytes is null");
                }
            } catch (UnsupportedEncodingException e) {
                throw new ApiException(-995, "exception on convert response stream to utf-8 string");
            }
            // parse response text as JSON
            JSONObject dataJson;
            try {
                dataJson = new JSONObject(dataRawStr);
            } catch (JSONException e) {
                // Only this constructor's failure maps to -995; a JSONException from the
                // session_id put or from resultParser below escapes as a raw JSONException through
                // sneakyThrow.
                throw new ApiException(-995,  "exception on parse response json");
            }
            // check business code
            int code = dataJson.optInt("code");
            String logId = dataJson.optString("logId");
            if (code != 1) {
                // 44007: flag the login state
                if (code == 44007) {
                    LoginStateHolder.loginState.postValue(true);
                }
                throw new ApiException(code, dataJson.optString("message"));
            }
            Object dataRaw = dataJson.opt("data");
            if (dataRaw == null) {
                throw new ApiException(-994, "return data not contains data");
            }
            if (dataRaw instanceof JSONObject ) {
                ((JSONObject) dataRaw).put("session_id", logId);
            }
            T t = (T)(resultParser.invoke(dataRaw));
            if (t == null) {
                throw new ApiException(-994, "return parse result is null");
            }
            return t;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 上传文件（multipart/form-data 格式）
     * 自动添加签名，支持 gzip 解压响应和进度回调
     */
    public static final <T> T uploadFile(String apiUrl, String filePath, Function1<? super JSONObject, Unit> paramsBuilder, UploadProgressListener listener, Function1<Object, ? extends T> resultParser, boolean attachFile) throws ApiException {
        try {
            RequestBody multipart;
            // The file checks apply only when attachFile is true; otherwise the path is never
            // opened and File("") fills the variable.
            if (attachFile && StringsKt.isBlank(filePath)) {
                throw new ApiException("filePath illegal");
            }
            File fileToUpload = (attachFile && !StringsKt.isBlank(filePath)) ? new File(filePath) : new File("");

            // These checks run before the network check, so a bad path fails with a code-less
            // ApiException even when offline.
            if (attachFile && !fileToUpload.exists()) {
                throw new ApiException("file not exist ");
            }
            if (attachFile && !fileToUpload.isFile()) {
                throw new ApiException("filePath is not File ");
            }
            if (!ScreenUtils.isNetworkConnected(AppUtils.getContext())) {
                throw new ApiException(-992, AppUtils.getContext().getString(Analytics.no_network));
            }

            // set mediaType
            String mediaTypeValue = StringsKt.endsWith(filePath, ".zip", false) ? "application/zip" : (StringsKt.endsWith(filePath, ".mp4", false) ? "video/mpeg4" : (StringsKt.endsWith(filePath, ".png", false) ? "image/png" : (StringsKt.endsWith(filePath, ".jpg", false) ? "image/jpeg" : (StringsKt.endsWith(filePath, ".webp", false) ? "image/webp" : "image/jpeg"))));
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

            JSONObject reqParam = new JSONObject();
            Object baseInfo = baseInfoProvider != null ? baseInfoProvider.invoke() : null;
            if (baseInfo != null) {
                reqParam.put("base_info", baseInfo);
            }
            paramsBuilder.invoke(reqParam);
            HashMap<String,String> params = new HashMap<>();
            // Every top-level key becomes a text form field, and nested values such as base_info
            // are sent as their JSON text.
            Iterator reqParamKey = reqParam.keys();
            while (reqParamKey.hasNext()) {
                String key = (String)reqParamKey.next();
                Object value = reqParam.opt(key);
                String strValue = value == null ? null : value.toString();
                // Absent values become empty strings so that the signed map and the form fields
                // hold identical text.
                if (strValue == null) {
                    strValue = "";
                }
                params.put(key, strValue);
                requestBody.addFormDataPart(key, strValue);
            }
            // The signature is computed from the same strings that are sent as fields, and the
            // "signature" field is added after signing, so it is not part of its own input.
            requestBody.addFormDataPart("signature", signParams(params));
            if (attachFile) {
                MultipartBody multipartTmp = requestBody.addFormDataPart("file", fileToUpload.getName(), RequestBody.Companion.create(fileToUpload, MediaType.Companion.get(mediaTypeValue))).build();
                // report upload progress to the listener, if any
                Function2<Long, Long, Unit> progressCallback = (current, total) -> {
                    // The listener may be null, in which case progress reports from the wrapped
                    // body are dropped.
                    if (listener != null) {
                        listener.onProgress(filePath, current, total);
                    }
                    return Unit.INSTANCE;
                };
                multipart = new ProgressRequestBody(multipartTmp, progressCallback);
            } else {
                multipart = requestBody.build();
            }

            // Unlike the JSON methods, this path takes its Cookie from the image loader and sends
            // the signature in the form body rather than in the URL.
            String cookie = ImageLoader.getLoader().resolve(AppUtils.getContext(), "");

            Request request = new Request.Builder().url(apiUrl).post(multipart).addHeader("Cookie",cookie).build();
            // A new client is built for each upload but shares ActionHolder's dispatcher; connect,
            // write and read each get a 30-second timeout.
            Call call = new OkHttpClient.Builder().dispatcher(ActionHolder.getDispatcher()).connectTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build().newCall(request);

            Response response;
            try {
                if (listener != null) {
                    // Reports a (0, 0) start before the request executes, even when no file is
                    // attached.
                    listener.onProgress(filePath, 0, 0);
                }
                response = call.execute();
            } catch (Exception e) {
                // Any failure while executing, such as a timeout or I/O error, becomes -999, and
                // the original exception's message is not kept.
                throw new ApiException(-999, "upload exception");
            }
            // check error
            if (!response.isSuccessful()) {
                response.close();
                throw new ApiException(-993, String.valueOf(response.code()));
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new ApiException(-993, String.valueOf(response.code()));
            }
            // read the body, decompressing gzip responses
            FilterInputStream bodyStream = new ProgressInputStream(body.byteStream());
            // Whether to decompress is decided by ActionHolder.isGzipped on the response, so a
            // compressed body it does not flag is read as-is.
            FilterInputStream finalStream = ActionHolder.isGzipped(response) ? new GZIPInputStream(bodyStream) : bodyStream;
            byte[] byteArray = StreamUtils.inflate(finalStream);
            String rspStr = byteArray == null ? null : new String(byteArray, Charset.forName("UTF-8"));
            if (rspStr == null) {
                throw new ApiException(-997, "responseBody is null");
            }

            // A malformed body here is not mapped to an ApiException; the JSONException escapes
            // through sneakyThrow as-is.
            JSONObject rspJson = new JSONObject(rspStr);
            int code = rspJson.optInt("code");
            long logId = rspJson.optLong("logId");
            // This path does no 44007 login-state handling, and logId is never copied into the
            // data.
            if (code != 1) {
                throw new ApiException(code, rspJson.optString("message"));
            }
            // optJSONObject accepts only an object, so array or primitive data fails with -994.
            Object dataRaw = rspJson.optJSONObject("data");
            if (dataRaw == null) {
                throw new ApiException(-994, "return data not contains data");
            }
            T t = resultParser.invoke(dataRaw);
            if (t == null) {
                throw new ApiException(-994, "return parse result is null");
            }
            return t;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 对请求参数进行 MD5 签名
     */
    public static final String signParams(Map<String,String> params) {
        // Builds the signed string from key=value pairs in sorted key order, with no separator,
        // followed by a fixed suffix. For {b:"2", a:"1"} the input starts "a=1b=2". Keys sort in
        // natural String order, so "Z" comes before "a", and a null value appends the text "null".
        StringBuilder signBuilder = new StringBuilder();
        Sequence<String> sortedKeys = SequencesKt.sorted(CollectionsKt.asSequence(params.keySet()));
        Iterator<String> keyIterator = sortedKeys.iterator();
        while (keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            signBuilder.append(key).append("=").append(params.get(key));
        }
        String toBeSign = signBuilder.append("SIGN_SALT_PLACEHOLDER").toString();
        byte[] signBytes = toBeSign.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(signBytes, "this as java.lang.String).getBytes(charset)");
        // Returns the MD5 hex digest of the UTF-8 bytes, the same hashing the JSON methods apply
        // to their body.
        return Md5Hasher.md5Hex(signBytes);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)"; no value is ever returned.
        throw (T) thrown;
    }
}
