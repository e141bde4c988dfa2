package app.cache.api;

import app.cache.entry.Facing;

/**
 * Decides per entry whether it is kept; implementations must handle each Facing alone.
 */
public interface EntryFilter {

    /**
     * @param entry entry to check
     * @return whether the entry was accepted
     */
    boolean accepts(Facing entry);
}
