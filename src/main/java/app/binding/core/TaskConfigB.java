/*
 * Registers NativeAdapter with the given ServiceRegistry under the BinderInstance.INSTANCE key. It
 * follows the same main-thread Initializer pattern, and every string argument comes from
 * LookupHelper.lookup when register runs.
 */
package app.binding.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import app.bootstrap.Initializer;
import app.bootstrap.ServiceRegistry;
import app.binding.core.keys.BinderInstance;
import app.ads.mediation.adapter.NativeAdapter;
import app.camera.wallpaper.LookupHelper;

public final class TaskConfigB implements Initializer {
    @MainThread
    @NonNull
    @Override
    public BinderInstance getKey() {
        return BinderInstance.INSTANCE;
    }

    @MainThread
    @Override
    public void register(@NonNull ServiceRegistry centralService) {
        // Both trailing arguments are looked up from the same input, unlike the other
        // registrations in these files, which pass two different inputs.
        centralService.register(
                LookupHelper.lookup("DhheewUUBlJ7AAQOUDQZCAVXewYWC117DAULSSEIE0RyIgwFJFghBBcPeDE="),
                NativeAdapter.class,
                LookupHelper.lookup("Ch0="),
                LookupHelper.lookup("Ch0="));
    }
}
