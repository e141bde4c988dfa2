/*
 * One shared OkHttpClient sends each payload as a synchronous POST, so send blocks the calling
 * thread until the response arrives or the call fails.
 */
package analytics.events;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts an event payload; a transport failure or an HTTP error status throws.
 */
public final class RequestSender {
    private static final RequestSender INSTANCE = new RequestSender();

    private final OkHttpClient client = new OkHttpClient();

    private RequestSender() {
    }

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    public byte[] send(String url, byte[] body, Map<String, String> headers) throws IOException {
        // The body's media type comes from the Content-Type header; without that header the body
        // goes with no media type.
        String type = headers == null ? null : headers.get("Content-Type");
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(body, type == null ? null : MediaType.parse(type)));
        // Every header, Content-Type included, is also set on the request, and header replaces any
        // earlier value of the same name.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // try-with-resources closes the response on every path, including the throw on a failed
        // status.
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A successful response with no body gives null, not an empty array.
            return response.body() == null ? null : response.body().bytes();
        }
    }
}
