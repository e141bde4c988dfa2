package app.goods.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The start-up query of the splash. {@link #query} hands the result to a callback (on the main
 * thread) as soon as the SDKs are ready; {@link #setFacing} keeps the last result, which
 * {@code HOLDER.isReady} and {@link #shouldShow} read back on later starts.
 */
public final class StartupInitializer {
    public static final StartupInitializer HOLDER = new StartupInitializer();

    private static final String PREFS = "startup_initializer";
    private static final String KEY_FACING = "facing";

    /**
     * Copy-on-write, so query and unregister may run on any thread while a posted answer removes
     * its entry.
     */
    private static final CopyOnWriteArrayList<Function1<? super IntroEvents.Event, Unit>> callbacks =
            new CopyOnWriteArrayList<>();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private StartupInitializer() {
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so the lookup never holds on to an activity.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setFacing(Context context, IntroEvents.Event facing) {
        // apply() writes in the background, but later reads in this process already see the value.
        prefs(context).edit().putString(KEY_FACING, facing.name()).apply();
    }

    /** Whether a start-up ever answered with a result other than NONE. */
    public boolean isReady(Context context) {
        // A missing key reads as NONE. Any stored value other than "NONE" counts as ready.
        return !IntroEvents.Event.NONE.name().equals(prefs(context).getString(KEY_FACING, IntroEvents.Event.NONE.name()));
    }

    /** Whether the start-up's follow-up work (the VIP goods) is wanted: only after a real result. */
    public static boolean shouldShow(Context context) {
        return context != null && HOLDER.isReady(context);
    }

    /**
     * Registers the callback; when the SDKs are ready it is answered with READY on the main thread.
     * When they are not, it stays registered and the caller's own fallback (NONE) applies.
     */
    public static void query(boolean sdkReady, Function1<? super IntroEvents.Event, Unit> callback) {
        // addIfAbsent keeps a callback registered twice to one entry, so it is answered only once.
        callbacks.addIfAbsent(callback);
        if (sdkReady) {
            mainHandler.post(() -> {
                // remove() succeeds only while the callback is still registered. An unregister
                // before this runs suppresses the answer, and a second answer is impossible.
                if (callbacks.remove(callback)) {
                    callback.invoke(IntroEvents.Event.READY);
                }
            });
        }
    }

    public static void unregister(Function1<? super IntroEvents.Event, Unit> callback) {
        callbacks.remove(callback);
    }
}
