// Stand-in for the maker's login SDK (app.api.request.LoginActivity, one login flavor; not served by any registry): fails every login, see UnavailableFlow.
package app.api.request;

import app.login.session.HostContext;

public class LoginActivity extends UnavailableFlow {
    public LoginActivity(HostContext host, int flavor) {
        super(host, flavor);
    }
}
