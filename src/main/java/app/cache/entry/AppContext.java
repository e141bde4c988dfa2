package app.cache.entry;

import androidx.annotation.NonNull;

/**
 * A slot of the cache store that entries are written to, known by its name.
 */
public class AppContext {
    @NonNull
    private final String name;

    public AppContext(@NonNull String name) {
        // The name identifies the slot and is fixed after construction.
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
