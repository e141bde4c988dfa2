/*
 * Shows a login screen that offers a third-party app login and a switch to phone login, both gated
 * on an agreement checkbox. onCreate inflates the layout, reads two intent extras into account and
 * loginCode, logs a view event and wires the buttons. Each login path first calls checkAgreed,
 * which either lets it continue or shows a confirm dialog whose confirm button ticks the box and
 * re-runs the same path. The third-party path checks that a package is installed, then hands a
 * callback to a lazily created LoginManager that opens a loading dialog and finishes on success or
 * toasts on failure. The nested LoginLauncher starts this screen through ThirdPartyRouter or
 * directly, depending on a switch, while views come from a map cache and a VideoView follows the
 * lifecycle.
 */
package com.ai.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;

import java.util.LinkedHashMap;
import java.util.Map;

import app.media.store.cache.DialogUtil;

import codec.ByteStringHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import base.StringRes;
import base.ColorRes;
import base.DrawableRes;
import base.AnimRes;
import base.LayoutRes;
import base.IdRes;
import base.SettingsHolder;
import base.ThirdPartyRouter;

import login.ActivityChecker;

import app.core.stats.report.EventTracker;

import app.install.dialog.ToastUtils;

import model.UserInfo;

import user.UserStore;

import app.image.core.ui.LoadingDialog;

import thirdlogin.LoginManager;

import app.core.auth.ui.LoginDialog;
import syleVel.WebViewActivity;

import config.Switches;

/**
 * All screen state sits in public fields that the listeners, the login callback and the dialog
 * callbacks read and write on the main thread.
 */
public final class ThirdLoginActivity extends AppCompatActivity
{
    public static final String KEY_ACCOUNT_TYPE = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String KEY_LOGIN_MODE = ByteStringHelper.decode(new byte[]{}, new byte[]{});

    /**
     * Shared launcher instance; the static startActivityForResult delegates to it, and
     * StartNowAction and StartDirectAction call back through it.
     */
    public static final LoginLauncher launcher = new LoginLauncher();

    /**
     * Both fields are overwritten from intent extras in onCreate, and getStringExtra gives null
     * for an absent extra, so either may be null afterwards; both are passed into every tracking
     * call.
     */
    public String account = "";
    public String loginCode = "";
    /**
     * Agreement checkbox state; every login path reads it through checkAgreed, and
     * toggleAgreement, the confirm dialog and a matching account extra set it.
     */
    public boolean agreed;
    /**
     * Created on the first third-party login attempt, reused for later attempts and released in
     * onDestroy.
     */
    public LoginManager loginManager;
    /**
     * Set in onStart and read by onStop to compute the time spent on screen.
     */
    public long startTime;
    /**
     * Null whenever no loading dialog is open, because dismissLoadingDialog clears it and the next
     * showLoading builds a new one.
     */
    public LoadingDialog loadingDialog;
    /**
     * Maps view ids to views already found, so repeated lookups in listeners and lifecycle methods
     * skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.THIRD_LOGIN);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        // Must run after setContentView, since findCachedView caches only views present in the
        // inflated layout.
        bindClickListeners();

        ImageView backBtn = ((ImageView)findCachedView(IdRes.BACK_BUTTON));
        // Moves the back button down by the status bar height; ImmersionBar lets the content draw
        // under the bar, and if the button has no layout params onCreate throws
        // NullPointerException here.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backBtn.getLayoutParams();
        if (params != null)
        {
            params.topMargin = ImmersionBar.getStatusBarHeight(this);
            backBtn.setLayoutParams(params);
        }
        else
        {
            throw new NullPointerException(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        }

        // Runs only when a settings holder exists; setupAgreementText sets the text of this same
        // view again at the end of onCreate.
        if (SettingsHolder.get() != null)
        {
            SettingsHolder.get().bindAgreement(this, (TextView)findCachedView(IdRes.AGREEMENT_TEXT_VIEW));
        }

        account = getIntent().getStringExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        // areEqual accepts a null account, so a missing extra simply leaves the box unticked; a
        // match pre-ticks it, so later logins skip the agreement dialog.
        if (Intrinsics.areEqual(ByteStringHelper.decode(new byte[]{}, new byte[]{}), account))
        {
            ((ImageView)findCachedView(IdRes.CHECKBOX)).setImageResource(DrawableRes.CHECKED);
            agreed = true;
        }

        loginCode = getIntent().getStringExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        // Records that the screen opened, tagged with both extras just read.
        EventTracker.logEvent(ByteStringHelper.decode(new byte[]{}, new byte[]{}), account, null, null, null, null, null, null, loginCode, null, null, 0x6fc, null);

        ((FrameLayout)findCachedView(IdRes.PHONE_LOGIN_BUTTON))
            .setOnClickListener(view -> onPhoneLoginClick(view));
        ((FrameLayout)findCachedView(IdRes.THIRD_LOGIN_BUTTON))
            .setOnClickListener(view -> onThirdLoginClick(view));

        setupAgreementText();
    }

    /**
     * Turns two phrases inside the agreement text into tappable spans that each open a web page.
     * Each phrase is found with indexOf and its span runs from that index to index plus length; a
     * phrase found at 10 with length 6 covers 10 to 16. A phrase not present in the text gives -1,
     * which setSpan rejects with an exception, so the string resources must contain both phrases.
     */
    public final void setupAgreementText()
    {
        TextView agreementTextView = (TextView)findViewById(IdRes.AGREEMENT_TEXT_VIEW);
        String agreementText = getString(StringRes.AGREEMENT_TEXT);
        SpannableString spanText = new SpannableString(agreementText);

        String userAgreementText = getString(StringRes.AGREEMENT_LINK_USER);
        int userStartIndex = kotlin.text.StringsKt.indexOf(agreementText, userAgreementText, 0, false);
        int userEndIndex = userStartIndex + userAgreementText.length();

        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not added to the
        // span; the colour value is opaque green in ARGB.
        spanText.setSpan(new ForegroundColorSpan(0xff00ff00), userStartIndex, userEndIndex, 33);
        spanText.setSpan(new ClickableSpan()
        {
            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                // The link colour is set after the default link drawing, and underlining is
                // switched off, so the phrase shows as coloured text only.
                ds.setColor(ContextCompat.getColor(ThirdLoginActivity.this, ColorRes.LINK_COLOR));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view)
            {
                // Opens the first linked page in the in-app web view activity.
                WebViewActivity.launcher.startActivity(ThirdLoginActivity.this, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            }
        }, userStartIndex, userEndIndex, 33);

        String privacyText = getString(StringRes.AGREEMENT_LINK_PRIVACY);
        int privacyStartIndex = kotlin.text.StringsKt.indexOf(agreementText, privacyText, 0, false);
        int privacyEndIndex = privacyStartIndex + privacyText.length();

        // -1 is opaque white as an ARGB int; the ClickableSpan below covers the same range.
        spanText.setSpan(new ForegroundColorSpan(-1), privacyStartIndex, privacyEndIndex, 33);
        spanText.setSpan(new ClickableSpan()
        {
            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(ThirdLoginActivity.this, ColorRes.LINK_COLOR));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget)
            {
                WebViewActivity.launcher.startActivity(ThirdLoginActivity.this, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            }
        }, privacyStartIndex, privacyEndIndex, 33);

        agreementTextView.setText(spanText);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the spans only
        // draw.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wires the agreement row and the back button; the two login buttons are wired later in
     * onCreate.
     */
    public final void bindClickListeners()
    {
        ((FrameLayout)findCachedView(IdRes.AGREEMENT_ROW))
            .setOnClickListener(view -> toggleAgreement(view));
        ((ImageView)findCachedView(IdRes.BACK_BUTTON))
            .setOnClickListener(view -> onBackClick(view));
    }

    private void toggleAgreement(View view)
    {
        // Flips the flag and swaps the checkbox image to match; the whole row receives the tap,
        // not only the image.
        agreed = !agreed;
        if (agreed)
        {
            ((ImageView)findCachedView(IdRes.CHECKBOX)).setImageResource(DrawableRes.CHECKED);
        }
        else
        {
            ((ImageView)findCachedView(IdRes.CHECKBOX)).setImageResource(DrawableRes.UNCHECKED);
        }
    }

    public final void loginWithThirdParty()
    {
        // When not agreed, checkAgreed shows a dialog and returns false; its confirm button calls
        // this method again with agreed already true, so the re-run passes this check.
        if (!checkAgreed(false))
        {
            return;
        }

        // The install check comes before any tracking or login work, so a missing package only
        // shows a toast.
        if (!isPackageInstalled(ByteStringHelper.decode(new byte[]{}, new byte[]{})))
        {
            ToastUtils.showToast(this, StringRes.APP_NOT_INSTALLED);
            return;
        }

        EventTracker.logLogin(ByteStringHelper.decode(new byte[]{}, new byte[]{}), account, null, null, null, null, null, null, null, loginCode, null, null, null, null, null, null, null, 0x1fdfc, null);

        // Created lazily and kept, so repeated taps reuse one manager.
        if (loginManager == null)
        {
            loginManager = new LoginManager(this);
        }
        // The callback drives the UI: onPrePrepare opens the loading dialog and the success or
        // failure branch closes it, while onPreLogin and onPrepareFinish do nothing.
        loginManager.login(new ActivityChecker()
        {
            public void onPreLogin(int stage)
            {
            }

            public void onPrepareFinish()
            {
            }

            public void onPrePrepare(int progress)
            {
                showLoading(ThirdLoginActivity.this, "");
            }

            public void onLoginSuccess(UserInfo userInfo)
            {
                UserInfo storedUser = UserStore.getCurrentUser(ThirdLoginActivity.this);
                // Mode 2 is set only when a stored user with a non-empty token exists and a
                // settings holder is present; otherwise the mode is left unchanged.
                if (storedUser == null || TextUtils.isEmpty(storedUser.token))
                {
                }
                else if (SettingsHolder.get() != null)
                {
                    SettingsHolder.get().setMode(2);
                }

                // After the mode step, success flushes the router, logs the result, closes the
                // loading dialog and finishes, and finish also plays the exit transition.
                ThirdPartyRouter.INSTANCE.flush();
                String currentAccount = account;
                String currentLoginCode = loginCode;
                EventTracker.logResult(ByteStringHelper.decode(new byte[]{}, new byte[]{}), currentAccount, null, null, null, null, null, null, ByteStringHelper.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, currentLoginCode, null, 98044, null);
                dismissLoadingDialog();
                finish();
            }

            public void onLoginFailed(int errorCode, String errorMsg)
            {
                // Failure keeps the screen open so the user can tap again; the error code is
                // logged as text next to the message.
                dismissLoadingDialog();
                String failedMsg = getString(StringRes.LOGIN_FAILED);
                ToastUtils.show(ThirdLoginActivity.this, failedMsg, 0);
                String currentAccount = account;
                String currentLoginCode = loginCode;
                EventTracker.logResult(ByteStringHelper.decode(new byte[]{}, new byte[]{}), currentAccount, null, null, null, errorMsg, null, null, String.valueOf(errorCode), null, null, null, null, null, null, currentLoginCode, null, 98012, null);
            }
        });
    }

    /**
     * Passes only the account to the phone login screen and finishes this one, so going back from
     * there does not return here.
     */
    public final void goToPhoneLogin()
    {
        if (!checkAgreed(true))
        {
            return;
        }
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), account);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards every result to the static client held by PhoneLoginActivity, when one is set,
        // before the base class handles it.
        if (PhoneLoginActivity.loginClient != null)
        {
            PhoneLoginActivity.loginClient.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish()
    {
        // Every finish, whether from login success, phone login or the back button, plays the same
        // transition pair the launcher uses on entry.
        super.finish();
        overridePendingTransition(AnimRes.ENTER, AnimRes.EXIT);
    }

    /**
     * Reuses an open dialog and only replaces its message; onPrePrepare passes an empty message.
     */
    public final void showLoading(Activity activity, String message)
    {
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage(message);
        DialogUtil.show(loadingDialog);
    }

    public final void dismissLoadingDialog()
    {
        DialogUtil.dismiss(loadingDialog);
        loadingDialog = null;
    }

    /**
     * Returns true at once when agreed. Otherwise it shows a confirm dialog and returns false, so
     * the caller must stop; confirming ticks the box and re-runs the path chosen by
     * fromPhoneLogin, while cancelling only dismisses the dialog.
     */
    public final boolean checkAgreed(boolean fromPhoneLogin)
    {
        if (agreed)
        {
            return true;
        }

        LoginDialog dialog = new LoginDialog(this);
        dialog.setTitleText(getString(StringRes.DIALOG_TITLE));
        dialog.setContentText(getString(StringRes.DIALOG_MESSAGE));
        dialog.setRightButtonText(getString(StringRes.DIALOG_CONFIRM));
        dialog.setLeftButtonText(getString(StringRes.DIALOG_CANCEL));
        dialog.setOnCancel(new Function0<Unit>()
        {
            public void doInvoke()
            {
                dialog.dismiss();
            }
            public Unit invoke()
            {
                doInvoke();
                return Unit.INSTANCE;
            }
        });
        dialog.setOnConfirm(new Function0<Unit>()
        {
            public void doInvoke()
            {
                ((ImageView)findCachedView(IdRes.CHECKBOX)).setImageResource(DrawableRes.CHECKED);
                agreed = true;
                if (fromPhoneLogin)
                {
                    goToPhoneLogin();
                }
                else
                {
                    loginWithThirdParty();
                }
                // The dialog is dismissed after the re-run has started, not before.
                dialog.dismiss();
            }
            public Unit invoke()
            {
                doInvoke();
                return Unit.INSTANCE;
            }
        });
        dialog.show();
        return false;
    }

    /**
     * Returns false for a null or empty name and when the package manager throws
     * NameNotFoundException; it returns true only when package info is found.
     */
    public final boolean isPackageInstalled(String packageName)
    {
        if (!TextUtils.isEmpty(packageName))
        {
            try
            {
                return getPackageManager().getPackageInfo(packageName, 0) != null;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void onPhoneLoginClick(View view)
    {
        goToPhoneLogin();
    }

    private void onThirdLoginClick(View view)
    {
        loginWithThirdParty();
    }

    private void onBackClick(View view)
    {
        finish();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the login manager, stops the video and detaches its listeners, then closes any
        // loading dialog so it is not left on a destroyed window.
        if (loginManager != null)
        {
            loginManager.release();
        }

        // Each of the three lookups gets the same cached view; a layout without the video view
        // turns every step into a no-op.
        VideoView videoView = (VideoView)findCachedView(IdRes.VIDEO_VIEW);
        if (videoView != null)
        {
            videoView.stopPlayback();
        }

        videoView = (VideoView)findCachedView(IdRes.VIDEO_VIEW);
        if (videoView != null)
        {
            videoView.setOnPreparedListener(null);
        }

        videoView = (VideoView)findCachedView(IdRes.VIDEO_VIEW);
        if (videoView != null)
        {
            videoView.setOnCompletionListener(null);
        }

        dismissLoadingDialog();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Starts the video each time the screen returns to the foreground; onStop pauses it.
        VideoView videoView = (VideoView)findCachedView(IdRes.VIDEO_VIEW);
        if (videoView != null)
        {
            videoView.start();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        VideoView videoView = (VideoView)findCachedView(IdRes.VIDEO_VIEW);
        if (videoView != null)
        {
            videoView.pause();
        }

        try
        {
            // Milliseconds since onStart, narrowed to int; a start at 1000 and a stop at 4500 give
            // 3500. Any exception while logging is swallowed so onStop always completes.
            int duration = (int) (System.currentTimeMillis() - startTime);
            EventTracker.logDuration(ByteStringHelper.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, duration, 0x1fe, null);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Static entry point that delegates to the shared launcher.
     */
    public static final void startActivityForResult(Activity activity, String loginMode, String account, int requestCode)
    {
        launcher.startActivityForResult(activity, loginMode, account, requestCode);
    }

    /**
     * Checks the map first, then falls back to findViewById and caches only non-null results, so a
     * view missing now is searched again on the next call; the cache lives as long as the
     * activity.
     */
    public View findCachedView(int resId)
    {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(resId);
        if (view == null)
        {
            view = findViewById(resId);
            if (view != null)
            {
                cache.put(resId, view);
            }
            else
            {
                return null;
            }
        }
        return view;
    }

    /**
     * Starts this screen, through ThirdPartyRouter when a switch read with default 1 equals 1 and
     * the router reports itself available, or by building the intent directly otherwise.
     */
    public static final class LoginLauncher
    {
        public final void startActivity(Context context, String loginMode, String account)
        {
            // When the switch is on and the router is available, the router launches the page
            if (Switches.INSTANCE.getInt(ByteStringHelper.decode(new byte[]{}, new byte[]{}), 1) == 1)
            {
                if (ThirdPartyRouter.INSTANCE.isAvailable(context))
                {
                    // The router receives a StartDirectAction that performs the direct start when
                    // it is invoked.
                    ThirdPartyRouter.INSTANCE.launch(context, loginMode, account,
                        new StartDirectAction(context, loginMode, account));
                    return;
                }
                startActivityDirect(context, loginMode, account);
            }
            else
            {
                startActivityDirect(context, loginMode, account);
            }
        }

        /**
         * Same routing as startActivity, but the fallback starts the screen for a result so the
         * caller gets it under requestCode.
         */
        public final void startActivityForResult(Activity activity, String loginMode, String account, int requestCode)
        {
            if (Switches.INSTANCE.getInt(ByteStringHelper.decode(new byte[]{}, new byte[]{}), 1) == 1)
            {
                if (ThirdPartyRouter.INSTANCE.isAvailable(activity))
                {
                    // The router receives a StartNowAction that carries requestCode for the
                    // start-for-result.
                    ThirdPartyRouter.INSTANCE.launch(activity, loginMode, account,
                        new StartNowAction(activity, loginMode, account, requestCode));
                    return;
                }
                startActivityNow(activity, loginMode, account, requestCode);
            }
            else
            {
                startActivityNow(activity, loginMode, account, requestCode);
            }
        }

        /**
         * Puts mode and account in the intent, starts for a result and applies the entry
         * transition on the calling activity.
         */
        public final void startActivityNow(Activity activity, String loginMode, String account, int requestCode)
        {
            Intent intent = new Intent(activity, ThirdLoginActivity.class);
            intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), loginMode);
            intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), account);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(AnimRes.ENTER, AnimRes.EXIT);
        }

        public final void startActivityDirect(Context context, String loginMode, String account)
        {
            Intent intent = new Intent(context, ThirdLoginActivity.class);
            intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), loginMode);
            intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), account);
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
            // activity from a context that is not an activity; the transition is applied only when
            // there is an activity to apply it on.
            if (!(context instanceof Activity))
            {
                intent.addFlags(0x10000000);
            }
            context.startActivity(intent);
            if (context instanceof Activity)
            {
                ((Activity)context).overridePendingTransition(AnimRes.ENTER, AnimRes.EXIT);
            }
        }

        /**
         * Holds the arguments of startActivityForResult so the router can run the start-for-result
         * later through the shared launcher.
         */
        final class StartNowAction extends Lambda<Unit> implements Function0<Unit>
        {
            private final Activity activity;
            private final String loginMode;
            private final String account;
            private final int requestCode;

            StartNowAction(Activity activity, String loginMode, String account, int requestCode)
            {
                // 0 is the arity passed to Lambda, matching a function that takes no arguments.
                super(0);
                this.activity = activity;
                this.loginMode = loginMode;
                this.account = account;
                this.requestCode = requestCode;
            }

            public void doInvoke()
            {
                launcher.startActivityNow(this.activity, this.loginMode, this.account, this.requestCode);
            }

            public Unit invoke()
            {
                doInvoke();
                return Unit.INSTANCE;
            }
        }
        /**
         * Holds the arguments of startActivity so the router can run the direct start later
         * through the shared launcher.
         */
        final class StartDirectAction extends Lambda<Unit> implements Function0<Unit>
        {
            private final Context context;
            private final String loginMode;
            private final String account;

            StartDirectAction(Context context, String loginMode, String account)
            {
                super(0);
                this.context = context;
                this.loginMode = loginMode;
                this.account = account;
            }

            public void doInvoke()
            {
                launcher.startActivityDirect(this.context, this.loginMode, this.account);
            }

            public Unit invoke()
            {
                doInvoke();
                return Unit.INSTANCE;
            }
        }
        public LoginLauncher() {}
    }
}
