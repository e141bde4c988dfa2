/*
 * Lazily creates one shared OkHttpClient on the first getClient call and reuses it on later calls,
 * through the public INSTANCE.
 */
package app.net.client;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();
    public OkHttpClient client;

    @NonNull
    public OkHttpClient getClient() {
        if (client == null){
            client = new OkHttpClient();
        }
        return client;
    }
}
