/*
 * Opens VipCenterActivity with an optional previous-page value stored as a single extra.
 */
package app.goods.view.list;

import android.content.Context;
import android.content.Intent;

import app.camera.wallpaper.LookupHelper;
import syleVel.VipCenterActivity;

/**
 * 启动 VipCenterActivity。
 */
public final class PayResultLauncher {

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * prePage may be null; it goes under the same looked-up key that PayIntents uses for its first
     * boolean flag.
     */
    public static void start(Context context, String prePage) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        intent.putExtra(
                LookupHelper.lookup("BBJNJww+C0syXA=="), prePage);
        context.startActivity(intent);
    }
}
