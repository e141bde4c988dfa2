/*
 * Creates plugins by class name through reflection, keeps them by service name and routes exec
 * calls from JS to them, with results going back through the CallbackQueue. setQueue must be
 * called before init, because instantiating a plugin reads the engine from the queue. init loads
 * BasicPlugin under "BasePlugin" and then the registered entries. Enabled entries load at once;
 * the others load on the first getPlugin for their name.
 */
package app.web.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chaos.library.embedded.BasicPlugin;

import app.web.base.BasePage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {

    public Context context;

    public CallbackQueue queue;

    public String basePluginName = "BasePlugin";

    public String tag = "PluginManager";

    /**
     * Loaded plugins by service name; insertion order also sets the order used by destroyPlugins.
     */
    public LinkedHashMap<String, Plugin> plugins = new LinkedHashMap<>();

    /**
     * Every registered entry by name, enabled or not, used to load a plugin lazily.
     */
    public LinkedHashMap<String, NamedValue> pluginEntries = new LinkedHashMap<>();


    public Context getContext() {
        return context;
    }

    public CallbackQueue getQueue() {
        return queue;
    }

    /**
     * The class needs a public constructor taking (Context, BasePage); any of the caught
     * reflection failures is printed and yields null.
     */
    public Plugin instantiatePlugin(String className) {
        Plugin ret = null;
        try {

            Class<?> c =  (Class<?>) Class.forName(className);
            Constructor<?> cons = c.getConstructor( new Class[] { Context.class, BasePage.class});
            ret = (Plugin) cons.newInstance( new Object[] { getContext(), queue.getEngine() });

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void destroyPlugins() {
        for (Map.Entry<String,Plugin> p: plugins.entrySet()) {
            p.getValue().destroy();
        }
    }

    public void sendResult(PluginResult pluginResult, String callbackId) {
        this.queue.sendPluginResult(pluginResult, callbackId);
    }


    public Plugin getPlugin(String service) {

        if(TextUtils.isEmpty(service))
            return null;

        // A name absent from both maps is logged and null is returned. A failed load also leaves
        // the result null, and the load is tried again on the next call.
        if (!plugins.containsKey(service))
        {
            if(pluginEntries.containsKey(service))
                loadPlugin(pluginEntries.get(service));
            else
                Log.e(tag, "there is no plugin:" + service);
        }

        return plugins.get(service);
    }

    public final void loadPlugin(NamedValue entry) {
        if(entry == null)
            return;
        Plugin plugin = instantiatePlugin(entry.getValue());
        // A null from instantiatePlugin leaves the map unchanged; a plugin already stored under
        // the same name is replaced.
        if(plugin != null)
            plugins.put(entry.getName(), plugin);

    }

    /**
     * Intercepts only getPluginVersion, and a non-null return short-circuits exec. If getVersion
     * yields null, exec falls through and passes getPluginVersion to the plugin's own exec.
     */
    public final String handleCoreAction(Plugin plugin, String action, String argsJson, String callbackId){

        if("getPluginVersion".equals(action))
        {
            if(plugin != null)
                return plugin.getVersion();
            else
                return null;
        }

        return null;

    }

    public void setQueue(CallbackQueue queue) {
        this.queue = queue;
    }

    public String exec(String service, String action, String argsJson, String callbackId) {

        Plugin plugin = getPlugin(service);

        String ret = null;
        if(plugin != null)
        {
            ret = handleCoreAction(plugin, action, argsJson, callbackId);

            if(ret != null)
                return ret;

            CallbackContext context = new CallbackContext(this);
            JSONObject args = null;
            try {
                // An empty string, "undefined" and "null" map to an empty object; malformed JSON
                // is only logged, and the plugin then receives null args.
                args = (TextUtils.isEmpty(argsJson) || "undefined".equals(argsJson) || "null".equals(argsJson)) ? new JSONObject() : new JSONObject(argsJson);
            } catch (JSONException e) {
                 Log.e(tag, "check the chaos plugin args plz,args can only be JSONObject Format args:" + argsJson);
            }

            context.setCallbackId(callbackId);

            ret = plugin.exec(action, args, context);
        }

        return ret;
    }

    public final void registerPlugins(List<NamedValue> registers) {
        if(registers == null || registers.size() == 0)
            return;

        for(NamedValue namedValue : registers)
        {
            // The entry is recorded even when disabled so getPlugin can load it later; a later
            // duplicate name overwrites the earlier entry.
            if(namedValue.isEnabled())
                loadPlugin(namedValue);
            pluginEntries.put(namedValue.getName(), namedValue);
        }
    }

    public void init(Context context, List<NamedValue> registers) {
        this.context = context;
        Plugin basicPlugin = instantiatePlugin(BasicPlugin.class.getName());
        if(basicPlugin != null) {
            plugins.put(basePluginName, basicPlugin);
        }
        registerPlugins(registers);
    }
}
