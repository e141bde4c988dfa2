/*
 * Declares a memberless interface that ShareHandler.dispatch takes as its argument.
 */
package app.share.core;

public interface Sharer {
}
