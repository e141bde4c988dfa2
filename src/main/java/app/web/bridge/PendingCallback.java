/*
 * Pairs a PluginResult with the JS callback id it answers and renders the pair as a
 * JS_BRIDGE.callbackFromNative call.
 */
package app.web.bridge;

import org.json.JSONObject;

public class PendingCallback {

    public PluginResult result;

    public String callbackId;

    public PendingCallback(PluginResult result, String callbackId) {
        this.result = result;
        this.callbackId = callbackId;
    }

    /**
     * OK and NO_RESULT both count as success. The message is already a comma-joined list of quoted
     * strings, so it goes inside the brackets unquoted: PluginResult(OK, "a") with id "7" writes
     * callbackFromNative("7",true,1,["a"],false);
     */
    public void appendTo(StringBuilder sb) {
        if (this.result == null) return;
        int status = this.result.getStatus();
        boolean success = status == PluginResult.Status.OK.ordinal() || status == PluginResult.Status.NO_RESULT.ordinal();
        sb.append("JS_BRIDGE.callbackFromNative(")
                .append(JSONObject.quote(this.callbackId))
                .append(",")
                .append(success)
                .append(",")
                .append(status)
                .append(",[")
                .append(this.result.getMessage())
                .append("],")
                .append(this.result.getKeepCallback())
                .append(");");
    }

}
