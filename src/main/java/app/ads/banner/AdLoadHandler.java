package app.ads.banner;

import org.jetbrains.annotations.NotNull;

public interface AdLoadHandler<C extends AdConfig, T extends AdLoader<?, C>> {
    void load(@NotNull C config, @NotNull AdLoadCallback<T> callback);
}
