/*
 * Builds a settings screen: a column of rows for contact, update, about, legal pages, personal and
 * third-party lists and account withdrawal, plus a login/logout text. initViews(Bundle) inflates
 * the layout and reads the source argument, then initViews() finds each row, stores it through its
 * setter, sets its visibility and binds a listener that forwards to one of the static on...Click
 * handlers. The row getters throw until initViews() has stored their views, so every row access
 * must come after that binding. Login state is refreshed in onResume, at the end of initViews()
 * and after a successful status fetch. The logout flow runs showLogoutDialog, then
 * onLogoutConfirmed, then startLogin, whose callback dismisses the dialog.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.openadsdk.R;

import syleVel.SettingRow;
import syleVel.AboutActivity;
import syleVel.WechatLoginActivity;
import syleVel.WithdrawAccountActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import vip.sdk.account.LoginCallback;
import vip.sdk.account.VipManager;
import app.loadmore.footer.BaseFragment;
import app.main.common.StatusItem;
import app.goods.view.AnimatedIntroLauncher;
import app.ui.text.AgreementTextHelper;
import app.ui.dialog.BackgroundExecutor;
import app.core.stats.report.EventTracker;
import app.ui.component.ViewHelper;
import app.install.dialog.ToastUtils;
import app.update.ui.AppUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.media.store.cache.ScreenUtils;
import app.camera.wallpaper.settings.DensityUtils;

/**
 * Overrides initViews(Bundle) and onDestroyView from BaseFragment and uses its inflateContent and
 * findView helpers to reach the layout's views.
 */
public final class SettingsFragment
    extends BaseFragment
{
    /**
     * Single shared holder of the newInstance factory; the constructor taking a
     * DefaultConstructorMarker is called with null here and simply delegates.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Read from the "form_source" argument in initViews(Bundle) and passed as the source of the
     * "Settings" page-view event; stays null when the fragment has no arguments.
     */
    public String formSource;
    /**
     * Each row field stays null until initViews() assigns it; the matching getter throws rather
     * than returning null, so a missed binding fails at its first use.
     */
    public SettingRow userAgreementPreference;
    public SettingRow thirdPartyPreference;
    public TextView logoutTextView;
    public SettingRow privacyTextPreference;
    public SettingRow withdrawAccountPreference;
    public SettingRow aboutUsPreference;
    public SettingRow updatePreference;
    public SettingRow personalInformationPreference;
    /**
     * Replaced on every showLogoutDialog call, so only the most recent dialog is reachable; the
     * startLogin callback reads it through getLogoutDialog to dismiss it.
     */
    public DensityUtils logoutDialog;
    public SettingRow contactPreference;
    /**
     * Emptied by clearViews when the view is destroyed, so cached entries never outlive the layout
     * they came from.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class Companion
    {
        public Companion()
        {
        }

        /**
         * Packs the three values under the keys initViews reads back: "extra_arg1" decides whether
         * the toolbar gets a back icon, "extra_arg2" is the title and "form_source" feeds the
         * page-view event. Example: newInstance(true, "Settings", "mine") gives a white "Settings"
         * title, a navigation icon that finishes the activity, and a page view logged with source
         * "mine".
         */
        public final SettingsFragment newInstance(boolean showToolbar, String title, String formSource)
        {
            Bundle args = new Bundle();
            args.putBoolean("extra_arg1", showToolbar);
            args.putString("extra_arg2", title);
            args.putString("form_source", formSource);
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }

    // Click handlers bound in initViews() and showLogoutDialog()
    public static final void onWithdrawClick(SettingsFragment fragment, View view)
    {
        // ViewHelper.canClick() drops rapid repeat taps, so each handler starts at most one
        // activity, page or dialog per burst.
        if (!ViewHelper.canClick())
        {
            return;
        }
        // getActivity() is null once the fragment is detached; then nothing is started and no
        // click event is logged.
        Activity activity = fragment.getActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, WithdrawAccountActivity.class));
            EventTracker.Companion.onClickEvent("Withdraw",
                    "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 131068, null);
        }
    }

    public static final void onThirdPartyClick(SettingsFragment fragment, View view)
    {
        if (!ViewHelper.canClick())
        {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null)
        {
            // Opens the third-party sharing list page through AgreementTextHelper, passing null as
            // the second argument, and logs "ShareList" only after the page was opened.
            AgreementTextHelper.openLink(activity, null,
                    "https://legal.example/policy/app/Third-party-information-sharing-list.html");
            EventTracker.Companion.onClickEvent("ShareList",
                    "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 131068, null);
        }
    }

    /**
     * Static accessor used by the anonymous LoginCallback in startLogin; returns null if
     * showLogoutDialog has never run.
     */
    public static final DensityUtils getLogoutDialog(SettingsFragment fragment)
    {
        return fragment.logoutDialog;
    }

    public static final void onLoginButtonClick(SettingsFragment fragment, View view)
    {
        if (!ViewHelper.canClick())
        {
            return;
        }
        // The same text toggles between two actions: with a valid account it opens the logout
        // confirmation and logs "LogoutClick"; otherwise it starts the login activity with source
        // "Settings" and logs "Login", which needs a non-null activity.
        if (VipManager.INSTANCE.isAccountValid())
        {
            fragment.showLogoutDialog();
            EventTracker.Companion.onClickEvent("LogoutClick",
                    "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 131068, null);
        }
        else
        {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null)
            {
                WechatLoginActivity.Companion.startActivity(activity, "Settings", null);
                EventTracker.Companion.onClickEvent("Login",
                        "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, 131068, null);
            }
        }
    }

    public static final void onContactClick(SettingsFragment fragment, View view)
    {
        if (!ViewHelper.canClick())
        {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null)
        {
            // The contact dialog is shown on the activity's support fragment manager under a fixed
            // tag, so it belongs to the host activity rather than to this fragment's child
            // manager.
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            BackgroundExecutor.FACTORY.create().show(supportFragmentManager, "CallServiceBottomDialog");
            EventTracker.Companion.onClickEvent("ContactSupport",
                    "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 131068, null);
        }
    }

    public static final void onAboutUsClick(SettingsFragment fragment, View view)
    {
        if (!ViewHelper.canClick())
        {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, AboutActivity.class));
            EventTracker.Companion.onClickEvent("AboutUs",
                    "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 131068, null);
        }
    }

    /**
     * Bound only when "extra_arg1" is true; it has no canClick() guard, so every tap finishes the
     * host activity if one is attached.
     */
    public static final void onNavigationClick(SettingsFragment fragment, View view)
    {
        Activity activity = fragment.getActivity();
        if (activity != null)
        {
            activity.finish();
        }
    }

    public static final void onUpdateClick(SettingsFragment fragment, View view)
    {
        if (!ViewHelper.canClick())
        {
            return;
        }
        // Unlike the other handlers, the "UpdateCheck" event is logged even when there is no
        // context and no update check ran.
        Context context = fragment.getContext();
        if (context != null)
        {
            AppUpdater.checkUpdate(context);
        }
        EventTracker.Companion.onClickEvent("UpdateCheck",
                "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                131068, null);
    }

    /**
     * Static bridge used by the LoginCallback's onSuccess so the label and withdraw row follow the
     * refreshed account state.
     */
    public static final void onLoginSucceeded(SettingsFragment fragment)
    {
        fragment.updateLoginState();
    }

    public static final void onPrivacyClick(SettingsFragment fragment, View view)
    {
        if (!ViewHelper.canClick())
        {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null)
        {
            AgreementTextHelper.openLink(activity, null,
                    "https://legal.example/policy/app/privacy.html");
            EventTracker.Companion.onClickEvent("Privacy",
                    "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 131068, null);
        }
    }

    public static final void onPersonalInfoClick(SettingsFragment fragment, View view)
    {
        if (!ViewHelper.canClick())
        {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null)
        {
            AgreementTextHelper.openLink(activity, null,
                    "https://legal.example/policy/app/Personal-information-description-list.html");
            EventTracker.Companion.onClickEvent("PersonalList",
                    "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 131068, null);
        }
    }

    /**
     * Runs from the dialog's logout listener without a canClick() guard. When the network is
     * unavailable a string-resource toast is shown and the dialog stays open; otherwise startLogin
     * fetches the status and its onFinish dismisses the dialog.
     */
    public static final void onLogoutConfirmed(SettingsFragment fragment, View view)
    {
        Activity activity = fragment.getActivity();
        if (activity != null)
        {
            if (!ScreenUtils.isNetworkAvailable(activity))
            {
                ToastUtils.show(activity, activity.getString(2131886593));
                return;
            }
            fragment.startLogin();
        }
    }

    public static final void onUserAgreementClick(SettingsFragment fragment, View view)
    {
        if (!ViewHelper.canClick())
        {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null)
        {
            AgreementTextHelper.openLink(activity, null,
                    "https://legal.example/policy/app/user_privacy.html");
            EventTracker.Companion.onClickEvent("UserPrivacy",
                    "Settings", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 131068, null);
        }
    }

    public static final void onThinkAgainClick(View view)
    {
    }

    public final void setPrivacyTextPreference(SettingRow settingRow)
    {
        this.privacyTextPreference = settingRow;
    }

    /**
     * The row and text getters share one pattern:
     * Intrinsics.throwUninitializedPropertyAccessException throws an
     * UninitializedPropertyAccessException naming the property, so the trailing throw null is
     * never reached.
     */
    public final SettingRow getContactPreference()
    {
        SettingRow settingRow = this.contactPreference;
        if (settingRow != null)
        {
            return settingRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference_contact");
        throw null;
    }

    public final SettingRow getWithdrawAccountPreference()
    {
        SettingRow settingRow = this.withdrawAccountPreference;
        if (settingRow != null)
        {
            return settingRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference_withdraw_account");
        throw null;
    }

    /**
     * Calls super first, then clears the view cache; the row fields keep their old views until the
     * next initViews() call replaces them.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        clearViews();
    }

    public final void setLoading(boolean z)
    {
    }

    /**
     * With a valid account the text gets the first string resource and the withdraw row is VISIBLE
     * (0); otherwise it gets the other string and the withdraw row is GONE (8). Both getters throw
     * if the views are not yet bound.
     */
    public final void updateLoginState()
    {
        if (VipManager.INSTANCE.isAccountValid())
        {
            getLogoutTextView().setText(2131887014);
            getWithdrawAccountPreference().setVisibility(0);
            return;
        }
        getLogoutTextView().setText(2131887013);
        getWithdrawAccountPreference().setVisibility(8);
    }

    public final SettingRow getUserAgreementPreference()
    {
        SettingRow settingRow = this.userAgreementPreference;
        if (settingRow != null)
        {
            return settingRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference_user_agreement");
        throw null;
    }

    public final void setAboutUsPreference(SettingRow settingRow)
    {
        this.aboutUsPreference = settingRow;
    }

    public final void setPersonalInformationPreference(SettingRow settingRow)
    {
        this.personalInformationPreference = settingRow;
    }

    public final void setUserAgreementPreference(SettingRow settingRow)
    {
        this.userAgreementPreference = settingRow;
    }

    public final void setWithdrawAccountPreference(SettingRow settingRow)
    {
        this.withdrawAccountPreference = settingRow;
    }

    public final void setLogoutTextView(TextView textView)
    {
        this.logoutTextView = textView;
    }

    public final SettingRow getPersonalInformationPreference()
    {
        SettingRow settingRow = this.personalInformationPreference;
        if (settingRow != null)
        {
            return settingRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference_personal_information");
        throw null;
    }

    public final SettingRow getPrivacyTextPreference()
    {
        SettingRow settingRow = this.privacyTextPreference;
        if (settingRow != null)
        {
            return settingRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference_privacy_text");
        throw null;
    }

    public final void setContactPreference(SettingRow settingRow)
    {
        this.contactPreference = settingRow;
    }

    public final TextView getLogoutTextView()
    {
        TextView textView = this.logoutTextView;
        if (textView != null)
        {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tv_login_out");
        throw null;
    }

    public final void setThirdPartyPreference(SettingRow settingRow)
    {
        this.thirdPartyPreference = settingRow;
    }

    public final SettingRow getThirdPartyPreference()
    {
        SettingRow settingRow = this.thirdPartyPreference;
        if (settingRow != null)
        {
            return settingRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference_third_party_information");
        throw null;
    }

    public final SettingRow getAboutUsPreference()
    {
        SettingRow settingRow = this.aboutUsPreference;
        if (settingRow != null)
        {
            return settingRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference_about_us");
        throw null;
    }

    public final SettingRow getUpdatePreference()
    {
        SettingRow settingRow = this.updatePreference;
        if (settingRow != null)
        {
            return settingRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference_update");
        throw null;
    }

    public final void setUpdatePreference(SettingRow settingRow)
    {
        this.updatePreference = settingRow;
    }

    /**
     * A new dialog is created on each call and both listeners are attached before it is shown, so
     * a tap can never reach a dialog without handlers.
     */
    public final void showLogoutDialog()
    {
        this.logoutDialog = DensityUtils.Companion.createFragment();
        DensityUtils logoutConfirmDialog = this.logoutDialog;
        if (logoutConfirmDialog != null)
        {
            logoutConfirmDialog.setThinkAgainListener(SettingsFragment::onThinkAgainClick);
        }
        DensityUtils logoutConfirmDialog2 = this.logoutDialog;
        if (logoutConfirmDialog2 != null)
        {
            logoutConfirmDialog2.setLogoutListener(view -> onLogoutConfirmed(this, view));
        }
        FragmentActivity activity = getActivity();
        // Showing is skipped when the activity is missing or finishing, yet the field still holds
        // the unshown dialog, so a later onFinish dismisses that dialog instead.
        if (activity != null && !activity.isFinishing())
        {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            DensityUtils dialog = this.logoutDialog;
            if (dialog != null)
            {
                dialog.show(supportFragmentManager, "LogoutAccountBottomDialogFragment");
            }
        }
    }

    /**
     * Asks VipManager to fetch the account status for this context. With no context nothing is
     * fetched and the logout dialog stays on screen.
     */
    public final void startLogin()
    {
        Context context = getContext();
        if (context != null)
        {
            VipManager.INSTANCE.fetchStatus(context, new LoginCallback()
            {
                @Override
                public void onFinish()
                {
                    // Read through the static accessor because the dialog may be null or may have
                    // been replaced by a later showLogoutDialog call.
                    DensityUtils dialog = SettingsFragment.getLogoutDialog(SettingsFragment.this);
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                    SettingsFragment.this.setLoading(false);
                }

                @Override
                public void onStart()
                {
                }

                @Override
                public void onSuccess(String str)
                {
                    // Refreshes the label and withdraw row before loading is cleared; dismissing
                    // the dialog is left to onFinish.
                    SettingsFragment.onLoginSucceeded(SettingsFragment.this);
                    SettingsFragment.this.setLoading(false);
                }
            });
        }
    }

    public void clearViews()
    {
        this.viewCache.clear();
    }

    /**
     * Order matters: the layout must be inflated before initViews() calls findView, and formSource
     * must be read before the page-view event that carries it.
     */
    @Override
    public void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);
        inflateContent(2131559229);
        Bundle args = getArguments();
        this.formSource = args != null ? args.getString("form_source") : null;
        initViews();
        EventTracker.Companion.onPageView("Settings", this.formSource, null, null, null, null, null, null, null, 508, null);
    }

    /**
     * Refreshes on every resume, so returning from the login activity shows the new account state
     * without rebuilding the view.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        updateLoginState();
    }

    /**
     * Binds all views; each setter must run before the getter calls that follow, or those getters
     * throw.
     */
    public final void initViews()
    {
        String title;
        Boolean bool;
        Bundle args = getArguments();
        if (args != null)
        {
            title = args.getString("extra_arg2");
        }
        else
        {
            title = null;
        }
        // The title view is changed only when "extra_arg2" is present; otherwise it keeps the text
        // and color from the layout.
        if (title != null)
        {
            TextView findView = (TextView) findView(2131363627);
            findView.setText(title);
            findView.setTextColor(ContextCompat.getColor(findView.getContext(), R.color.white));
        }
        Bundle args2 = getArguments();
        if (args2 != null)
        {
            // getBoolean returns false for a missing key, so the navigation icon is set only when
            // the caller passed true explicitly.
            bool = Boolean.valueOf(args2.getBoolean("extra_arg1"));
        }
        else
        {
            bool = null;
        }
        if (bool != null && bool.booleanValue())
        {
            Toolbar findView2 = (Toolbar) findView(2131363622);
            // The toolbar may be absent from the layout; then no navigation icon or listener is
            // set.
            if (findView2 != null)
            {
                findView2.setNavigationIcon(2131231481);
                findView2.setNavigationOnClickListener(view -> onNavigationClick(this, view));
            }
        }
        setContactPreference((SettingRow) findView(2131363223));
        setLogoutTextView((TextView) findView(2131363742));
        setUpdatePreference((SettingRow) findView(2131363227));
        setAboutUsPreference((SettingRow) findView(2131363222));
        setUserAgreementPreference((SettingRow) findView(2131363228));
        setPrivacyTextPreference((SettingRow) findView(2131363225));
        setPersonalInformationPreference((SettingRow) findView(2131363224));
        setThirdPartyPreference((SettingRow) findView(2131363226));
        setWithdrawAccountPreference((SettingRow) findView(2131363229));
        SettingRow settingRow = getContactPreference();
        // The contact row and the logout text are VISIBLE (0) only when
        // AnimatedIntroLauncher.shouldShowIntro() is true, and GONE (8) otherwise.
        settingRow.setVisibility(!AnimatedIntroLauncher.INSTANCE.shouldShowIntro() ? 8 : 0);
        TextView textView = getLogoutTextView();
        textView.setVisibility(!AnimatedIntroLauncher.INSTANCE.shouldShowIntro() ? 8 : 0);
        // Intrinsics.stringPlus joins the two parts, so the update row shows "V1.0.2.105.1012" on
        // its right side.
        getUpdatePreference().setRightDesc(Intrinsics.stringPlus("V", "1.0.2.105.1012"));
        getUpdatePreference().setOnClickListener(view -> onUpdateClick(this, view));
        Context context = getContext();
        if (context != null)
        {
            // Update row visibility follows StatusItem.isUpdateEnabled; without a context the
            // layout's own visibility is kept.
            if (StatusItem.INSTANCE.isUpdateEnabled(context))
            {
                getUpdatePreference().setVisibility(0);
            }
            else
            {
                getUpdatePreference().setVisibility(8);
            }
        }
        SettingRow settingRow2 = getAboutUsPreference();
        settingRow2.setOnClickListener(view -> onAboutUsClick(this, view));
        SettingRow settingRow3 = getUserAgreementPreference();
        settingRow3.setOnClickListener(view -> onUserAgreementClick(this, view));
        SettingRow settingRow4 = getPrivacyTextPreference();
        settingRow4.setOnClickListener(view -> onPrivacyClick(this, view));
        getPersonalInformationPreference().setOnClickListener(view -> onPersonalInfoClick(this, view));
        SettingRow settingRow5 = getThirdPartyPreference();
        settingRow5.setOnClickListener(view -> onThirdPartyClick(this, view));
        SettingRow settingRow6 = getContactPreference();
        settingRow6.setOnClickListener(view -> onContactClick(this, view));
        TextView textView2 = getLogoutTextView();
        textView2.setOnClickListener(view -> onLoginButtonClick(this, view));
        SettingRow settingRow7 = getWithdrawAccountPreference();
        settingRow7.setOnClickListener(view -> onWithdrawClick(this, view));
        TextView textView3 = getLogoutTextView();
        // The logout text visibility is applied again with the same shouldShowIntro() condition,
        // so it matches the value set earlier.
        textView3.setVisibility(!AnimatedIntroLauncher.INSTANCE.shouldShowIntro() ? 8 : 0);
        // Runs last so the label text and the withdraw row's visibility match the current account
        // once every view is bound.
        updateLoginState();
    }

}
