/*
 * Hosts BuyDialogFragment as a full page or as a fixed-height sheet. onPreCreate reads a height
 * and a theme id from the intent and picks the window theme. initViews then reads the remaining
 * extras, resets Session, and builds the fragment with arguments, a close action, an optional
 * three-int callback and a start tab. It places the fragment in the container and stores the
 * background layout that onResume tints after a delay. Back presses go to the fragment, and
 * pageClosing makes the close path run at most once.
 */
package com.brilaria.lazyprofit.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.util.HashMap;

import strings.ByteStringHelper;

import wallpaper.WallpaperItem;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import binding.ChannelRegistry;

import vip.BuyDialogFragment;

import common.Themes;
import common.ActivityChecker;
import common.IntTriple;
import common.PageService;
import common.ViewIds;

import base.BaseBindingActivity;

import handler.MainHandler;

import kotlin.jvm.functions.Function0;

import session.Session;

import ui.WindowStyle;

public final class VipBuyActivity extends BaseBindingActivity<ChannelRegistry> {
    /**
     * Assigned only at the end of initViews; reading it earlier makes applyBackgroundColor throw.
     */
    public FrameLayout backgroundLayout;
    public BuyDialogFragment dialogFragment;
    /**
     * Height in pixels from the intent; a value above 0 sets the content height and, without a
     * theme id, selects the transparent theme.
     */
    public float fixedHeight;
    /**
     * Set by closePage before finish(), so later posted close actions return without acting.
     */
    public boolean pageClosing;
    public int themeId;

    public static final void setPageClosing(VipBuyActivity vipBuyActivity, boolean z) {
        vipBuyActivity.pageClosing = z;
    }

    /**
     * Runs from the delayed post in onResume; throwUninitializedPropertyAccessException throws, so
     * execution never reaches setBackgroundColor without a layout.
     */
    public static final void applyBackgroundColor(VipBuyActivity vipBuyActivity) {
        Intrinsics.checkNotNullParameter(vipBuyActivity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        FrameLayout frameLayout = vipBuyActivity.backgroundLayout;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            frameLayout = null;
        }
        frameLayout.setBackgroundColor(Color.parseColor(ByteStringHelper.decode(new byte[]{}, new byte[]{})));
    }

    public static final boolean isPageClosing(VipBuyActivity vipBuyActivity) {
        return vipBuyActivity.pageClosing;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back presses never reach super; when no fragment exists, the press does nothing.
        BuyDialogFragment buyDialogFragment = this.dialogFragment;
        if (buyDialogFragment != null) {
            buyDialogFragment.handleBack();
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        // The lambda captures this and runs 600 ms after each resume, so every resume re-applies
        // the color.
        MainHandler.instance.postDelayed(() -> applyBackgroundColor(this), 600L);
    }

    @Override
    public void onPreCreate(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        this.fixedHeight = extras != null ? extras.getFloat(ByteStringHelper.decode(new byte[]{}, new byte[]{})) : 0.0f;
        Bundle extras2 = getIntent().getExtras();
        this.themeId = extras2 != null ? extras2.getInt(ByteStringHelper.decode(new byte[]{}, new byte[]{})) : 0;
        // Worked cases: height 0 with theme 0 gives defaultTheme; height 300 with theme 0 gives
        // the transparent theme and custom animations; theme 5 gives theme 5 whatever the height.
        if (this.fixedHeight <= 0.0f || this.themeId > 0) {
            setTheme(this.themeId <= 0 ? Themes.defaultTheme : this.themeId);
            return;
        }
        setTheme(Themes.transparent);
        overridePendingTransition(ActivityChecker.enterAnim, ActivityChecker.exitAnim);
    }

    @Override
    public void initViews(ChannelRegistry androidBinding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(androidBinding, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        WindowStyle.prepare(this);
        WindowStyle.apply(this);
        // The cast to int truncates, so 412.7 becomes 412; the FrameLayout cast needs the content
        // view's parent to be a FrameLayout.
        if (this.fixedHeight > 0.0f) {
            ViewGroup.LayoutParams layoutParams = androidBinding.contentView.getLayoutParams();
            Intrinsics.checkNotNullExpressionValue(layoutParams, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            layoutParams2.height = (int) this.fixedHeight;
            androidBinding.contentView.setLayoutParams(layoutParams2);
        }
        Bundle extras = getIntent().getExtras();
        // The three values are null only when the intent has no extras; a missing key in a present
        // bundle yields 0, which later fails the positive check.
        Integer num = extras != null
                ? Integer.valueOf(extras.getInt(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) : null;
        Bundle extras2 = getIntent().getExtras();
        Integer num2 = extras2 != null
                ? Integer.valueOf(extras2.getInt(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) : null;
        Bundle extras3 = getIntent().getExtras();
        Integer num3 = extras3 != null
                ? Integer.valueOf(extras3.getInt(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) : null;
        Bundle extras4 = getIntent().getExtras();
        String str;
        // A missing or null string falls back to a decoded default here, but to "" for the second
        // string below.
        if (extras4 == null || (str = extras4.getString(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) == null) {
            str = ByteStringHelper.decode(new byte[]{}, new byte[]{});
        }
        Bundle extras5 = getIntent().getExtras();
        String str2;
        if (extras5 == null || (str2 = extras5.getString(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) == null) {
            str2 = "";
        }
        Bundle extras6 = getIntent().getExtras();
        int initialTab = extras6 != null ? extras6.getInt(ByteStringHelper.decode(new byte[]{}, new byte[]{})) : 0;
        Bundle extras7 = getIntent().getExtras();
        Serializable serializable = extras7 != null
                ? extras7.getSerializable(ByteStringHelper.decode(new byte[]{}, new byte[]{})) : null;
        Bundle extras8 = getIntent().getExtras();
        // The default is -1 only when extras are absent; a bundle without the key gives 0.
        int source = extras8 != null ? extras8.getInt(ByteStringHelper.decode(new byte[]{}, new byte[]{})) : -1;
        ByteStringHelper.decode(new byte[]{}, new byte[]{});
        Session.instance.clear();
        // The source is set after clear() so the reset does not run after it.
        Session.instance.setSource(source);
        // The fragment is configured only once per activity instance, but the transaction below
        // runs on every call.
        if (this.dialogFragment == null) {
            this.dialogFragment = new BuyDialogFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString(ByteStringHelper.decode(new byte[]{}, new byte[]{}), str);
            bundle2.putString(ByteStringHelper.decode(new byte[]{}, new byte[]{}), str2);
            // Serializables that are not HashMaps are dropped rather than forwarded.
            if (serializable != null && serializable instanceof HashMap) {
                bundle2.putSerializable(ByteStringHelper.decode(new byte[]{}, new byte[]{}), serializable);
            }
            BuyDialogFragment buyDialogFragment = this.dialogFragment;
            if (buyDialogFragment != null) {
                buyDialogFragment.setArguments(bundle2);
            }
            BuyDialogFragment buyDialogFragment2 = this.dialogFragment;
            if (buyDialogFragment2 != null) {
                // Closes the page once, posted to the main thread.
                final class PageCloseAction extends Lambda implements Function0 {
                    public PageCloseAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeClose();
                        return Unit.INSTANCE;
                    }

                    public final void invokeClose() {
                        MainHandler mainHandler = MainHandler.instance;
                        VipBuyActivity vipBuyActivity = VipBuyActivity.this;
                        mainHandler.post(() -> closePage(vipBuyActivity));
                    }

                    /**
                     * Sets the flag before finish(), so repeated posts close once; the current
                     * wallpaper item, if present, is told the page is closing first.
                     */
                    public static final void closePage(VipBuyActivity vipBuyActivity) {
                        Intrinsics.checkNotNullParameter(vipBuyActivity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                        if (!VipBuyActivity.isPageClosing(vipBuyActivity)) {
                            VipBuyActivity.setPageClosing(vipBuyActivity, true);
                            WallpaperItem item = PageService.instance.getManager().getCurrent().getItem();
                            if (item != null) {
                                item.onPageClose();
                            }
                            vipBuyActivity.finish();
                        }
                    }
                }
                buyDialogFragment2.setPageCloseAction(new PageCloseAction());
            }
            // The callback is set only when all three ints are present and above 0; for example,
            // 3, 0, 7 leaves it unset.
            if (!(num == null || num2 == null || num3 == null || num.intValue() <= 0 || num2.intValue() <= 0 || num3.intValue() <= 0)) {
                BuyDialogFragment buyDialogFragment3 = this.dialogFragment;
                Intrinsics.checkNotNull(buyDialogFragment3);
                // The anonymous triple captures the boxed values and unboxes them on every call.
                buyDialogFragment3.setCallback(new IntTriple() {
                    @Override
                    public int first() {
                        return num.intValue();
                    }

                    @Override
                    public int second() {
                        return num2.intValue();
                    }

                    @Override
                    public int third() {
                        return num3.intValue();
                    }
                });
            }
            BuyDialogFragment buyDialogFragment4 = this.dialogFragment;
            Intrinsics.checkNotNull(buyDialogFragment4);
            // initialTab is 0 when the extra is absent.
            buyDialogFragment4.setInitialTab(initialTab);
        }
        BuyDialogFragment buyDialogFragment5 = this.dialogFragment;
        if (buyDialogFragment5 != null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            int containerId = ViewIds.fragmentContainer;
            // Tagged with the simple class name; commitAllowingStateLoss does not throw if the
            // state is already saved, but the change may be lost on restore.
            beginTransaction.replace(containerId, buyDialogFragment5, Reflection.getOrCreateKotlinClass(VipBuyActivity.class).getSimpleName()).commitAllowingStateLoss();
        }
        FrameLayout frameLayout = androidBinding.frameLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        // Stored last, which is why onResume defers its use by 600 ms.
        this.backgroundLayout = frameLayout;
    }

    @Override
    public ChannelRegistry createBinding(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        // Inflates the binding whose contentView and frameLayout initViews uses.
        ChannelRegistry inflate = ChannelRegistry.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        return inflate;
    }
}
