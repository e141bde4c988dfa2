// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (com.alipay.sdk:alipaysdk-android, a vendor pay SDK): pays nothing, every order answers "not paid".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as the SDK does for an order that was not paid: resultStatus 4000. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once; Alipay's payV2 blocks its thread until the user finishes or leaves the
        // payment.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "not paid");
        return result;
    }
}
