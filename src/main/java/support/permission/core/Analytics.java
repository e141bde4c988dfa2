package support.permission.core;

/**
 * Callback of a permission request made through {@link AppContext#request()}: onGranted with the
 * permissions the user granted, onDenied with the ones refused (each only when not empty), then
 * onComplete with every requested permission.
 */
public abstract class Analytics {

    public void onGranted(String[] permissions) {
    }

    public void onDenied(String[] permissions) {
    }

    public void onComplete(String[] permissions) {
    }
}
