/*
 * Registers AdChannelB with the given ServiceRegistry under the BinderInstance.INSTANCE key.
 * getKey and register are marked main-thread only, and each string passed on is resolved through
 * LookupHelper.lookup at registration time.
 */
package app.binding.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import app.bootstrap.Initializer;
import app.bootstrap.ServiceRegistry;
import ads.gdt.init.channels.AdChannelB;
import app.binding.core.keys.BinderInstance;
import app.camera.wallpaper.LookupHelper;

public final class TaskConfigC implements Initializer {
    @MainThread
    @NonNull
    @Override
    public BinderInstance getKey() {
        return BinderInstance.INSTANCE;
    }

    @MainThread
    @Override
    public void register(@NonNull ServiceRegistry centralService) {
        // The two trailing lookups take distinct inputs and are resolved separately, each at the
        // moment this call is built.
        centralService.register(
                LookupHelper.lookup("DhheewUUBlJ7AAQOUDQZCAVXewoFHkw7BA4EFzQJABpNMB9PLX0BOA8DVjskDx5cJx4VA008DA0rXQ=="),
                AdChannelB.class,
                LookupHelper.lookup("FRI="),
                LookupHelper.lookup("FRII")
        );
    }
}
