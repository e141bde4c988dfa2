package app.bootstrap;

/**
 * Consumer of a TaskResult's value or error.
 */
public interface BadgeModel<T> {
    /**
     * A single method, so a lambda can implement it.
     */
    void accept(T value);
}
