package app.feature.state.pipeline;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

/**
 * Interface defining pipeline state operations.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface PipelineState {

    /**
     * @return true if active, false otherwise
     */
    boolean isActive();

    /**
     * @return Optional containing the index, or absent if there is none
     */
    @NonNull
    Optional<Integer> getIndex();

}
