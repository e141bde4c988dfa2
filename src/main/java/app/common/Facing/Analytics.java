package app.common.Facing;

/**
 * Base type of list items that have no binder of their own: MultiTypeAdapter falls back to the
 * binder registered for this type, and ImageLoadTask takes it as the model to load.
 */
public interface Analytics {
}
