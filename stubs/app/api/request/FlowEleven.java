// Stand-in for the maker's login SDK (app.api.request.FlowEleven, one login flavor; not served by any registry): signs in with an account of its own, see SignInFlow.
package app.api.request;

import app.login.session.HostContext;

public class FlowEleven extends SignInFlow {
    public FlowEleven(HostContext host, int flavor) {
        super(host, flavor);
    }
}
