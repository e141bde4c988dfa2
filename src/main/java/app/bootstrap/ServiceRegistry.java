package app.bootstrap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.collect.Collections2;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import app.sync.session.ActionBase;
import app.ads.internal.util.MapUtils;

public final class ServiceRegistry {

    @NonNull
    public final Map<String, RegistryEntry> entries;

    public ServiceRegistry() {
        this.entries = Maps.newHashMap();
    }

    @NonNull
    public static ServiceRegistry create() {
        return new ServiceRegistry();
    }

    @MainThread
    public void register(
            @NonNull String key,
            @NonNull Class<? extends ActionBase<?, ?>> type,
            @NonNull String plugin,
            @NonNull String description
    ) {

        this.entries.put(key, new RegistryEntry(
                Objects.requireNonNull(type),
                Objects.requireNonNull(plugin),
                Objects.requireNonNull(description)
        ));
    }

    @NonNull
    public Optional<Collection<TaskResult<ActionBase<?, ?>>>> instantiateAll() {

        if (MapUtils.isEmpty(entries)) {
            return Optional.absent();
        }

        return Optional.of(Collections2.transform(entries.entrySet(), input -> {
            Throwable t;

            try {
                return TaskResult.success(input.getValue().getType().newInstance());
            } catch (Throwable throwable) {
                t = throwable;
            }

            return TaskResult.failure(t);
        }));
    }
}
