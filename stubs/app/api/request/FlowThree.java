// Stand-in for the maker's login SDK (app.api.request.FlowThree, one login flavor; not served by any registry): signs in with an account of its own, see SignInFlow.
package app.api.request;

import app.login.session.HostContext;

public class FlowThree extends SignInFlow {
    public FlowThree(HostContext host, int flavor) {
        super(host, flavor);
    }
}
