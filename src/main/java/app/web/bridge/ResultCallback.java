/*
 * Callback interface that hands a single int result to its implementer.
 */
package app.web.bridge;

public interface ResultCallback {

    void onResult(int result);
}
