/*
 * Supplies a Holder, declared raw so its type argument goes unchecked.
 */
package app.cache.api;

public interface  Provider {

    /**
     * @return holder
     */
    Holder provide();
}
