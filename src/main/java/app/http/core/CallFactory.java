package app.http.core;

import android.content.Context;

import app.http.core.callback.Call2;
import app.http.core.client.OkHttpCall;

public class CallFactory {
    public static <T> Call2 create(Context context) {
        return new OkHttpCall(context);
    }
}
