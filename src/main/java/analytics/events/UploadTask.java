/*
 * Background job that sends a JSON payload to a URL with an API key header and reports the outcome
 * on the main thread. With no network it posts a result of 0, and if sending throws it posts 1.
 * When the send returns normally it posts a success runnable instead. Each outcome runnable
 * receives this task.
 */
package analytics.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import analytics.events.remote.Facing;

public class UploadTask implements Runnable {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public Context context;
    public final Facing callback;
    public String payload;
    public String url;
    public String apiKey;

    public UploadTask(String url, String apiKey, String payload, Facing callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.payload = payload;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (EventLogger.hasNetwork(this.context)) {
                Map<String, String> headers = new HashMap();
                headers.put("Content-Type", "application/json");
                headers.put("X-APIKEY", this.apiKey);

                RequestSender.getInstance().send(this.url, this.payload.getBytes(), headers);
                MAIN_HANDLER.post(new SuccessRunnable(this));
                // Returning here keeps the no-network result from also being posted.
                return;
            }
            MAIN_HANDLER.post(new ResultRunnable(this, 0));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            MAIN_HANDLER.post(new ResultRunnable(this, 1));
        }
    }
}
