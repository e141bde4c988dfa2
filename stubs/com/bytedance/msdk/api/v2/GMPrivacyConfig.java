// Stand-in for the GroMore (Pangle mediation) SDK, not served here: the privacy switches an app hands to the SDK.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isCanUsePhoneState() {
        return true;
    }
}
