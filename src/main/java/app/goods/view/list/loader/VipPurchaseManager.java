/*
 * Runs the presenter logic of the VIP purchase screen: it loads goods into a shared list, starts
 * payments, and after a payment or a status check asks again for VIP status, retrying through a
 * main-thread handler. Payment results arrive through the listener that the constructor registers
 * on PayManager. That listener logs an event, updates the view and answers the callback stored by
 * purchase. Status checks run as coroutines that fetch rights on the IO dispatcher and then either
 * report the status or fall back to pollStatus, whose delayed messages go to PollHandler.
 * goodsList, goodsId, pendingCallback and retryCount are shared between these paths, so purchase
 * must run before a payment result if that result is to be reported with the right goods id and
 * callback.
 */
package app.goods.view.list.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.brilaria.lazyprofit.bean.GoodsExtra;
import com.data.VipGoods;

import syleVel.WechatLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.prefs2.PrefsStore;
import app.goods.base.utils.EventBusHelper;
import app.media.store.cache.ScreenUtils;
import app.goods.common.StringDecoder;
import app.calendar.VipRights;
import vip.sdk.account.VipManager;
import app.install.dialog.ToastUtils;
import app.goods.helper.UserHelper;
import app.goods.model.UserInfo;
import app.goods.mvp.vip.IVipPresenter;
import app.goods.mvp.vip.IVipView;
import app.goods.mvp.vip.base.BaseVipPresenter;
import app.goods.platform.login.LoginHelper;
import app.core.stats.report.EventTracker;
import app.goods.view.list.BindGoodsStore;
import app.goods.view.list.page.VipPageView;
import app.payment.core.PayManager;
import app.payment.core.PayResultListener;
import app.core.internal.AppUtils;
import app.sampling.probe.SyncFacade;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Most fields are plain public state that the payment listener and the coroutines read when they
 * run, not when they are created.
 */
public final class VipPurchaseManager extends BaseVipPresenter implements IVipPresenter {
    /**
     * Run by handleStatus when the status code is 1 and the user is already VIP; if it is null,
     * nothing runs.
     */
    public Function0<Unit> action;
    public String subject;
    /**
     * Position in the 10s/30s/60s retry schedule of pollStatus; reset to 0 after a confirmed check
     * or once the schedule runs out.
     */
    public int retryCount;
    /**
     * Null until assigned; while it is null, hasPayableGoods returns false, getBindGoodsId returns
     * an empty string and parsePrice returns 0.0.
     */
    public List<VipGoods> goodsList;
    public IAPCommonApi.IAPCallback resultCallback;
    public String serviceName;
    /**
     * Set by purchase and read when a payment result arrives, so the logged event, the price and
     * the bind-goods save all refer to the last goods passed to purchase.
     */
    public String goodsId;
    public boolean active;
    public boolean vipOnly;
    public String redirectUrl;
    public int pollCount;
    /**
     * Set by handleResult once an expiry lies more than ten years ahead and never cleared in this
     * class; while it is true, purchase refuses every payment.
     */
    public boolean lifetimeVip;
    /**
     * Callback from the latest purchase call; the payment listener answers it with success or
     * failure, and it may be null.
     */
    public IAPCommonApi.IAPCallback pendingCallback;
    public PayListener listener;
    public final int requestCode;
    /**
     * Handler on the main looper that receives poll and check messages; release empties its queue.
     */
    public final PollHandler pollHandler;

    public VipPurchaseManager() {
        requestCode = 10035;
        new ArrayList<>();
        // The listener reads goodsId and pendingCallback when a result arrives, not when it is
        // registered.
        PayManager.INSTANCE.setPayResultListener(new PayResultListener() {
            @Override
            public void onPayFailed(String reason) {
                String serviceName = VipPurchaseManager.this.getServiceName();
                String channel = SyncFacade.impl.getString(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                String vipType = StringDecoder.decode(VipPurchaseManager.this.isVipOnly()
                        ? "" : "");
                String subject = VipPurchaseManager.this.getSubject();
                String redirectUrl = VipPurchaseManager.this.getRedirectUrl();
                String goodsId = VipPurchaseManager.access$getGoodsId(VipPurchaseManager.this);
                VipPurchaseManager manager = VipPurchaseManager.this;
                // The price comes from goodsList, so an unknown goods id or a price that is not a
                // number gives 0.0.
                double price = VipPurchaseManager.access$parsePrice(manager,
                        VipPurchaseManager.access$getGoodsId(manager));
                EventTracker.logEvent(StringDecoder.decode(""),
                        null, null, null, serviceName, vipType, subject, null, null, channel, null, redirectUrl,
                        StringDecoder.decode(""), reason, goodsId, price, 1422, null);
                // The pending callback hears of the failure only after the event is logged; a null
                // callback is skipped.
                IAPCommonApi.IAPCallback callback = VipPurchaseManager.access$getPendingCallback(VipPurchaseManager.this);
                if (callback != null) {
                    callback.onResult(IAPResult.fail(StringDecoder.decode("")));
                }
                IVipView view = VipPurchaseManager.this.getView();
                VipPageView pageView;
                // Only a VipPageView is told of the failure; any other view type hears nothing.
                if (view instanceof VipPageView) {
                    pageView = (VipPageView) view;
                } else {
                    pageView = null;
                }
                if (pageView != null) {
                    pageView.onPayFailed();
                }
            }

            @Override
            public void onPaySuccess() {
                String channel = SyncFacade.impl.getString(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                String serviceName = VipPurchaseManager.this.getServiceName();
                String vipType = StringDecoder.decode(VipPurchaseManager.this.isVipOnly()
                        ? "" : "");
                String subject = VipPurchaseManager.this.getSubject();
                String redirectUrl = VipPurchaseManager.this.getRedirectUrl();
                String goodsId = VipPurchaseManager.access$getGoodsId(VipPurchaseManager.this);
                VipPurchaseManager manager = VipPurchaseManager.this;
                double price = VipPurchaseManager.access$parsePrice(manager,
                        VipPurchaseManager.access$getGoodsId(manager));
                EventTracker.logEvent(StringDecoder.decode(""),
                        null, null, null, serviceName, vipType, subject, null, null, channel, null, redirectUrl,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), goodsId, price, 1422, null);
                // Bind goods are recorded only for payable goods with a non-empty bind id;
                // purchase lets goods with a bind id through only once this store contains them.
                String purchasedGoodsId = VipPurchaseManager.access$getGoodsId(VipPurchaseManager.this);
                VipPageView pageView = null;
                if (purchasedGoodsId != null) {
                    VipPurchaseManager owner = VipPurchaseManager.this;
                    boolean payable = VipPurchaseManager.access$hasPayableGoods(owner, purchasedGoodsId);
                    CharSequence bindGoodsId;
                    if (payable) {
                        bindGoodsId = VipPurchaseManager.access$getBindGoodsId(owner, purchasedGoodsId);
                    } else {
                        bindGoodsId = null;
                    }
                    if (payable && bindGoodsId != null && bindGoodsId.length() > 0) {
                        BindGoodsStore.INSTANCE.save(AppUtils.getContext(), purchasedGoodsId);
                    }
                }
                // VIP is set locally at once; the message below then asks PollHandler to confirm,
                // with arg2 = 1, the same first-purchase encoding that pollStatus uses.
                VipManager.INSTANCE.setVip(true);
                Message message = Message.obtain();
                message.arg1 = 1000;
                message.arg2 = 1;
                VipPurchaseManager.access$getPollHandler(VipPurchaseManager.this).sendMessage(message);
                IVipView view = VipPurchaseManager.this.getView();
                if (view instanceof VipPageView) {
                    pageView = (VipPageView) view;
                }
                if (pageView != null) {
                    pageView.onPaySuccess();
                }
                IAPCommonApi.IAPCallback callback = VipPurchaseManager.access$getPendingCallback(VipPurchaseManager.this);
                if (callback != null) {
                    callback.onResult(IAPResult.success());
                }
            }
        });
        Looper mainLooper = Looper.getMainLooper();
        pollHandler = new PollHandler(this, mainLooper);
    }

    /**
     * Default-argument helper: bit 1 of mask discards the passed flag and uses false, so mask 1
     * with true gives loadGoods(false).
     */
    public static void loadGoods$default(VipPurchaseManager manager, boolean isFirstPurchase, int mask,
            Object unused) {
        manager.loadGoods((mask & 1) != 0 ? false : isFirstPurchase);
    }

    /**
     * These static bridges let the listener and coroutine classes reach members of this class by
     * passing the manager in explicitly.
     */
    public static final void access$handleResult(VipPurchaseManager manager,
            VipRights status, IAPCommonApi.IAPCallback callback) {
        manager.handleResult(status, callback);
    }

    public static final int access$getPollCount(VipPurchaseManager manager) {
        return manager.pollCount;
    }

    public static final void access$pollStatus(VipPurchaseManager manager, boolean isFirstPurchase) {
        manager.pollStatus(isFirstPurchase);
    }

    public static final void access$setPollCount(VipPurchaseManager manager, int count) {
        manager.pollCount = count;
    }

    public static final void access$loadGoods(VipPurchaseManager manager, boolean isFirstPurchase) {
        manager.loadGoods(isFirstPurchase);
    }

    public static final String access$getBindGoodsId(VipPurchaseManager manager, String goodsId) {
        return manager.getBindGoodsId(goodsId);
    }

    public static final PollHandler access$getPollHandler(VipPurchaseManager manager) {
        return manager.pollHandler;
    }

    public static final void access$handleStatus(VipPurchaseManager manager, int code, long expiry) {
        manager.handleStatus(code, expiry);
    }

    public static final IAPCommonApi.IAPCallback access$getPendingCallback(VipPurchaseManager manager) {
        return manager.pendingCallback;
    }

    public static final double access$parsePrice(VipPurchaseManager manager, String goodsId) {
        return manager.parsePrice(goodsId);
    }

    public static final void access$setGoodsList(VipPurchaseManager manager, List list) {
        manager.goodsList = list;
    }

    public static final boolean access$hasPayableGoods(VipPurchaseManager manager, String goodsId) {
        return manager.hasPayableGoods(goodsId);
    }

    public static final void access$setRetryCount(VipPurchaseManager manager, int count) {
        manager.retryCount = count;
    }

    /**
     * Bit 2 of mask replaces the callback with null, so mask 2 gives checkVipStatus(flag, null);
     * bit 1 has no effect here.
     */
    public static void checkVipStatus$default(VipPurchaseManager manager, boolean isFirstPurchase,
            IAPCommonApi.IAPCallback callback, int mask, Object unused) {
        manager.checkVipStatus(isFirstPurchase, (mask & 2) != 0 ? null : callback);
    }

    public static final String access$getGoodsId(VipPurchaseManager manager) {
        return manager.goodsId;
    }

    @Override
    public void release() {
        super.release();
        // Dropping queued poll and check messages keeps delayed retries from running after
        // release.
        pollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Scans each entry with the given id and returns true at the first one whose extra has the
     * matching pay mode; entries without an extra never match, so duplicate ids are tolerated.
     */
    public final boolean hasPayableGoods(String goodsId) {
        List<VipGoods> goods = goodsList;
        if (goods != null) {
            for (VipGoods item : goods) {
                if (Intrinsics.areEqual(item.getGoodsId(), goodsId)) {
                    GoodsExtra extra = item.getExtra();
                    if (Intrinsics.areEqual(extra == null ? null : extra.getPayMode(),
                            StringDecoder.decode(""))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void setAction(Function0<Unit> newAction) {
        action = newAction;
    }

    public void scheduleCheck() {
        IVipView view = getView();
        Context context;
        if (view == null) {
            context = null;
        } else {
            context = view.getViewContext();
        }
        // A missing view or view context means the presenter is detached, so nothing is scheduled.
        if (context == null) {
            return;
        }
        // The stored flag defaults to true, so the first call sends a check message with arg1 2000
        // and clears the flag; each later call only loads goods without the first-purchase flag.
        if (PrefsStore.getBoolean(StringDecoder.decode(""),
                context, StringDecoder.decode(""), true)) {
            Message checkMessage = Message.obtain();
            checkMessage.arg1 = 2000;
            pollHandler.sendMessage(checkMessage);
            PrefsStore.putBoolean(StringDecoder.decode(""),
                    context, StringDecoder.decode(""), false);
        } else {
            loadGoods$default(this, false, 1, null);
        }
    }

    public final void checkVipStatus(boolean isFirstPurchase, IAPCommonApi.IAPCallback callback) {
        IVipView view = getView();
        Context context;
        if (view == null) {
            context = null;
        } else {
            context = view.getViewContext();
        }
        if (context == null) {
            return;
        }
        // When offline, only a toast is shown and no poll is scheduled, so any retry chain stops
        // here.
        if (!ScreenUtils.isNetworkAvailable(context)) {
            ToastUtils.showToastAsync(context, AppUtils.getContext().getString(2131887178));
            return;
        }
        // The coroutine body is a state machine: label 0 starts the IO request, and label 1
        // resumes with its result.
        final class PurchaseSuspend extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = label;
                done: {
                    failed: {
                        if (state != 0) {
                            if (state != 1) {
                                // Any other label means the body was resumed in a state it does
                                // not have.
                                throw new IllegalStateException(StringDecoder.decode(""));
                            }
                            try {
                                // If the coroutine resumes with a failed result, this throws and
                                // control goes to the polling fallback.
                                ResultKt.throwOnFailure(result);
                            } catch (Exception e) {
                                break failed;
                            }
                        } else {
                            ResultKt.throwOnFailure(result);
                            try {
                                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                                // Fetches VipRights off the main thread; the result may be null.
                                SuspendResultTask statusRequest = new SuspendResultTask(null);
                                // label is set before the call so that a suspended call resumes in
                                // the state-1 branch.
                                label = 1;
                                result = BuildersKt.withContext(dispatcher, statusRequest, this);
                                // When the call suspends, the dispatcher later calls invokeSuspend
                                // again with the result.
                                if (result == suspended) {
                                    return suspended;
                                }
                            } catch (Exception e) {
                                break failed;
                            }
                        }
                        try {
                            VipRights status = (VipRights) result;
                            // Only status 1 counts as confirmed; null or any other status leads to
                            // another poll.
                            if (status != null && status.getStatus() == 1) {
                                VipPurchaseManager.access$handleResult(VipPurchaseManager.this,
                                        status, callback);
                                // handleStatus runs only on the first-purchase path, while the
                                // callback is answered on both paths.
                                if (isFirstPurchase) {
                                    VipPurchaseManager.access$handleStatus(VipPurchaseManager.this,
                                            status.getStatus(),
                                            status.getExpireTime());
                                }
                                // Reset so that the next failed check starts again from the
                                // 10-second delay.
                                VipPurchaseManager.access$setRetryCount(VipPurchaseManager.this, 0);
                                return Unit.INSTANCE;
                            }
                            VipPurchaseManager.access$pollStatus(VipPurchaseManager.this, isFirstPurchase);
                            break done;
                        } catch (Exception e) {
                            // fall through to polling again
                        }
                    }
                    // Reached when the request or the result handling throws; like an unconfirmed
                    // status, it schedules the next retry.
                    VipPurchaseManager.access$pollStatus(VipPurchaseManager.this, isFirstPurchase);
                }
                return Unit.INSTANCE;
            }

            public PurchaseSuspend(Continuation<?> completion) {
                super(2, (Continuation<Object>) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each launch builds a fresh instance through create, so label starts at 0.
                return (Continuation<Unit>) (Continuation) new PurchaseSuspend(completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((PurchaseSuspend) (Object) create(scope, completion))
                        .invokeSuspend(Unit.INSTANCE);
            }
        }
        launch(new PurchaseSuspend(null));
    }

    public final String getSubject() {
        return subject;
    }

    public final boolean isVipPurchasable() {
        // True for a logged-in user who is not yet VIP; onPurchaseClick uses it to choose between
        // the login screen and payment.
        return LoginHelper.isLoggedIn()
                && !VipManager.INSTANCE.isVip();
    }

    public final String getServiceName() {
        return serviceName;
    }

    public final boolean isActive() {
        return active;
    }

    /** Re-checks the VIP status after 10s, 30s and 60s, then falls back to the stored state. */
    public final void pollStatus(boolean isFirstPurchase) {
        // arg1 1000 is the same message kind that onPaySuccess sends; arg2 encodes the flag as 1
        // for a first purchase and 2 otherwise.
        Message pollMessage = Message.obtain();
        pollMessage.arg1 = 1000;
        pollMessage.arg2 = isFirstPurchase ? 1 : 2;
        // Worked schedule: retryCount 0 waits 10000 ms, 1 waits 30000 ms and 2 waits 60000 ms,
        // each followed by the increment below; at 3, or any other value, no message is sent.
        if (retryCount == 0) {
            pollHandler.sendMessageDelayed(pollMessage, 10000L);
        } else if (retryCount == 1) {
            pollHandler.sendMessageDelayed(pollMessage, 30000L);
        } else if (retryCount != 2) {
            // With the retries used up, the stored expiry and status are read, both defaulting to
            // 0, so an empty store makes handleStatus do nothing.
            long expiry = PrefsStore.getLong(StringDecoder.decode(""),
                    AppUtils.getContext(),
                    StringDecoder.decode(""), 0L);
            int status = PrefsStore.getInt(StringDecoder.decode(""),
                    AppUtils.getContext(),
                    StringDecoder.decode(""), 0);
            if (isFirstPurchase) {
                handleStatus(status, expiry);
            }
            // The reset and early return skip the increment, so a later call starts again at 10
            // seconds.
            retryCount = 0;
            return;
        } else {
            pollHandler.sendMessageDelayed(pollMessage, 60000L);
        }
        retryCount++;
    }

    /**
     * Returns the first price that parses among entries with this id; a price that fails to parse,
     * including null, is skipped and the scan goes on, ending with 0.0.
     */
    public final double parsePrice(String goodsId) {
        List<VipGoods> goods = goodsList;
        if (goods != null) {
            for (VipGoods item : goods) {
                if (Intrinsics.areEqual(item.getGoodsId(), goodsId)) {
                    try {
                        Result.Companion companion = Result.Companion;
                        return Double.parseDouble(item.getPrice());
                    } catch (Throwable e) {
                        Result.Companion companion = Result.Companion;
                        ResultKt.createFailure(e);
                    }
                }
            }
        }
        return 0.0;
    }

    public final void loadGoods(boolean isFirstPurchase) {
        IVipView view = getView();
        Context context;
        if (view == null) {
            context = null;
        } else {
            context = view.getViewContext();
        }
        if (context == null) {
            return;
        }
        // VipGoodsLoader runs as a coroutine with the view context and receives the flag
        // unchanged.
        launch(new VipGoodsLoader(context, this, isFirstPurchase, null));
    }

    public final void startPurchaseFlow(Context context, int payMode, String goodsId) {
        // With no callback, payment results reach only the view and the event log.
        purchase(context, payMode, goodsId, null);
    }

    public final void setActive(boolean z) {
        active = z;
    }

    public final void setSubject(String str) {
        subject = str;
    }

    public final void setRedirectUrl(String str) {
        redirectUrl = str;
    }

    public List<VipGoods> getGoodsList() {
        return goodsList;
    }

    public final PayListener getListener() {
        return listener;
    }

    public final IAPCommonApi.IAPCallback getResultCallback() {
        return resultCallback;
    }

    public final void handleResult(VipRights status,
            IAPCommonApi.IAPCallback callback) {
        // The map carries a single flag, 1 for a lifetime membership and 0 otherwise, under a key
        // from StringDecoder.
        HashMap<String, Object> map = new HashMap<>();
        // An expiry more than ten years ahead counts as a lifetime membership
        if (status.getExpireTime() - System.currentTimeMillis() > 315360000000L) {
            // Example: an expiry 11 years ahead differs from now by 346896000000 ms, which exceeds
            // the 315360000000 ms limit (3650 days), so the flag is set and stays true.
            lifetimeVip = true;
            map.put(StringDecoder.decode(""), 1);
        } else {
            map.put(StringDecoder.decode(""), 0);
        }
        // Unlike purchase, nothing is stored here; a null callback simply gets no result.
        if (callback != null) {
            callback.onResult(IAPResult.success(map));
        }
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final boolean isVipOnly() {
        return vipOnly;
    }

    public final String getRedirectUrl() {
        return redirectUrl;
    }

    public final void refreshUserInfo() {
        // The update runs when UserHelper invokes this callback after its refresh; the name is
        // shown only for a non-null user and a VipPageView.
        UserHelper.INSTANCE.refreshUserInfo(new Function0() {
            @Override
            public Object invoke() {
                updateView();
                return Unit.INSTANCE;
            }

            public void updateView() {
                UserInfo userInfo = UserHelper.INSTANCE.getUserInfo();
                if (userInfo != null) {
                    IVipView view = VipPurchaseManager.this.getView();
                    VipPageView pageView;
                    if (view instanceof VipPageView) {
                        pageView = (VipPageView) view;
                    } else {
                        pageView = null;
                    }
                    if (pageView != null) {
                        pageView.showUserInfo(userInfo.getName());
                    }
                }
            }
        });
    }

    public final void setVipOnly(boolean z) {
        vipOnly = z;
    }

    public final void setServiceName(String str) {
        serviceName = str;
    }

    public void onPurchaseClick(int payMode, String goodsId) {
        IVipView view = getView();
        Context context;
        if (view == null) {
            context = null;
        } else {
            context = view.getViewContext();
        }
        if (context == null) {
            return;
        }
        // A logged-in user who is not VIP is sent to the login activity with the redirect URL and
        // no payment starts; otherwise payment goes ahead.
        if (isVipPurchasable()) {
            WechatLoginActivity.startActivity(context, StringDecoder.decode(""),
                    redirectUrl);
            return;
        }
        startPurchaseFlow(context, payMode, goodsId);
    }

    public final void purchase(Context context, int payMode, String goodsId, IAPCommonApi.IAPCallback callback) {
        // goodsId and pendingCallback are stored before any check, so they are replaced even when
        // this call is refused.
        this.goodsId = goodsId;
        pendingCallback = callback;
        // A lifetime member is refused with a toast and a failure result that carries the same
        // message.
        if (lifetimeVip) {
            ToastUtils.showToastAsync(context,
                    context.getString(2131886124));
            if (callback != null) {
                callback.onResult(IAPResult.fail(context.getString(2131886124)));
            }
            return;
        }
        // Bind goods apply only to payable goods; getBindGoodsId returns an empty string for
        // unknown ids, and the length check treats that as none.
        boolean payable = hasPayableGoods(goodsId);
        String bindGoodsId = payable ? getBindGoodsId(goodsId) : null;
        boolean hasBindGoods;
        if (payable && bindGoodsId != null && bindGoodsId.length() > 0) {
            hasBindGoods = true;
        } else {
            hasBindGoods = false;
        }
        // Goods with a bind id need an entry in BindGoodsStore, which onPaySuccess writes; without
        // it, a toast is shown and the callback receives no result.
        if (hasBindGoods && !BindGoodsStore.INSTANCE.contains(context, goodsId)) {
            ToastUtils.show(context, context.getString(2131886673), 0);
            return;
        }
        // StartPayTask receives everything computed here, including the bind id and whether it
        // applies.
        launch(new StartPayTask(context, callback, this, payMode, payable, goodsId, bindGoodsId, hasBindGoods, null));
    }

    public final void handleStatus(int code, long expiry) {
        // Only code 1 acts; other codes, including the 0 default from pollStatus, are ignored.
        if (code == 1) {
            // Event 6 is posted before the branch, for VIP and non-VIP users alike.
            EventBusHelper.post(new EventBusHelper.Event<>(6));
            if (VipManager.INSTANCE.isVip()) {
                Function0<Unit> vipAction = action;
                if (vipAction != null) {
                    vipAction.invoke();
                }
            } else {
                IVipView view = getView();
                Context context;
                if (view == null) {
                    context = null;
                } else {
                    context = view.getViewContext();
                }
                if (context == null) {
                    return;
                }
                // Starting login for a result needs an Activity, so any other context opens
                // nothing; request code 5001 identifies the result.
                if (context instanceof Activity) {
                    WechatLoginActivity.startActivityForResult((Activity) context,
                            StringDecoder.decode(""), redirectUrl, 5001);
                }
            }
        }
    }

    public final boolean isLifetimeVip() {
        return lifetimeVip;
    }

    /**
     * The first entry with this id and a non-null extra decides; its bind id may itself be null,
     * which purchase and onPaySuccess treat as having no bind goods.
     */
    public final String getBindGoodsId(String goodsId) {
        List<VipGoods> goods = goodsList;
        if (goods != null) {
            for (VipGoods item : goods) {
                if (Intrinsics.areEqual(item.getGoodsId(), goodsId)) {
                    GoodsExtra extra = item.getExtra();
                    if (extra == null) {
                        continue;
                    }
                    return extra.getBindGoodsId();
                }
            }
        }
        return "";
    }

    public final void onGoodsSelected(String goodsId) {}

    /**
     * Receives the id of a created order; the instance is held in listener and exposed through
     * getListener.
     */
    public interface PayListener {
        void onOrderCreated(String orderId);
    }
}
