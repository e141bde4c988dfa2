/*
 * Contract for running a named action with JSON arguments and a callback context.
 */
package app.web.bridge.actions;

import org.json.JSONObject;

import app.web.bridge.CallbackContext;

public interface ActionHandler {

    String execute(String action, JSONObject args, CallbackContext callbackContext);
}
