/*
 * Base class for plugins that PluginManager builds through a public (Context, BasePage)
 * constructor. Subclasses handle actions in exec and report getVersion, and destroy does nothing
 * unless overridden.
 */
package app.web.bridge;

import android.content.Context;

import app.web.base.BasePage;

import org.json.JSONObject;

public abstract class Plugin {

    public Context context;

    public BasePage engine;

    public Plugin(Context context,  BasePage engine) {
        this.context = context;
        this.engine = engine;
    }

    public Context getContext() {
        return context;
    }

    public BasePage getEngine() {
        return engine;
    }

    public abstract String exec(String action, JSONObject args, CallbackContext callbackContext);

    public abstract String getVersion();

    public void destroy() {
    }
}
