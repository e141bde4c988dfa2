// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: what a denied-permission handler answers (OnCallbackListener).
package app.cache.api.core.callback;

public interface ResultListener {
    void onCall(boolean result);
}
