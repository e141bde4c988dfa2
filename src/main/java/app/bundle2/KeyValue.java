package app.bundle2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.MoreObjects;

import app.camera.wallpaper.LookupHelper;

/**
 * Representation of a tracked value.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class KeyValue {

  @NonNull
  public final String key;
  @NonNull public final Integer value;

  public KeyValue(@NonNull String key, @NonNull Integer value) {
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add(LookupHelper.lookup(""), key)
        .add(LookupHelper.lookup(""), value)
        .toString();
  }

  @NonNull
  public String getKey() {
    return key;
  }

  @NonNull
  public Integer getValue() {
    return value;
  }
}
