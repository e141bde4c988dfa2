package app.cache.entry;

import androidx.annotation.NonNull;

/**
 * One entry of the cache store, known by its name.
 */
public class Facing {
    @NonNull
    private final String name;

    public Facing(@NonNull String name) {
        // The name identifies the entry and is fixed after construction.
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
