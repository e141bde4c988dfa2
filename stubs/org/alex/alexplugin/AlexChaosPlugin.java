// Stand-in for org.alex.alexplugin.AlexChaosPlugin, a JS-bridge plugin of the maker's library (not served by any registry): it hands each action of the page to the page's action handler. Kept beside the app's bridge because it extends the app's Plugin.
package org.alex.alexplugin;

import android.content.Context;

import org.json.JSONObject;

import app.web.base.BasePage;
import app.web.bridge.CallbackContext;
import app.web.bridge.Plugin;
import app.web.bridge.actions.ActionHandler;

public class AlexChaosPlugin extends Plugin {

    public AlexChaosPlugin(Context context, BasePage engine) {
        super(context, engine);
    }

    @Override
    public String exec(String action, JSONObject args, CallbackContext callbackContext) {
        ActionHandler handler = engine == null ? null : engine.getActionHandler();
        return handler == null ? null : handler.execute(action, args, callbackContext);
    }

    @Override
    public String getVersion() {
        return "1.0";
    }
}
