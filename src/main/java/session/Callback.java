package session;

/** Hears how a refresh of the account's session goes. */
public interface Callback {
    void onSuccess(String accessToken);

    /**
     * code is null when SessionManager gets no answer from the account SDK.
     */
    void onError(Integer code, String message);

    void onStart();

    void onFinish();
}
