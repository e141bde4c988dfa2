// Stand-in for the maker's login SDK (app.api.request.FlowTwelve, one login flavor; not served by any registry): fails every login, see UnavailableFlow.
package app.api.request;

import app.login.session.HostContext;

public class FlowTwelve extends UnavailableFlow {
    public FlowTwelve(HostContext host, int flavor) {
        super(host, flavor);
    }
}
