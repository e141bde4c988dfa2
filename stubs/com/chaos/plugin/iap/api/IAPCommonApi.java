// Stand-in for the in-app-purchase SDK's com.chaos.plugin.iap.api.IAPCommonApi (not served by any registry): only the callback type the app uses.
package com.chaos.plugin.iap.api;

import com.chaos.plugin.iap.model.IAPResult;

public interface IAPCommonApi {

    /** Receives the result of a purchase or query. */
    interface IAPCallback {
        void onResult(IAPResult result);
    }
}
