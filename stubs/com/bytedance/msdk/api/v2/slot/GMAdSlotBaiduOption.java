// Stand-in for the GroMore (Pangle mediation) SDK, not served here: the Baidu options of an ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
