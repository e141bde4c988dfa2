/*
 * Declares a memberless interface that ShareHandler.share takes as its argument.
 */
package app.share.core;

public interface Shareable {
}
