package app.http.core.client;

import java.io.IOException;

public class FailureRunnable implements Runnable {
    public final ResponseCallback responseCallback;
    public final IOException e;
    
    public FailureRunnable(ResponseCallback responseCallback, IOException e) {
    
        super();
        this.responseCallback = responseCallback;
        this.e = e;
    }
    
    @Override
    public void run() {
    
        if (responseCallback.owner.request.callback != null) {
            responseCallback.owner.request.callback.onError(
                    -4113, e.getMessage());
            responseCallback.owner.request.callback.onFinish();
        }
    }
}
