/*
 * Wraps one shared OkHttpClient behind a lazily created singleton and sends synchronous POST
 * requests through it. getInstance builds the instance once. post and request build the request
 * the same way: they choose the body's media type from the type flag, copy the headers, run the
 * call on the calling thread and return the status code and body bytes as a Response, which is
 * also an HttpResult.
 */
package app.link.nav.net;

import android.util.ArrayMap;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP client used by ApiClient and NetworkRequester: posts a body and returns the status
 * code and body bytes. A malformed URL throws IllegalArgumentException; an I/O failure returns null.
 */
public final class HttpClient {

    /** Body type 1: JSON text; any other value: raw bytes. */
    public static final int TYPE_JSON = 1;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HttpClient instance;

    /**
     * Built once per instance. The dispatcher comes from ActionHolder, so this client shares it
     * with whatever else uses that dispatcher. Connect, write and read each get up to 30 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .dispatcher(ActionHolder.getDispatcher())
            .connectTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /** Status code and body of one answer. */
    public static class HttpResult {
        public final int code;
        public final byte[] body;

        public HttpResult(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }

    /** The same answer under the name NetworkRequester uses. */
    public static final class Response extends HttpResult {
        public Response(int code, byte[] body) {
            super(code, body);
        }
    }

    public HttpResult post(String url, byte[] body, int type, ArrayMap<String, String> headers) {
        return request(url, body, type, headers);
    }

    public Response request(String url, byte[] body, int type, ArrayMap<String, String> headers) {
        MediaType mediaType = MediaType.get(type == TYPE_JSON ? "application/json; charset=utf-8" : "application/octet-stream");
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(body == null ? new byte[0] : body, mediaType));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null key or value are skipped, and header() replaces any earlier
                // value of the same name.
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        // try-with-resources closes the response even when reading the body throws. bytes() reads
        // the whole body into memory, and a non-2xx status is still returned as a result rather
        // than treated as a failure.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            return new Response(response.code(), responseBody == null ? null : responseBody.bytes());
        } catch (IOException e) {
            // Connection, timeout and body-read failures all end here, so callers must check for
            // null before reading code.
            return null;
        }
    }
}
