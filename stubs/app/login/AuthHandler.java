// Stand-in for the maker's login SDK (app.login.AuthHandler; not served by any registry): holds the login config the app hands the SDK at start.
package app.login;

import app.login.session.LoginConfig;

public final class AuthHandler {
    private static volatile LoginConfig config;

    private AuthHandler() {
    }

    public static LoginConfig getConfig() {
        return config;
    }

    public static void setConfig(LoginConfig loginConfig) {
        config = loginConfig;
    }
}
