/*
 * An order listener that is also told whether the list is empty.
 */
package app.pay.callback;

public interface PayStateListener extends OrderListener {

    void onStateChanged(boolean isEmpty);
}
