package app.ads.banner;

import app.camera.wallpaper.LookupHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public class AdConfig {
    @NotNull
    public final String label;
    @Nullable
    public final Long expiry;
    @Nullable
    public final String id;
    @NotNull
    public final String name;
    public final long timeout;
    @NotNull
    public final String type;

    public AdConfig(@NotNull String name, @Nullable String id, @NotNull String label, @NotNull String type, long delay, @Nullable Long expires) {
        Intrinsics.checkNotNull(name, LookupHelper.lookup(""));
        Intrinsics.checkNotNull(label, LookupHelper.lookup(""));
        Intrinsics.checkNotNull(type, LookupHelper.lookup(""));
        this.name = name;
        this.id = id;
        this.label = label;
        this.type = type;
        this.timeout = delay;
        this.expiry = expires;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    @Nullable
    public final Long getExpiry() {
        return this.expiry;
    }
}
