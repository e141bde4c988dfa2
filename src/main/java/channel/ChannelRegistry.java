package channel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.common.base.Optional;
import com.tencent.tinker.entry.ApplicationLike;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.binding.core.keys.BinderInstance;
import app.bootstrap.Initializer;
import app.bootstrap.ServiceRegistry;
import app.bootstrap.TaskResult;
import app.sync.session.ActionBase;

/**
 * Runs the start-up tasks (ad channels) of the app: attach() keeps the application, init() lets
 * every registration (TaskConfigA..E) put its tasks into the registry of its group, start()
 * creates each registered task and runs the ones that are enabled.
 */
public final class ChannelRegistry {
    private static final String TAG = "ChannelRegistry";

    private static volatile Application application;
    /**
     * One registry per group key. Being an EnumMap, start() walks the groups in the declaration
     * order of BinderInstance, not in the order of INITIALIZERS.
     */
    private static final Map<BinderInstance, ServiceRegistry> registries = new EnumMap<>(BinderInstance.class);
    /**
     * Only read and written under the class lock, since init() and start() are synchronized.
     * init() sets it back to false, so the next start() runs again.
     */
    private static boolean started;

    private ChannelRegistry() {
    }

    // The registrations the app holds (the index of Initializer classes, as a generated
    // registry lists them); they are found by name so one that can't be loaded is skipped.
    static final String[] INITIALIZERS = {
            "app.binding.core.TaskConfigA",
            "app.binding.core.TaskConfigB",
            "app.binding.core.TaskConfigC",
            "app.binding.core.TaskConfigD",
            "app.binding.core.TaskConfigE",
    };

    static List<Initializer> initializers() {
        List<Initializer> list = new ArrayList<>();
        for (String name : INITIALIZERS) {
            try {
                // Each registration needs a no-argument constructor. Any Throwable here drops only
                // that one entry: a missing class, a failing constructor, or a class that isn't an
                // Initializer.
                list.add((Initializer) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (Throwable e) {
                Log.w(TAG, "registration not found: " + name, e);
            }
        }
        return list;
    }

    public static void attach(ApplicationLike applicationLike) {
        application = applicationLike.getApplication();
    }

    public static synchronized void init(ApplicationLike applicationLike) {
        attach(applicationLike);
        // Starts over on every call. Groups from an earlier init() are dropped, so calling it
        // twice doesn't register the tasks twice.
        registries.clear();
        started = false;
        for (Initializer initializer : initializers()) {
            // Registrations with the same key share one registry and register into it in the order
            // of INITIALIZERS.
            ServiceRegistry registry = registries.get(initializer.getKey());
            if (registry == null) {
                registry = ServiceRegistry.create();
                registries.put(initializer.getKey(), registry);
            }
            initializer.register(registry);
        }
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // Read once for all tasks. Without an earlier attach() or init(), the tasks get a null
        // context.
        final Context context = application;
        for (ServiceRegistry registry : registries.values()) {
            Optional<Collection<TaskResult<ActionBase<?, ?>>>> results = registry.instantiateAll();
            // A registry that yields nothing adds no tasks; the other groups still run.
            if (!results.isPresent()) {
                continue;
            }
            for (TaskResult<ActionBase<?, ?>> result : results.get()) {
                result.onSuccess(task -> {
                    try {
                        // A task that throws is logged, and the tasks after it still run.
                        if (task.isEnabled()) {
                            task.logEvent(context);
                        }
                    } catch (Throwable e) {
                        Log.w(TAG, "start-up task failed: " + task.getClass().getName(), e);
                    }
                }).onFailure(error -> Log.w(TAG, "start-up task not created", error));
            }
        }
    }

    public static Application getApplication() {
        return application;
    }
}
