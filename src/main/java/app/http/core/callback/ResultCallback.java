package app.http.core.callback;

public interface ResultCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onError(int code, String errorMsg);

    void onFinish();
}
