/*
 * Registers VideoAdapter with the given ServiceRegistry under the BinderInstance.INSTANCE key.
 * Both methods carry main-thread annotations, and LookupHelper.lookup supplies every string
 * argument passed to register.
 */
package app.binding.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import app.bootstrap.Initializer;
import app.bootstrap.ServiceRegistry;
import app.binding.core.keys.BinderInstance;
import app.ads.mediation.adapter.VideoAdapter;
import app.camera.wallpaper.LookupHelper;

public final class TaskConfigE implements Initializer {
    @MainThread
    @NonNull
    @Override
    public BinderInstance getKey() {
        return BinderInstance.INSTANCE;
    }

    @MainThread
    @Override
    public void register(@NonNull ServiceRegistry centralService) {
        // The first trailing lookup input matches the one used in TaskConfigB, while the final
        // lookup input here is different.
        centralService.register(
                LookupHelper.lookup("DhheewUUBlJ7AAQOUDQZCAVXewYWC117DAULSSEIE0RyIgwFJFghBBcPfC0dEw9KJiwF"),
                VideoAdapter.class,
                LookupHelper.lookup("Ch0="),
                LookupHelper.lookup("Ch1XMA==")
        );
    }
}
