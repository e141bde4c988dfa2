// Stand-in for com.chaos.library.embedded.BasicPlugin, the base plugin of the maker's JS-bridge library (not served by any registry): of the system actions (app.web.bridge.actions.ActionNames) it answers the app's version name and code and closes the page; any other action answers INVALID_ACTION. Kept beside the app's bridge because it extends the app's Plugin.
package com.chaos.library.embedded;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

import app.web.base.BasePage;
import app.web.bridge.CallbackContext;
import app.web.bridge.Plugin;
import app.web.bridge.PluginResult;
import app.web.bridge.actions.ActionNames;

public class BasicPlugin extends Plugin {

    public BasicPlugin(Context context, BasePage engine) {
        super(context, engine);
    }

    @Override
    public String exec(String action, JSONObject args, CallbackContext callbackContext) {
        PluginResult result;
        if (ActionNames.versionNameAction.equals(action) || ActionNames.versionCodeAction.equals(action)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                result = new PluginResult(PluginResult.Status.OK, ActionNames.versionNameAction.equals(action)
                        ? info.versionName : String.valueOf(info.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                result = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
            }
        } else if (ActionNames.closePageAction.equals(action)) {
            engine.onBackPressed();
            result = new PluginResult(PluginResult.Status.OK);
        } else {
            result = new PluginResult(PluginResult.Status.INVALID_ACTION, action);
        }
        callbackContext.sendPluginResult(result);
        return null;
    }

    @Override
    public String getVersion() {
        return "1.0";
    }
}
