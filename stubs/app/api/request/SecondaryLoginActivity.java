// Stand-in for the maker's login SDK (app.api.request.SecondaryLoginActivity, one login flavor; not served by any registry): fails every login, see UnavailableFlow.
package app.api.request;

import app.login.session.HostContext;

public class SecondaryLoginActivity extends UnavailableFlow {
    public SecondaryLoginActivity(HostContext host, int flavor) {
        super(host, flavor);
    }
}
