// Stand-in for the maker's login SDK (app.api.request.FlowEight, one login flavor; not served by any registry): signs in with an account of its own, see SignInFlow.
package app.api.request;

import app.login.session.HostContext;

public class FlowEight extends SignInFlow {
    public FlowEight(HostContext host, int flavor) {
        super(host, flavor);
    }
}
