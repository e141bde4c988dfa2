package app.binding.core.keys;

/**
 * The group a start-up task registration belongs to.
 */
public enum BinderInstance {
    /**
     * Initializer.getKey returns one of these to choose the registry group.
     */
    INSTANCE,
    ALTERNATE
}
