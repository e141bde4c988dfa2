/*
 * Empty generic marker type that Provider.provide() returns without a type argument.
 */
package app.cache.api;

public interface Holder<T> {
}
