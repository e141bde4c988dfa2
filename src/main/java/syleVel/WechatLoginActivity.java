/*
 * Runs a login screen that offers a WeChat sign-in and a phone sign-in hand-off, and launches
 * itself through a static Launcher that puts the source and flag into the intent. onCreate wires
 * the checkbox, back, WeChat and phone buttons, reads the two extras and logs a screen event. A
 * WeChat tap goes through startLogin, which first requires the agreement checkbox state and an
 * installed WeChat package, then registers a listener whose callbacks drive the loading dialog,
 * tracking and closing the screen. All view lookups go through findViewCached, which fills
 * viewCache.
 */
package syleVel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import vip.sdk.account.AccountManager2;
import vip.sdk.account.AnimRes;
import vip.sdk.account.DrawableRes2;
import vip.sdk.account.LayoutRes;
import vip.sdk.account.ResId;
import vip.sdk.account.StoreHelper;
import vip.sdk.account.StringRes;
import app.install.dialog.ToastUtils;
import app.image.core.ui.LoadingDialog;
import app.media.store.cache.DialogUtil;
import app.core.stats.report.EventTracker;
import vip.view.helper.LoadingHelper;

import app.core.auth.ui.LoginDialog;
import app.login.session.LoginListener;
import app.login.result.AccountRecord;
import com.ai.account.ui.PhoneLoginActivity;
import social.login.core.auth.store.AccountManager;
import social.login.core.session.LoginHelper;

import kotlin.Unit;

public final class WechatLoginActivity extends AppCompatActivity {

    /**
     * Single shared launcher, and Companion points at the same object, so both names give the same
     * behaviour.
     */
    public static final Launcher instance = new Launcher();
    public static final Launcher Companion = instance;

    /**
     * Filled lazily by findViewCached, keyed by view id; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Created on the first startLogin that passes both checks and reused on later taps; closed in
     * onDestroy if it was ever created.
     */
    public LoginHelper wxLoginHelper;

    /**
     * The empty defaults last only until onCreate, which overwrites both with the intent extras,
     * and those become null when the extra is absent.
     */
    public String formSource = "";
    public String formFlag = "";

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so every close, including the back button and a successful
        // login, fades out the same way the Launcher fades in.
        overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the phone login client if one is set, so a sign-in flow begun
        // through it still receives its activity result while this screen is on top.
        if (PhoneLoginActivity.loginClient != null) PhoneLoginActivity.loginClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_third_login);
        
        LoadingHelper helper = LoadingHelper.attach(this);
        helper.setCancelable(false);
        
        // Clears any loading state left on the attached helper so the screen starts with no
        // spinner.
        helper.dismissLoading();
        setupSelectButtons();
        if (AccountManager2.getInstance() != null) {
            // The agreement text is set up only when the account manager instance exists;
            // otherwise agree_tv stays as laid out.
            AccountManager2.getInstance().setupAgreement(this, (TextView) findViewCached(ResId.agree_tv));
        }
        
        {
            ((TextView) findViewCached(ResId.wechat_login)).setOnClickListener(WechatLoginActivity.this::onWechatClick);
        }
        
        // Both extras are read after the click listeners are set, but they are used only later, by
        // click and login callbacks, so this order is harmless.
        formSource = getIntent().getStringExtra("form_source");
        formFlag = getIntent().getStringExtra("form_flag");
        {
            // Trailing int is the default-argument mask of the tracking call
            EventTracker.trackEvent("Login", formSource, null, null, null, null, null, null, formFlag, null,
                null, 1788, null);
        }
        
        {
            ((TextView) findViewCached(ResId.phone_login)).setVisibility(8);
        }
        
        // Sets a click listener on the phone entry, which was hidden just before, so it only
        // responds if something makes it visible again.
        bindPhoneLogin();
    }
    
@Override
    public void onDestroy() {
        super.onDestroy();
        
        if (wxLoginHelper != null) {
            wxLoginHelper.close();
        }
        // Dismisses any loading dialog still open so it does not outlive the activity.
        dismissLoading();
    }
    
public final void bindPhoneLogin() {
        {
            ((TextView) findViewCached(ResId.phone_login)).setOnClickListener(WechatLoginActivity.this::onPhoneLoginClick);
        }
        
    }
    
    public LoadingDialog loadingDialog;
    
    /**
     * Nulling the field means the next showLoading builds a fresh dialog instead of reusing a
     * dismissed one.
     */
    public final void dismissLoading() {
        DialogUtil.dismissDialog(loadingDialog);
        loadingDialog = null;
    }
    
    /**
     * Reuses the existing dialog if one is open and only updates its message, so repeated calls do
     * not stack dialogs.
     */
    public final void showLoading(Activity activity, String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        
        loadingDialog.setMessage(message);
        DialogUtil.showDialog(loadingDialog);
    }
    
    /**
     * Null or empty names return false before the package manager is asked; an unknown package
     * throws NameNotFoundException, which is logged and also gives false.
     */
    public final boolean isAppInstalled(String packageName) {
        {
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            
            try {
                PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
                return info != null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        
    }
    
    /**
     * Tracks the agreement checkbox; startLogin refuses to proceed while it is false.
     */
    public boolean agreed = false;
    
    private void onSelectStatusClick(View v) {
        
        // Each tap flips the state, for example false to true shows the green checked icon, and a
        // second tap goes back to the unchecked one.
        agreed = !agreed;
        ((ImageView) findViewCached(ResId.iv_select_status)).setImageResource(agreed ? DrawableRes2.common_icon_checkbox_s_green : DrawableRes2.common_icon_checkbox_n);
        
    }
    
    public final void setupSelectButtons() {
        {
            ((ImageView) findViewCached(ResId.iv_select_status)).setOnClickListener(WechatLoginActivity.this::onSelectStatusClick);
        }
        
        {
            ((ImageView) findViewCached(ResId.iv_back)).setOnClickListener(WechatLoginActivity.this::onBackClick);
        }
        
    }
    
    private void onWechatClick(View v) {
        startLogin();
    }
    
    private void onBackClick(View v) {
        finish();
    }
    
    private void onPhoneLoginClick(View v) {
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        intent.putExtra("form_source", formSource);
        startActivity(intent);
        finish();
    }
    
    public final void startLogin() {
        
        // Privacy terms must be accepted before the WeChat login starts
        if (!agreed) {
            // Instead of failing silently, an unaccepted agreement opens a dialog; confirming
            // ticks the box, sets agreed and calls startLogin again, which now passes this check.
            LoginDialog loginDialog = new LoginDialog(this);
            loginDialog.setTitleText(getString(StringRes.tip));
            loginDialog.setContentText(getString(StringRes.tip_privacy_read));
            loginDialog.setLeftButtonText(getString(StringRes.cancel));
            loginDialog.setRightButtonText(getString(StringRes.agree_and_continue));
            loginDialog.setOnCancel(()->{
                loginDialog.dismiss();
                return Unit.INSTANCE;
            });
            loginDialog.setOnConfirm(()->{
                ((ImageView) findViewCached(ResId.iv_select_status)).setImageResource(DrawableRes2.common_icon_checkbox_s_green);
                agreed = true;
                // The recursive call runs before dismiss, so the install check and listener setup
                // happen while the dialog is still showing.
                startLogin();
                loginDialog.dismiss();
                return Unit.INSTANCE;
            });
            loginDialog.show();
            return;
        }
        // Checks for the WeChat package name; without it a toast is shown and no tracking or
        // helper setup happens.
        if (!isAppInstalled("com.tencent.mm")) {
            ToastUtils.showMessageRes(this, StringRes.not_install_app);
            return;
        }
        EventTracker.trackClick("LoginClick", formSource, null, null, null, null, null, null, null, formFlag, null,
            null, null, null, null, null, null, 130556, null);
        
        // Keeps one helper across taps; each tap replaces only its listener.
        if (wxLoginHelper == null) wxLoginHelper = new LoginHelper(this);
        wxLoginHelper.setLoginListener(new LoginListener() {
                
                @Override
                public void onPrepareFinish() {
                }
                
                @Override
                public void onPrePrepare(int result) {
                    // The loading dialog opens when preparation starts and is closed by either
                    // onLoginFailed or onHostReady.
                    showLoading(WechatLoginActivity.this, "");
                }
                
                @Override
                public void onPreLogin(int result) {
                }
                
                @Override
                public void onLoginFailed(int code, String message) {
                    dismissLoading();
                    // Called with the failure string and 0; the screen stays open so the user can
                    // retry.
                    StoreHelper.clearStore(WechatLoginActivity.this, getString(StringRes.wx_login_fail), 0);
                    // The failure code is sent as text next to the message, for example code 5 is
                    // tracked as "5".
                    EventTracker.trackResult("LoginResult", formSource, null, null, null, message, null, null, code + "", null,
                        null, null, null, null, null, formFlag, null, 98012, null);
                }
                
                @Override
                public void onHostReady(AccountRecord account) {
                    // Marks the status as 2 only when a stored account with a non-empty name
                    // exists and the account manager instance is present; success is tracked and
                    // the screen closes either way.
                    AccountRecord mHostAccount = AccountManager.load(WechatLoginActivity.this);
                    if (mHostAccount != null && !TextUtils.isEmpty(mHostAccount.accountName)) {
                        if (AccountManager2.getInstance() != null) {
                            AccountManager2.getInstance().setStatus(2);
                        }
                    }
                    
                    EventTracker.trackResult("LoginResult", formSource, null, null, null, null, null, null, "Succeed", null,
                        null, null, null, null, null, formFlag, null, 98044, null);
                    
                    dismissLoading();
                    finish();
                }
                
            });
        
    }
    
    /**
     * Static shortcuts that delegate to the shared Launcher so callers need no instance.
     */
    public static final void startActivityForResult(Activity activity, String source, String flag, int requestCode) {
        instance.startActivityForResult(activity, source, flag, requestCode);
    }

    public static final void startActivity(Context context, String source, String flag) {
        instance.startActivity(context, source, flag);
    }
    
    // Looks up a view once and keeps it cached by id
    public View findViewCached(int id) {
        // Views that findViewById cannot find are not cached, so each later call for that id
        // searches again and returns null again.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
public static final class Launcher {
    
        public Launcher() {
        }
        
        public void startActivity(Context context, String source, String flag) {
            Intent intent = new Intent(context, WechatLoginActivity.class);
            intent.putExtra("form_source", source);
            intent.putExtra("form_flag", flag);
            context.startActivity(intent);
            {
                // The fade transition needs an Activity; other contexts such as an application
                // context start the screen with the default animation.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
                }
            }
        }
        
        public void startActivityForResult(Activity activity, String source, String flag, int requestCode) {
            Intent intent = new Intent(activity, WechatLoginActivity.class);
            intent.putExtra("form_source", source);
            intent.putExtra("form_flag", flag);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
        }
        
    }

}
