/*
 * Holds one native-to-JS message, made of an action and a string argument, and renders it as a
 * JS_BRIDGE.onMessageFromNative call.
 */
package app.web.bridge;

import org.json.JSONObject;

public class JsMessage {

    public String action;

    public String args;

    public JsMessage(String action, String args) {
        this.action = action;
        this.args = args;
    }

    public String getAction() {
        return action;
    }

    /**
     * Writes nothing when action is null; a null args becomes the quoted string "null" through
     * String.valueOf.
     */
    public void appendTo(StringBuilder sb) {
        if (action == null) return;
        sb.append("JS_BRIDGE.onMessageFromNative(");
        sb.append("{\"action\"").append(":");
        sb.append(JSONObject.quote(action));
        sb.append(",");
        sb.append("\"args\"").append(":");
        sb.append(JSONObject.quote(String.valueOf(args)));
        sb.append("}");
        sb.append(");");
    }
}
