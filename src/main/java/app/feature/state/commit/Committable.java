package app.feature.state.commit;

import androidx.annotation.RestrictTo;

/**
 * Represents a unit of work that can be committed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Committable {

    /**
     * Commits the state represented by this object.
     */
    void commit();
}
