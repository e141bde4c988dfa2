package app.http.core.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.camera.wallpaper.LookupHelper;
import app.core.stats.report.EventTracker;
import app.http.core.ApiException;

public class ResponseCallback implements Callback {
    public final OkHttpCall owner;
    
    public String responseText;
    
    public ResponseCallback(OkHttpCall owner) {
    
        super();
        this.owner = owner;
        responseText = null;
    }
    
    @Override
    public void onFailure(Call call, IOException e) {
    
        if (Looper.getMainLooper().getThread() == Thread
                .currentThread()) {
            if (owner.request.callback != null) {
                owner.request.callback.onError(-4113,
                        e.getMessage());
                owner.request.callback.onFinish();
            }
        } else {
            if (owner.handler == null) {
                owner.handler = new Handler(Looper.getMainLooper());
            }
            owner.handler.post(new FailureRunnable(this, e));
        }
        if (EventTracker.getTracker() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(
                    LookupHelper.lookup(""),
                    owner.request.url);
            bundle.putString(LookupHelper.lookup(""),
                    e.getMessage());
            EventTracker.getTracker().logEvent(67244149, bundle);
        }
    }
    @Override
    public void onResponse(Call call, Response response) {
    
        owner.retryCount.set(0);
        if (!response.isSuccessful()) {
            // An error status such as 500 is a failed request, not a result to parse.
            response.close();
            onFailure(call, new IOException(String.valueOf(response.code())));
            return;
        }
        final ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        Charset charset = OkHttpCall.getCharset(owner);
        if (mediaType != null) {
            try {
                charset = mediaType.charset(OkHttpCall.getCharset(owner));
            } catch (Exception ignored) {
            }
        }
        try {
            responseText = new String(responseBody.bytes(), charset.name());
        } catch (Exception e) {
            onFailure(call, new IOException(e.getMessage(), e));
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread
                .currentThread()) {
            if (owner.request.callback != null) {
                try {
                    if (owner.request.parser == null) {
                        owner.request.callback.onSuccess(responseText);
                    } else {
                        owner.request.callback.onSuccess(owner.request.parser
                                .parse(false, responseText));
                    }
                } catch (ApiException e) {
                    owner.request.callback.onError(e.getErrorCode(),
                            e.getMessage());
                }
                owner.request.callback.onFinish();
            }
        } else {
            if (owner.handler == null) {
                owner.handler = new Handler(Looper.getMainLooper());
            }
            owner.handler.post(new SuccessRunnable(this));
        }
        if (EventTracker.getTracker() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(
                    LookupHelper.lookup(""),
                    owner.request.url);
            bundle.putString(LookupHelper.lookup(""),
                    LookupHelper.lookup(""));
            EventTracker.getTracker().logEvent(67244149, bundle);
        }
    }
}
