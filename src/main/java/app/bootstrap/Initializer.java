package app.bootstrap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.binding.core.keys.BinderInstance;

/**
 * A registration of start-up tasks: it names the group (key) and puts its tasks into the
 * registry of that group.
 */
public interface Initializer {
    /**
     * Main thread only. The key chooses which group's registry register receives.
     */
    @MainThread
    @NonNull
    BinderInstance getKey();

    @MainThread
    void register(@NonNull ServiceRegistry centralService);
}
