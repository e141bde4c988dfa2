// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: the answer to a permission request (OnRequestPermissionListener).
package app.cache.api.core.callback;

public interface ResultCallback {
    void onCallback(String[] permissions, boolean granted);
}
