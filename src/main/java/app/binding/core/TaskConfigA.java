/*
 * Registers ChannelAdapter with the given ServiceRegistry under the BinderInstance.INSTANCE key.
 * Both methods are annotated for main-thread use, and every string argument is resolved through
 * LookupHelper.lookup each time register runs.
 */
package app.binding.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import ads.mediation.adapter.init.ChannelAdapter;
import app.bootstrap.Initializer;
import app.bootstrap.ServiceRegistry;
import app.binding.core.keys.BinderInstance;
import app.camera.wallpaper.LookupHelper;

public final class TaskConfigA implements Initializer {
    @MainThread
    @NonNull
    @Override
    public BinderInstance getKey() {
        return BinderInstance.INSTANCE;
    }

    @MainThread
    @Override
    public void register(@NonNull ServiceRegistry centralService) {
        // The arguments are a looked-up value, the adapter class, and two trailing looked-up
        // values; the two trailing lookups take different inputs.
        centralService.register(
                LookupHelper.lookup("DhheewUUBlJ7AAQOUDQZCAVXewoTBVQ6HwREWDEMER5cJ0MmGFYYAhMPaiUBABlRFAk="),
                ChannelAdapter.class,
                LookupHelper.lookup("Bgc="),
                LookupHelper.lookup("BgdK")
        );
    }
}
