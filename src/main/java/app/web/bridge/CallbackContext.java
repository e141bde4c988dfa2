package app.web.bridge;

/**
 * Answers one call from the page: results sent here go back through the plugin manager's queue
 * under the call's callback id.
 */
public class CallbackContext {

    public final PluginManager manager;
    public String callbackId;

    public CallbackContext(PluginManager manager) {
        this.manager = manager;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * Sends under whatever callbackId holds at the time of the call, which is null until
     * setCallbackId is called.
     */
    public void sendPluginResult(PluginResult result) {
        manager.sendResult(result, callbackId);
    }
}
