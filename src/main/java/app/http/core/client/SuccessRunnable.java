package app.http.core.client;

import app.http.core.ApiException;

public class SuccessRunnable implements Runnable {
    public final ResponseCallback responseCallback;
    
    public SuccessRunnable(ResponseCallback responseCallback) {
    
        super();
        this.responseCallback = responseCallback;
    }
    
    @Override
    public void run() {
    
        if (responseCallback.owner.request.callback != null) {
            try {
                if (responseCallback.owner.request.parser == null) {
                    responseCallback.owner.request.callback
                            .onSuccess(responseCallback.responseText);
                } else {
                    responseCallback.owner.request.callback
                            .onSuccess(responseCallback.owner.request.parser
                                    .parse(false,
                                            responseCallback.responseText));
                }
            } catch (ApiException e) {
                responseCallback.owner.request.callback.onError(e
                        .getErrorCode(), e.getMessage());
            }
            responseCallback.owner.request.callback.onFinish();
        }
    }
}
