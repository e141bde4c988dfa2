package app.bootstrap;

import static app.camera.wallpaper.LookupHelper.lookup;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.MoreObjects;

import app.sync.session.ActionBase;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class RegistryEntry {

    @NonNull
    public final Class<? extends ActionBase<?, ?>> type;

    @NonNull
    public final String name;

    @NonNull
    public final String label;

    public RegistryEntry(@NonNull Class<? extends ActionBase<?, ?>> type, @NonNull String name, @NonNull String label) {
        this.type = type;
        this.name = name;
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(lookup(""))
                .add(lookup(""), type)
                .add(lookup(""), name)
                .add(lookup(""), label)
                .toString();
    }

    @NonNull
    public Class<? extends ActionBase<?, ?>> getType() {
        return type;
    }
}
