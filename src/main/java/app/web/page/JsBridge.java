/*
 * Exposes exec and init to page JavaScript: exec passes the call to the engine proxy with the
 * callback id first, and init asks the page controller to inject its script.
 */
package app.web.page;

import android.webkit.JavascriptInterface;

import app.web.bridge.EngineProxy;

public class JsBridge {

    public final EngineProxy engine;

    public JsBridge(EngineProxy engineProxy) {
        this.engine = engineProxy;
    }

    @JavascriptInterface
    public String exec(final String clbId, final String service, final String action, final String rawArgsJson) {
        return this.engine.exec(clbId, service, action, rawArgsJson);
    }

    @JavascriptInterface
    public String init() {
        ((WebPageController) this.engine.getEngine().getQueue().getEngine()).injectScript();
        return "";
    }
}
