package app.ads.banner;

import app.camera.wallpaper.LookupHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdSlot {
    @NotNull
    public final AdContextHolder format;
    @Nullable
    public final AdKey key;

    // Bit 2 of mask means the key was omitted and defaults to null
    public AdSlot(AdContextHolder format, AdKey key, int mask, DefaultConstructorMarker marker) {
        this(format, (mask & 2) != 0 ? null : key);
    }

    public AdSlot(@NotNull AdContextHolder format, @Nullable AdKey key) {
        Intrinsics.checkNotNull(format, LookupHelper.lookup(""));
        this.format = format;
        this.key = key;
    }

    @Nullable
    public final AdKey getKey() {
        return this.key;
    }

    @NotNull
    public final AdContextHolder getFormat() {
        return this.format;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdSlot)) {
            return false;
        }
        AdSlot adSlot = (AdSlot) other;
        if (this.format != adSlot.format) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, adSlot.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.format.hashCode();
        AdKey adKey = this.key;
        return (hashCode * 31) + (adKey != null ? adKey.hashCode() : 0);
    }

    @Override
    public String toString() {
        return LookupHelper.lookup("") + this.format + LookupHelper.lookup("") + this.key + ")";
    }
}
