// Stand-in for the GroMore (Pangle mediation) SDK, not served here: the base of the SDK's ad objects.
package com.bytedance.msdk.api.base;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public abstract class TTLoadBase {
    // No ad of a real network is ever shown here, so there is no price to tell.
    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
