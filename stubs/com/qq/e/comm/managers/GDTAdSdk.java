// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served here: init keeps the app id and loads nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }

}
