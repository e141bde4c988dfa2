package app.ads.banner;

import org.jetbrains.annotations.NotNull;

public interface AdLoadCallback<T extends AdLoader<?, ?>> {
    void onSuccess(@NotNull T loader);

    void onFailure();
}
