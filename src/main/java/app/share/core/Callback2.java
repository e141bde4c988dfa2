/*
 * Declares a memberless interface that ShareHandler.shareWithCallback takes as its argument.
 */
package app.share.core;

public interface Callback2 {
}
