package app.ads.banner;

import app.ads.core.banner.time.Timing;
import app.camera.wallpaper.LookupHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdLoader<T extends AdListener, C extends AdConfig> {
    @Nullable
    public T listener;
    @NotNull
    public final C config;

    public AdLoader(@NotNull C config) {
        Intrinsics.checkNotNull(config, LookupHelper.lookup(""));
        this.config = config;
    }

    @NotNull
    public abstract String getAdUnitId();

    @Nullable
    public abstract Double getBidPrice();

    @Nullable
    public abstract Integer getFallbackLabel();

    @Nullable
    public abstract String getTag();

    public abstract boolean isReady();

    public abstract void render();

    @NotNull
    public final C getConfig() {
        return this.config;
    }

    public final void loadAd() {
        app.ads.core.report.AdReporter adReporter;
        String expires = this.config.getId();
        if (expires == null) {
            expires = this.config.getLabel();
        }
        // 5568 flags the arguments left to their defaults
        adReporter = new app.ads.core.report.ViewReporter(this.config.getName(), this.config.getType(), expires, Timing.Companion.elapsedSince(this.config.getTimeout()), getBidPrice(), getAdUnitId(), null, null, null, getTag(), null, getFallbackLabel(), null, 5568, null);
        adReporter.flush();
    }

    @Nullable
    public final T getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable T listener) {
        this.listener = listener;
    }

    @NotNull
    public final String describe() {
        return LookupHelper.lookup("") + this.config.getName() + LookupHelper.lookup("") + this.config.getId() + LookupHelper.lookup("") + this.config.getType() + LookupHelper.lookup("") + this.config.getLabel() + "]";
    }

    public final void loadAdInternal() {
        app.ads.core.report.AdReporter adReporter;
        String expires = this.config.getId();
        if (expires == null) {
            expires = this.config.getLabel();
        }
        adReporter = new app.ads.core.report.RequestReporter(this.config.getName(), this.config.getType(), expires, Timing.Companion.elapsedSince(this.config.getTimeout()), getBidPrice(), getAdUnitId(), null, null, null, getTag(), null, getFallbackLabel(), null, 5568, null);
        adReporter.flush();
    }

    public final void loadAdDirect() {
        app.ads.core.report.AdReporter adReporter;
        String expires = this.config.getId();
        if (expires == null) {
            expires = this.config.getLabel();
        }
        adReporter = new app.ads.core.report.SessionReporter(this.config.getName(), this.config.getType(), expires, Timing.Companion.elapsedSince(this.config.getTimeout()), getBidPrice(), getAdUnitId(), null, null, null, getTag(), null, getFallbackLabel(), null, 5568, null);
        adReporter.flush();
    }
}
