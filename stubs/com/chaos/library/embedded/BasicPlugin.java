// Stand-in for com.chaos.library.embedded.BasicPlugin, the base plugin of the maker's JS-bridge library (not served by any registry): it answers no action. Kept beside the app's bridge because it extends the app's Plugin.
package com.chaos.library.embedded;

import android.content.Context;

import org.json.JSONObject;

import app.web.base.BasePage;
import app.web.bridge.CallbackContext;
import app.web.bridge.Plugin;

public class BasicPlugin extends Plugin {

    public BasicPlugin(Context context, BasePage engine) {
        super(context, engine);
    }

    @Override
    public String exec(String action, JSONObject args, CallbackContext callbackContext) {
        return null;
    }

    @Override
    public String getVersion() {
        return "1.0";
    }
}
