package app.ads.banner;

import app.camera.wallpaper.LookupHelper;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AdKey {
    @Nullable
    public final String key;
    @Nullable
    public final String namespace;

    public AdKey(@Nullable String namespace, @Nullable String key) {
        this.namespace = namespace;
        this.key = key;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdKey)) {
            return false;
        }
        AdKey adKey = (AdKey) other;
        if (!Intrinsics.areEqual(this.namespace, adKey.namespace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, adKey.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.namespace;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.key;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return LookupHelper.lookup("") + this.namespace + LookupHelper.lookup("") + this.key + ")";
    }
}
