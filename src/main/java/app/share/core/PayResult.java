/*
 * Declares a memberless interface that ShareHandler.handleResult takes as its argument.
 */
package app.share.core;

public interface PayResult {
}
