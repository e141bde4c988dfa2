package syleVel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brilaria.lazyprofit.bean.VipOrder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bar.core.StatusBarHelper;
import vip.sdk.account.UserAccount;
import vip.sdk.account.VipManager;
import app.core.config.remote.FeatureFlags;
import app.image.core.ImageUrlKt;
import app.loadmore.footer.BaseActivity;
import app.loadmore.footer.BaseAdapter;
import app.loadmore.footer.LoadMoreAdapter;
import app.loadmore.footer.PageState;
import app.camera.wallpaper.LookupHelper;
import app.camera.wallpaper.ViewIds;
import app.install.dialog.ToastUtils;
import app.ui.component.ViewHelper;
import app.goods.view.list.ActivityLauncher;
import app.goods.view.list.PayIntents;
import app.pay.callback.OrderListener;
import app.goods.view.list.callback.OrderLoader;
import app.vip.order.ui.list.OrderListAdapter;
import app.goods.view.list.loader.VipOrderRefresher;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VipCenterActivity extends BaseActivity implements OrderListener {

    public String expireText;
    public OrderListAdapter orderAdapter;
    public OrderLoader presenter;
    public ClipboardManager clipboardManager;
    public String orderId;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public VipCenterActivity() {
        LookupHelper.lookup("");
    }

    public static final OrderListAdapter orderAdapterOf(VipCenterActivity activity) {
        return activity.orderAdapter;
    }

    public static final void onRefundClick(VipCenterActivity activity, View view) {
        if (FeatureFlags.isRefundInApp()) {
            ActivityLauncher.launch(activity);
        } else {
            // Otherwise the refund page is opened in a separate screen
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.addFlags(268435456);
            intent.putExtra(LookupHelper.lookup(""), activity.getString(2131886138));
            intent.putExtra(LookupHelper.lookup(""),
                    LookupHelper.lookup(""));
            activity.startActivity(intent);
        }
    }

    public static final void onBackClick(VipCenterActivity activity, View view) {
        activity.onBackPressed();
    }

    public static final void setOrderId(VipCenterActivity activity, String orderId) {
        activity.orderId = orderId;
    }

    public static final void setClipboardManager(VipCenterActivity activity, ClipboardManager manager) {
        activity.clipboardManager = manager;
    }

    public static final ClipboardManager clipboardManagerOf(VipCenterActivity activity) {
        return activity.clipboardManager;
    }

    public static final OrderLoader presenterOf(VipCenterActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void setFullScreen() {
        StatusBarHelper statusBarHelper = StatusBarHelper.getInstance(this);
        statusBarHelper.setLightStatusBar(false);
        statusBarHelper.apply();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 5001) {
            refreshUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VipOrderRefresher r0 = new VipOrderRefresher();
        register(r0);
        this.presenter = r0;
        String stringExtra = getIntent().getStringExtra(LookupHelper.lookup(""));
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.expireText = stringExtra;
        initViews();
        LoadingView loadingOverlay = (LoadingView) findCachedView(ViewIds.circle_progress_bar);
        if (loadingOverlay != null) {
            loadingOverlay.show();
        }
        OrderLoader requestListener = this.presenter;
        if (requestListener != null) {
            requestListener.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.clipboardManager = null;
    }

    public final void refreshUserInfo() {
        UserAccount userInfo = VipManager.INSTANCE.loadAccount();
        if (VipManager.INSTANCE.isAccountValid()) {
            TextView textView = (TextView) findCachedView(ViewIds.tv_expire_time);
            if (textView != null) {
                textView.setVisibility(0);
            }
        } else {
            TextView textView2 = (TextView) findCachedView(ViewIds.tv_user_name);
            if (textView2 != null) {
                textView2.setText(R.string.hmlVip);
            }
        }
        if (userInfo == null) {
            TextView textView3 = (TextView) findCachedView(ViewIds.tv_user_name);
            if (textView3 != null) {
                textView3.setText(R.string.hmlVip);
            }
            TextView textView4 = (TextView) findCachedView(ViewIds.tv_expire_time);
            if (textView4 != null) {
                textView4.setVisibility(8);
                return;
            }
            return;
        }
        RequestOptions transform = RequestOptions.circleCropTransform();
        RequestBuilder<Drawable> load = Glide.with(this)
                .load(ImageUrlKt.toWebpUrl(userInfo.getAvatarUrl()));
        load.diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.vip_default_head).dontAnimate().apply(transform).into((ImageView) findCachedView(ViewIds.iv_portrait));
        TextView textView5 = (TextView) findCachedView(ViewIds.tv_user_name);
        if (textView5 != null) {
            textView5.setText(userInfo.getNickname());
        }
        TextView textView6 = (TextView) findCachedView(ViewIds.tv_expire_time);
        if (textView6 != null) {
            textView6.setText(this.expireText);
        }
        TextView textView7 = (TextView) findCachedView(ViewIds.tv_expire_time);
        if (textView7 != null) {
            textView7.setVisibility(0);
        }
    }

    @Override
    public void onOrderListLoaded(boolean z, boolean z2, List<VipOrder> list) {
        LoadingView loadingOverlay = (LoadingView) findCachedView(ViewIds.circle_progress_bar);
        if (loadingOverlay != null) {
            loadingOverlay.hide();
        }
        LoadMoreAdapter loadMoreAdapter = this.orderAdapter;
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setState(z2 ? PageState.NO_DATA : PageState.COMPLETE);
        }
        if (z) {
            LoadMoreAdapter loadMoreAdapter2 = this.orderAdapter;
            if (loadMoreAdapter2 != null) {
                loadMoreAdapter2.setItems(list, true);
                return;
            }
            return;
        }
        BaseAdapter baseAdapter = this.orderAdapter;
        if (baseAdapter != null) {
            baseAdapter.setData(list);
        }
        if (list == null || list.isEmpty()) {
            LoadMoreAdapter loadMoreAdapter4 = this.orderAdapter;
            if (loadMoreAdapter4 != null) {
                loadMoreAdapter4.setState(PageState.NONE);
            }
            ((LinearLayout) findCachedView(ViewIds.llNoData)).setVisibility(0);
            ((LinearLayout) findCachedView(ViewIds.llRefresh)).setVisibility(8);
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
            if (recyclerView == null) {
                return;
            }
            recyclerView.setVisibility(8);
            return;
        }
        ((LinearLayout) findCachedView(ViewIds.llNoData)).setVisibility(8);
        ((LinearLayout) findCachedView(ViewIds.llRefresh)).setVisibility(8);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.recyclerView);
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(0);
        }
    }

    @Override
    public void onLoadFinished(boolean z) {
        LoadingView loadingOverlay = (LoadingView) findCachedView(ViewIds.circle_progress_bar);
        if (loadingOverlay != null) {
            loadingOverlay.hide();
        }
        if (!z) {
            ((LinearLayout) findCachedView(ViewIds.llNoData)).setVisibility(8);
            ((LinearLayout) findCachedView(ViewIds.llRefresh)).setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(8);
                return;
            }
            return;
        }
        LoadMoreAdapter loadMoreAdapter = this.orderAdapter;
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setState(PageState.NONE);
        }
    }

    public final void initViews() {
        StatusBarHelper.adjustStatusBarGap(this, findCachedView(ViewIds.statusBarGap));
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.layout_user_info);
        if (constraintLayout != null) {
            final class UserInfoClick extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onClick((ConstraintLayout) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(ConstraintLayout layout) {
                    if (!VipManager.INSTANCE.isAccountValid()) {
                        WechatLoginActivity.startActivityForResult(VipCenterActivity.this,
                                LookupHelper.lookup(""), null, 5001);
                    }
                }

                public UserInfoClick() {
                    super(1);
                }
            }
            ViewHelper.INSTANCE.bindClick(constraintLayout, new UserInfoClick());
        }
        TextView textView = (TextView) findCachedView(ViewIds.tvRefresh);
        if (textView != null) {
            final class RefreshClick extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onClick((TextView) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(TextView view) {
                    LoadingView loadingOverlay = (LoadingView) VipCenterActivity.this.findCachedView(ViewIds.circle_progress_bar);
                    if (loadingOverlay != null) {
                        loadingOverlay.show();
                    }
                    OrderLoader requestListener = VipCenterActivity.presenterOf(VipCenterActivity.this);
                    if (requestListener != null) {
                        requestListener.refresh();
                    }
                }

                public RefreshClick() {
                    super(1);
                }
            }
            ViewHelper.INSTANCE.bindClick(textView, new RefreshClick());
        }
        ImageView imageView = (ImageView) findCachedView(ViewIds.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(v -> onBackClick(this, v));
        }
        TextView textView2 = (TextView) findCachedView(ViewIds.tv_renew);
        if (textView2 != null) {
            final class RenewClick extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onClick((TextView) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(TextView view) {
                    PayIntents.start(VipCenterActivity.this,
                            LookupHelper.lookup(""));
                }

                public RenewClick() {
                    super(1);
                }
            }
            ViewHelper.INSTANCE.bindClick(textView2, new RenewClick());
        }
        TextView textView3 = (TextView) findCachedView(ViewIds.apply_for_refund);
        if (textView3 != null) {
            textView3.setOnClickListener(v -> onRefundClick(this, v));
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        if (recyclerView != null) {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                // Tapping an order copies its id to the clipboard
                final class CopyOrderIdClick extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        onItemClick(((Number) o).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void onItemClick(int i) {
                        VipCenterActivity activity = VipCenterActivity.this;
                        ClipboardManager manager = VipCenterActivity.clipboardManagerOf(activity);
                        if (manager == null) {
                            Object systemService = VipCenterActivity.this.getSystemService(LookupHelper.lookup(""));
                            if (systemService == null) {
                                throw new NullPointerException(LookupHelper.lookup(""));
                            }
                            manager = (ClipboardManager) systemService;
                        }
                        VipCenterActivity.setClipboardManager(activity, manager);
                        VipCenterActivity activity2 = VipCenterActivity.this;
                        BaseAdapter adapter = VipCenterActivity.orderAdapterOf(activity2);
                        String copiedId = null;
                        String selectedId;
                        VipOrder order;
                        if (adapter != null
                                && (order = (VipOrder) adapter.getData(i)) != null) {
                            selectedId = order.getOrderId();
                        } else {
                            selectedId = null;
                        }
                        VipCenterActivity.setOrderId(activity2, selectedId);
                        String label = LookupHelper.lookup("");
                        BaseAdapter adapter1 = VipCenterActivity.orderAdapterOf(VipCenterActivity.this);
                        if (adapter1 != null) {
                            VipOrder order1 = (VipOrder) adapter1.getData(i);
                            if (order1 != null) {
                                copiedId = order1.getOrderId();
                            }
                        }
                        ClipData clip = ClipData.newPlainText(label, copiedId);
                        ClipboardManager manager1 = VipCenterActivity.clipboardManagerOf(VipCenterActivity.this);
                        if (manager1 != null) {
                            manager1.setPrimaryClip(clip);
                        }
                        Activity toastActivity = VipCenterActivity.this;
                        ToastUtils.show(toastActivity, toastActivity.getString(2131887175));
                    }

                    public CopyOrderIdClick() {
                        super(1);
                    }
                }
                OrderListAdapter orderListAdapter = new OrderListAdapter(new CopyOrderIdClick());
                this.orderAdapter = orderListAdapter;
                if (orderListAdapter != null) {
                    final class LoadMoreAction extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }

                        public final void run() {
                            OrderLoader requestListener = VipCenterActivity.presenterOf(VipCenterActivity.this);
                            if (requestListener != null) {
                                requestListener.loadMore();
                            }
                        }

                        public LoadMoreAction() {
                            super(0);
                        }
                    }
                    orderListAdapter.setLoadMoreAction(new LoadMoreAction());
                }
                LoadMoreAdapter loadMoreAdapter = this.orderAdapter;
                if (loadMoreAdapter != null) {
                    final class RetryAction extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }

                        public final void run() {
                            LoadingView loadingOverlay = (LoadingView) VipCenterActivity.this.findCachedView(ViewIds.circle_progress_bar);
                            if (loadingOverlay != null) {
                                loadingOverlay.show();
                            }
                            OrderLoader requestListener = VipCenterActivity.presenterOf(VipCenterActivity.this);
                            if (requestListener != null) {
                                requestListener.refresh();
                            }
                        }

                        public RetryAction() {
                            super(0);
                        }
                    }
                    loadMoreAdapter.setRetryAction(new RetryAction());
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                recyclerView.setAdapter(this.orderAdapter);
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = ResultKt.createFailure(th);
            }
        }
        refreshUserInfo();
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int v) {
        Map<Integer, View> map = viewCache;
        View view = map.get(v);
        if (view != null) {
            return view;
        }
        View view2 = findViewById(v);
        if (view2 == null) {
            return null;
        }
        map.put(v, view2);
        return view2;
    }
}
