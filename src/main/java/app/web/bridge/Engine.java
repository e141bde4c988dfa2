/*
 * Abstract sink that receives drained snapshots of pending callbacks and JS messages from a
 * CallbackQueue.
 */
package app.web.bridge;

import java.util.LinkedList;

public abstract class Engine {

    public abstract void dispatchCallbacks(CallbackQueue queue, LinkedList<PendingCallback> callbackQueue);

    public abstract void dispatchMessages(CallbackQueue queue, LinkedList<JsMessage> jsMessageQueue);
}
