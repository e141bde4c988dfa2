package app.download.internal.core.manager;

/**
 * Receives the outcome of a permission request; either method may be invoked more than once for
 * one request, and onGranted is also used when the request ends without an in-app grant.
 */
public interface PermissionCallback {

    void onGranted(String[] permissions);

    void onDenied(String[] permissions);

    /**
     * Told when a request through PermissionRequester has finished, back in the app.
     */
    interface SettingsCallback extends PermissionRequester.OnFinishedListener {
        void onBackToApp(android.content.Context context);

        @Override
        default void onFinished(android.content.Context context) {
            onBackToApp(context);
        }
    }

}
