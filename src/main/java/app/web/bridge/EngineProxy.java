package app.web.bridge;

/**
 * Essentially exposes a PluginManager, which is expected to expose 'exec'.
 */
public class EngineProxy {
    public PluginManager engine = null;

    public EngineProxy(PluginManager engine) {
        this.engine = engine;
    }

    public String exec(String clbId, String service, String action, String args) {
        // The callback id moves from the first argument to the last when forwarded to the plugin
        // manager.
        return this.engine.exec(service, action, args, clbId);
    }

    public PluginManager getEngine() {
        return this.engine;
    }
}
