/*
 * Contract for a component offering no-argument reset and flush operations.
 */
package app.cache.api;

public interface Clearable {

    void reset();

    void flush();
}
