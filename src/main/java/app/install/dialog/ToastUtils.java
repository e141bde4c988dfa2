/*
 * Shows toast messages from text or string resources. Most entry points switch to the application
 * context and post the display to the UI thread through a bolts Task. That task calls
 * showToast(Context, String, int), which hands off to ToastUtils2. A null context or an empty
 * message is silently ignored, and exceptions from the display call are swallowed.
 */
package app.install.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import bolts.Task;

public class ToastUtils {

    public static void showMessageRes(Context context, int messageRes) {
        if (context == null) {
            return;
        }
        // The resource is resolved with the caller's context before the application context is
        // chosen inside showToastAsync.
        String message = context.getString(messageRes);
        showToastAsync(context, message);
    }

    public static void show(Context context, String message) {
        showToastAsync(context, message);
    }

    public static void show(Context context, int messageRes) {
        showMessageRes(context, messageRes);
    }

    /**
     * Unlike showToastAsync, which always passes 0, this overload forwards the caller's duration.
     */
    public static void show(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        final Context appContext = getAppContext(context);
        Task.call(() -> {
            showToast(appContext, message, duration);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void showToast(Context context, String message) {
        showToastAsync(context, message);
    }

    public static void showToast(Context context, int messageRes) {
        showMessageRes(context, messageRes);
    }

    // Shows the message with the application's context.
    public static void showToast(String message) {
        showToastAsync(com.ai.app.CameraApp.getGlobalContext(), message);
    }

    public static void showMessage(int messageRes) {
        showMessageRes(com.ai.app.CameraApp.getGlobalContext(), messageRes);
    }

    public static void showToastCenter(Context context, String message) {
        // Gravity 17 is Android's Gravity.CENTER, which combines CENTER_VERTICAL (16) and
        // CENTER_HORIZONTAL (1), with no offset.
        showToastAt(context, message, 17, 0, 0);
    }

    public static void showCenteredRes(Context context, int messageRes) {
        String message = context.getString(messageRes);
        showToastCenter(context, message);
    }

    public static void showToastAsync(final Context context, final String message) {
        if (context == null) {
            return;
        }
        final Context  appContext = getAppContext(context);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Posting to Task.UI_THREAD_EXECUTOR lets callers on any thread trigger the toast, which
        // is displayed later on the main thread.
        Task.call(() -> {
            showToast(appContext, message, 0);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static Context getAppContext(Context context) {
        // The application context is preferred because it outlives any activity; if it is null,
        // the given context is used as is.
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    public static void showToast(Context targetContext, String message, int duration) {
        try {
            Context context;
            // On API 30 and later the application context is used, while API 29 and below keep the
            // context passed in.
            if (Build.VERSION.SDK_INT > 29) {
                context = getAppContext(targetContext);
            } else {
                context = targetContext;
            }

            // Any exception from ToastUtils2 is caught and dropped, so a failed toast never
            // reaches the caller.
            ToastUtils2.show2(context, message, duration);
        } catch (Exception ignored) {

        }
    }

    /**
     * Unlike the other entry points, this method calls ToastUtils2 directly on the caller's thread
     * instead of posting to the UI executor.
     */
    public static void showToastAt(Context context, String message, int gravity, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context appContext = getAppContext(context);
        try {
            ToastUtils2.showWithGravity(appContext, message, 0, gravity, xOffset, yOffset);

        } catch (Exception ignored) {

        }
    }
}
