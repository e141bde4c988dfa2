package app.bundle2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

/**
 * Evaluates a conditional action against a tracked value.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FragmentCropBinding {
  /**
   * Evaluates if condition is met based on {@link KeyValue}.
   *
   * @param keyValue the {@link KeyValue} object containing key name and new value
   * @return if condition is met, result is present; otherwise, result is absent.
   */
  @NonNull
  public final Optional<Integer> evaluate(@NonNull KeyValue keyValue) {
    if (isApplicable(keyValue)) {
      return compute(keyValue);
    }
    return Optional.absent();
  }

  @NonNull public abstract Optional<Integer> compute(
          @NonNull KeyValue keyValue);

  public abstract boolean isApplicable(@NonNull KeyValue keyValue);
}
