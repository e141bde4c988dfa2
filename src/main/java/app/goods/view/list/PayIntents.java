/*
 * Helpers that open InspirationShareActivity, either plainly from any Context or from an Activity
 * that expects a result. Each short overload fills in a default and calls the next longer one, so
 * all values end up in the longest start or startForResult. Only those two methods build the
 * Intent. They store the values as extras under keys resolved by LookupHelper.lookup.
 */
package app.goods.view.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.camera.wallpaper.LookupHelper;
import syleVel.InspirationShareActivity;

/**
 * 启动 InspirationShareActivity 并传入附加参数的辅助方法。
 */
public final class PayIntents {

    /**
     * Defaults the product name to null; the chain then sets false for both flags and null for the
     * price.
     */
    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String productName) {
        start(context, productName, false);
    }

    public static void start(Context context, String productName, boolean payFlag) {
        start(context, productName, payFlag, false);
    }

    public static void start(Context context, String productName, boolean payFlag,
            boolean isLogin) {
        start(context, productName, payFlag, isLogin, null);
    }

    /**
     * Puts the four extras in a fixed order under looked-up keys, then launches the screen. Null
     * values are still stored, so the receiver finds each key present but holding null.
     */
    public static void start(Context context, String productName, boolean payFlag, boolean isLogin,
            String price) {
        // An explicit Intent aimed at the activity class, so no intent filter is involved.
        Intent intent = new Intent(context, InspirationShareActivity.class);
        intent.putExtra(
                LookupHelper.lookup("BwVLODISBUwnDgQ="),
                productName);
        intent.putExtra(
                LookupHelper.lookup("BBJNJww+C0syXA=="),
                payFlag);
        intent.putExtra(LookupHelper
                .lookup("BBJNJww+C0syXw=="), isLogin);
        intent.putExtra(LookupHelper
                .lookup("BBJNJww+C0syXg=="), price);
        context.startActivity(intent);
    }

    /**
     * Defaults the product id to null. Later overloads add a null name, request code 0 and false
     * for all three flags.
     */
    public static void startForResult(Activity activity) {
        startForResult(activity, null);
    }

    public static void startForResult(Activity activity, String productId) {
        startForResult(activity, productId, null);
    }

    public static void startForResult(Activity activity, String productId, String productName) {
        startForResult(activity, productId, productName, 0);
    }

    /**
     * Request code 0 is non-negative, so the result still comes back to the calling activity's
     * onActivityResult.
     */
    public static void startForResult(Activity activity, String productId, String productName,
            int requestCode) {
        startForResult(activity, productId, productName, requestCode, false);
    }

    public static void startForResult(Activity activity, String productId, String productName,
            int requestCode, boolean selectProduct) {
        startForResult(activity, productId, productName, requestCode, selectProduct, false);
    }

    public static void startForResult(Activity activity, String productId, String productName,
            int requestCode, boolean selectProduct, boolean forCreate) {
        startForResult(activity, productId, productName, requestCode, selectProduct, forCreate,
                false);
    }

    /**
     * The three booleans reuse the keys that start uses for payFlag, isLogin and price. From here,
     * forCreate takes the payFlag key, selectProduct the isLogin key, and payFlag the price key.
     */
    public static void startForResult(Activity activity, String productId, String productName,
            int requestCode, boolean selectProduct, boolean forCreate, boolean payFlag) {
        Intent intent = new Intent(activity, InspirationShareActivity.class);
        // productId shares its key with the productName extra in start, while productName below
        // gets a separate key.
        intent.putExtra(
                LookupHelper.lookup("BwVLODISBUwnDgQ="),
                productId);
        intent.putExtra(
                LookupHelper.lookup("BwVLODIHBlgy"),
                productName);
        intent.putExtra(
                LookupHelper.lookup("BBJNJww+C0syXA=="),
                forCreate);
        intent.putExtra(LookupHelper
                .lookup("BBJNJww+C0syXw=="), selectProduct);
        intent.putExtra(LookupHelper
                .lookup("BBJNJww+C0syXg=="), payFlag);
        // The activity gets the outcome in onActivityResult, tagged with requestCode, so callers
        // can match it to this launch.
        activity.startActivityForResult(intent, requestCode);
    }
}
