// Stand-in for the GroMore (Pangle mediation) SDK, not served here: the callback heard when the mediation settings are loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
