/*
 * Adapts an Activity to HostContext so login flows can launch activities, request results and ask
 * for runtime permissions through it; every call forwards directly to the wrapped Activity.
 */
package app.login.session;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

public class ActivityHost implements HostContext {
    public Activity activity;

    /**
     * The cast needs an Activity; any other Context throws ClassCastException here, before a host
     * exists.
     */
    public ActivityHost(Context context) {
        this.activity = (Activity) context;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Activity.requestPermissions exists only from API 23 onward, so callers must check the SDK
     * level before calling.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(@NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
