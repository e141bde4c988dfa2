/*
 * Robolectric tests for the VIP purchase page and the VIP centre. Their work hops threads, so
 * idleUntil pumps the main looper until a condition holds. The purchase tests reach the
 * VipBuyFragment inside the page's dialogFragment and feed it goods or a loading state. They then
 * watch toasts, VipManager's flag and started activities. The centre tests build VipCenterActivity
 * from the intent PayResultLauncher starts, wait for its progress bar to go, and then check the
 * signed-out title or push pages of orders through onOrderListLoaded.
 */
package com.brilaria.lazyprofit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.lazyprofit.bean.VipOrder;
import com.data.VipGoods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.camera.wallpaper.LookupHelper;
import app.camera.wallpaper.ViewIds;
import app.goods.view.list.PayResultLauncher;
import app.loadmore.footer.LoadMoreAdapter;
import app.payment.core.PayManager;
import app.vip.purchase.VipBuyFragment;
import common.StringRes;
import syleVel.VipCenterActivity;
import vip.sdk.account.VipManager;

@RunWith(RobolectricTestRunner.class)
public class VipBuyActivityTest {

    /** Runs the main looper until the condition holds (the coroutines hop to Dispatchers.IO and back). */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds with a 10 ms sleep each bound the wait to about 2 s of sleeping. If the
        // condition never holds, the loop just ends and the caller's asserts fail instead of the
        // test hanging.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever the final round posted, even when the condition was already
        // true on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyPageOffersNoGoodsAndAPurchaseFailsLeavingTheUserNotVip() throws Exception {
        // VipManager.INSTANCE is a singleton that outlives a single page, so its flag is set
        // before the page is built.
        VipManager.INSTANCE.setVip(false);
        VipBuyActivity page = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView goods = page.findViewById(ViewIds.recyclerView);
        // The fragment only exists as the first child of dialogFragment once the page is set up
        // and the looper has run.
        VipBuyFragment buy = (VipBuyFragment) page.dialogFragment.getChildFragmentManager().getFragments().get(0);
        // A condition that is never true makes idleUntil run all 200 rounds. This gives the goods
        // load its full time before the empty list is asserted.
        idleUntil(() -> false);
        assertEquals(0, goods.getAdapter().getItemCount());

        // a goods as the server would list it; buying it asks the VIP server for an order, which fails
        JSONObject offered = new JSONObject().put("goodsId", "vip_month").put("price", "18.00")
                .put("extra", new JSONObject().put("position", "top").put("isHidden", LookupHelper.lookup("UQ==")));
        // The goods are parsed from JSON with Gson, as a server list would be, so the adapter
        // count goes from 0 to 1.
        buy.showGoods(Collections.singletonList(new Gson().fromJson(offered.toString(), VipGoods.class)));
        assertEquals(1, goods.getAdapter().getItemCount());
        // Clearing the toasts first means the latest toast can only come from this click.
        ShadowToast.reset();
        page.findViewById(ViewIds.tv_buy_vip).performClick();
        // The expected toast text is read through a raw resource id, and the wait below ends as
        // soon as that text is the latest toast.
        String failed = page.getString(2131887178);
        idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(VipManager.INSTANCE.isVip());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aRefusedPaymentTakesTheLoadingAwayAndSaysSo() throws Exception {
        VipBuyActivity page = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VipBuyFragment buy = (VipBuyFragment) page.dialogFragment.getChildFragmentManager().getFragments().get(0);
        // showLoading must put up a dialog, which is kept as the latest dialog so the test can
        // later see it dismissed.
        buy.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // the pay SDK's answer is handed to the page waiting for it, as the pay result handlers do
        PayManager.INSTANCE.notifyPayFailed("cancelled");
        String failed = page.getString(StringRes.payment_failed);
        // The failure toast and the dismissal only happen once posted work on the main looper has
        // run.
        idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(loading.isShowing());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theVipCentreOpensAsItsLauncherOpensIt() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the host. The centre is built from that intent so it
        // gets exactly the extras the launcher sets.
        PayResultLauncher.start(page);
        VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View loading = centre.findViewById(ViewIds.circle_progress_bar);
        // The progress bar turning GONE marks the end of the first order load.
        idleUntil(() -> loading.getVisibility() == View.GONE);

        // the orders are loaded: the loading is gone, the signed-out user is offered the VIP
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("开通会员", ((TextView) centre.findViewById(ViewIds.tv_user_name)).getText().toString());
    }

    @Test
    public void theVipCentresNextPageOfOrdersFollowsItsFirstPage() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PayResultLauncher.start(page);
        VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View loading = centre.findViewById(ViewIds.circle_progress_bar);
        idleUntil(() -> loading.getVisibility() == View.GONE);

        // the order loader hands over the first page, then the next one when the list is scrolled to its end
        List<VipOrder> orders = new ArrayList<>();
        // Four orders that differ only in id make the list comparison check both count and order.
        for (String id : new String[]{"1", "2", "3", "4"}) {
            orders.add(new VipOrder("user", id, 1, 0L, 0L, 0L, "VIP", "channel", "18.00", 1, 1));
        }
        // The first call passes false, false with three orders and the second passes true, true
        // with the fourth. The adapter's list must then equal all four in order, so the second
        // page is appended rather than swapped in.
        centre.onOrderListLoaded(false, false, orders.subList(0, 3));
        // Idling after each call lets the adapter apply its posted update before the next one.
        shadowOf(Looper.getMainLooper()).idle();
        centre.onOrderListLoaded(true, true, orders.subList(3, 4));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = centre.findViewById(ViewIds.recyclerView);
        assertEquals(orders, ((LoadMoreAdapter<?>) list.getAdapter()).getDataList());
    }
}
