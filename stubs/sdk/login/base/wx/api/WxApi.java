// Stand-in for the maker's login SDK (sdk.login.base.wx.api.WxApi; not served by any registry): keeps the app's config and listeners; no login server is reached (the login flows sign in with accounts of their own).
package sdk.login.base.wx.api;

import app.login.session.ErrorReporter;
import app.login.session.LoginConfig;
import app.login.session.MarkerBase;
import app.login.session.ResultListener;

public final class WxApi {
    private LoginConfig config;
    private ErrorReporter errorListener;
    private ResultListener resultListener;
    private MarkerBase marker;
    private boolean logEnabled;

    public void init(LoginConfig config) {
        this.config = config;
        app.login.AuthHandler.setConfig(config);
    }

    public void setErrorListener(ErrorReporter listener) {
        this.errorListener = listener;
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setMarker(MarkerBase marker) {
        this.marker = marker;
    }

    public void start() {
    }
}
