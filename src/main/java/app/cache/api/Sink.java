/*
 * Contract with a single drain operation that takes and returns nothing.
 */
package app.cache.api;

public interface Sink {

    void drain();
}
