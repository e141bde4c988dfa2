package app.ui.text;

import android.content.Context;

import bolts.Task;

import java.util.concurrent.Callable;

import vip.sdk.account.VipManager;

public final class BackgroundTasks {
    public static final BackgroundTasks INSTANCE = new BackgroundTasks();

    public final void launchWarmUp(final Context context) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public final Object call() {
                return warmUp(context);
            }
        });
    }

    public static final String warmUp(Context context) {
        VipManager.INSTANCE.registerCallback(context);
        return null;
    }
}
