// Stand-in for the maker's login SDK (app.api.request.FlowEight, one login flavor; not served by any registry): fails every login, see UnavailableFlow.
package app.api.request;

import app.login.session.HostContext;

public class FlowEight extends UnavailableFlow {
    public FlowEight(HostContext host, int flavor) {
        super(host, flavor);
    }
}
