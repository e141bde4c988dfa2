/*
 * Shows toasts, with a separate path on API 25 that runs on the main thread, reuses one cached
 * Toast and wraps that toast's internal handler so its exceptions are caught. show2 and
 * showWithGravity choose that path or a plain Toast.makeText. ToastRunnable creates or updates the
 * cached toast, calls hookSafely and then shows it. replaceHandler looks up the private mTN and
 * mHandler fields once, keeping them in static fields guarded by hooked, and on each call swaps in
 * a SafeHandler that delegates to the existing handler.
 */
package app.install.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils2 {
    /**
     * Shared by every ToastRunnable; it is created with the context of the first run and reused
     * afterwards.
     */
    public static Toast cachedToast;
    public static boolean hooked = false;
    public static Field mTnField;
    public static Field mHandlerField;

    public static Toast setCachedToast(Toast toast) {
        cachedToast = toast;
        return toast;
    }

    public static Toast getCachedToast() {
        return cachedToast;
    }

    public static void show2(final Context context, final CharSequence message,
                             final int duration) {
        // Only API 25 takes the posted, hooked route; every other level shows a new toast directly
        // on the calling thread.
        if (Build.VERSION.SDK_INT == 25) {
            ToastRunnable toastRunnable = new ToastRunnable(context, message, duration);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;

                // Finishing or destroyed activities are skipped, so no toast is attached to a
                // window that is going away.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                activity.runOnUiThread(toastRunnable);
            } else {
                // Other contexts post to their main looper, so this method may be called from any
                // thread.
                new Handler(context.getMainLooper()).post(toastRunnable);
            }
        } else {
            Toast.makeText(context, message, duration).show();
        }
    }

    @SuppressLint("ShowToast")
    public static void showWithGravity(Context context, CharSequence message, int duration,
                                       int gravity, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT == 25) {
            ToastRunnable toastRunnable =
                    new ToastRunnable(context, message, duration, gravity, xOffset, yOffset);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;

                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                activity.runOnUiThread(toastRunnable);
            } else {
                new Handler(context.getMainLooper()).post(toastRunnable);
            }
        } else {
            Toast toast = Toast.makeText(context, message, duration);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest; e.g. 64 dp at density 2.75 gives 176.5, which truncates to
        // 176.
        return (int) (dpValue * scale + 0.5f);
    }

    public static class ToastRunnable implements Runnable {
        public final Context context;
        public final CharSequence message;
        public final int duration;
        public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        public int xOffset = 0;
        public int yOffset = 0;

        public ToastRunnable(Context context, CharSequence message, int duration) {
            // Defaults place the toast bottom-centre, 64 dp above the edge.
            this(context, message, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    toPixels(context, 64.0F));
        }

        public ToastRunnable(Context context, CharSequence message, int duration, int gravity,
                      int xOffset, int yOffset) {
            this.context = context;
            this.message = message;
            this.duration = duration;
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }

        @SuppressLint("ShowToast")
        @Override
        public void run() {
            try {
                // The first run creates the cached toast; later runs change its text and duration,
                // so successive messages share one Toast object.
                if (getCachedToast() == null) {

                    setCachedToast(Toast.makeText(context, message, duration));
                } else {
                    getCachedToast().setText(message);
                    getCachedToast().setDuration(duration);
                }

                // Wrapping happens before show, so the handler that processes this display is
                // already guarded.
                hookSafely(getCachedToast());
                getCachedToast().setGravity(gravity, xOffset, yOffset);
                getCachedToast().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void hookSafely(Toast toast) {
        replaceHandler(toast);
    }

    public static boolean needsHook() {
        int sdk = Build.VERSION.SDK_INT;
        return sdk == 25 || sdk == 24;
    }

    public static void replaceHandler(Toast toast) {
        if (!needsHook()) {
            return;
        }

        try {
            // Field lookups run only once; later calls reuse the cached Field objects.
            if (!hooked) {
                mTnField = Toast.class.getDeclaredField("mTN");
                mTnField.setAccessible(true);

                mHandlerField = mTnField.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                hooked = true;
            }

            Object tn = mTnField.get(toast);
            Handler original = (Handler) mHandlerField.get(tn);
            // The original handler is kept inside the wrapper, so normal toast messages still
            // reach it.
            mHandlerField.set(tn, new SafeHandler(original));
        } catch (Exception e) {
        }
    }

    public static class SafeHandler extends Handler {
        public final Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {

            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are passed to the wrapped handler's handleMessage; with a null target they
            // are dropped.
            try {
                if (target != null) {
                    target.handleMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
