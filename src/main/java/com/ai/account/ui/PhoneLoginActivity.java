/*
 * Runs a two-step phone login screen. The phone field is regrouped as 3-4-4 with spaces as the
 * user types. The login button then goes through submitPhone and startLogin, which asks a
 * PageHolder client to send a code. When the client answers, startCountdown sets isPhoneMode to
 * false and refreshMode swaps the phone field for the code field, while a 60-second
 * ResendCountDownTimer relabels the button and later re-enables it to resend. A finished code goes
 * through loginWithCode to the same static loginClient, and success closes the activity; in code
 * mode every back path returns to phone mode instead of leaving.
 */
package com.ai.account.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ai.account.VerificationCodeEditText;
import com.gyf.immersionbar.ImmersionBar;

import decoder.ByteStringHelper;

import app.loadmore.footer.BaseActivity;

import exception.CodedException;

import app.Colors;
import app.Drawables;
import app.Ids;
import app.Layouts;
import app.SessionManager;
import app.Strings;

import app.image.core.ui.LoadingDialog;

import app.media.store.cache.DialogUtil;
import vip.sdk.account.AccountManager2;

import login.ActivityChecker;
import login.PageHolder;

import model.UserInfo;

import app.install.dialog.ToastUtils;

import app.core.stats.report.EventTracker;

import user.UserStore;

/**
 * Also acts as the code field's listener, so typing in it dismisses the paste popup and a finished
 * code starts verification.
 */
public class PhoneLoginActivity extends BaseActivity implements VerificationCodeEditText.OnVerificationCodeChangedListener {

    public static final String phoneKey = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public LinearLayout phoneLayout;
    public EditText phoneInput;
    public TextView hintText;
    public TextView displayPhone;
    public LoadingDialog loadingDialog;
    public VerificationCodeEditText codeInput;
    public Button loginButton;
    public ImageView clearButton;
    public TextView titleText;
    public ImageView backButton;
    public PopupWindow pastePopup;
    /**
     * Guards startLogin against a second request while one is in flight; the client callbacks
     * clear it.
     */
    public boolean loggingIn;
    public ResendCountDownTimer countDownTimer;
    /**
     * Set in onStart and read in onStop, so each visible period is measured from its own start.
     */
    public long startTimeMillis;
    /**
     * Static, so it is shared across instances and outlives the activity; loginWithCode uses
     * whichever client the last startLogin created.
     */
    public static PageHolder loginClient;
    /**
     * Passed unchanged to PageHolder.Factory.create in startLogin.
     */
    public int loginScene = 8;
    public String extraValue = "";
    /**
     * True shows the phone entry; false shows the code entry with the number displayed above it.
     * Only refreshMode turns this flag into visible state.
     */
    public boolean isPhoneMode = true;

    public PhoneLoginActivity() {
        this.startTimeMillis = 0L;
    }

    /**
     * The window is not fitted to system windows, so content draws under the status bar; initViews
     * offsets the back button by the status bar height to make up for it.
     */
    @Override
    public void setFullScreen() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(Colors.status_bar).statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_phone_login;
    }

    /**
     * In code mode, back returns to phone entry instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (!this.isPhoneMode) {
            this.resetToPhoneMode();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Views must be bound by initViews before any listener is attached, because the later setup
     * calls dereference those fields.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.initViews();
        this.setupPhoneTextWatcher();
        this.setClearClickListener();
        this.setClickListeners();
        // getStringExtra gives null when the intent lacks this extra, so the "" default does not
        // survive that case.
        this.extraValue = this.getIntent().getStringExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Cancels the countdown so its ticks stop touching this activity's views, and dismisses the
     * popup so it does not outlive the window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        final CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
        final PopupWindow pastePopup = this.pastePopup;
        if (pastePopup != null && pastePopup.isShowing()) {
            this.pastePopup.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // 4 is the back key
        if (n != 4) {
            return super.onKeyDown(n, keyEvent);
        }
        if (!this.isPhoneMode) {
            this.resetToPhoneMode();
            return true;
        }
        // Leaving from phone mode opens ThirdLoginActivity and closes this screen rather than just
        // popping it.
        ThirdLoginActivity.startActivityForResult(this, ByteStringHelper.decode(new byte[]{}, new byte[]{}), null, 1);
        this.finish();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The visible time in milliseconds is cast to int, e.g. a start at 1000 and a stop at 3500
        // report 2500.
        EventTracker.track(ByteStringHelper.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, (int)(System.currentTimeMillis() - this.startTimeMillis));
    }

    /**
     * The popup is built once and reused; every touch on the code field calls this and shows it
     * below that field.
     */
    public final void showPastePopup() {
        if (this.pastePopup == null) {
            this.pastePopup = new PopupWindow(this);
            final View inflate = this.getLayoutInflater().inflate(Layouts.popup_paste, null);
            this.pastePopup.setContentView(inflate);
            this.pastePopup.setBackgroundDrawable(new ColorDrawable(0));
            // -2 is WRAP_CONTENT, so the popup sizes to its inflated layout.
            this.pastePopup.setWidth(-2);
            this.pastePopup.setHeight(-2);
            this.pastePopup.setOutsideTouchable(true);
            ((TextView)inflate.findViewById(Ids.paste_text)).setOnClickListener(view -> PhoneLoginActivity.this.onPasteClick(view));
        }
        // Calling this again while the popup is already showing reuses the same instance.
        this.pastePopup.showAsDropDown(this.codeInput);
    }

    /**
     * Applies isPhoneMode to the views. Phone mode also cancels the countdown but keeps the timer
     * object, so a later start() reuses it from the full 60 seconds.
     */
    public final void refreshMode() {
        if (isPhoneMode) {
            phoneLayout.setVisibility(View.VISIBLE);
            codeInput.setVisibility(View.GONE);
            displayPhone.setVisibility(View.GONE);
            titleText.setText(Strings.title_phone_login);
            hintText.setText(Strings.hint_phone_login);
            loginButton.setText(Strings.send_code);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            codeInput.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            displayPhone.setVisibility(View.VISIBLE);
            titleText.setText(Strings.title_code_login);
            hintText.setText(Strings.hint_code_login);
            // Copies the formatted text, spaces included, e.g. "123 4567 8901".
            displayPhone.setText(phoneInput.getText().toString());
            // The button stays disabled here until startCountdown or the timer decides whether it
            // may resend.
            setLoginButtonEnabled(false);
            codeInput.setOnVerificationCodeChangedListener(this);
        }
    }

    /**
     * Sends the code request. A failure to create the client resets the flag and dialog right
     * away; otherwise the callbacks reset them.
     */
    public final void startLogin() {
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        showLoadingDialog(this, "");

        try {
            // Replaces any earlier static client, so verification later talks to the client that
            // sent the newest code.
            loginClient = PageHolder.Factory.create(this, loginScene);
        } catch (CodedException e) {
            e.printStackTrace();
            loggingIn = false;
            dismissLoadingDialog();
            return;
        }

        if (loginClient != null) {
            Bundle bundle = new Bundle();
            // Spaces added by the text watcher are stripped, e.g. "123 4567 8901" becomes
            // "12345678901".
            bundle.putString(ByteStringHelper.decode(new byte[]{}, new byte[]{}), phoneInput.getText().toString().replaceAll(" ", ""));
            bundle.putString(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            loginClient.login(bundle, new ActivityChecker() {
                @Override
                public void onLoginSuccess(final UserInfo userInfo) {
                    PhoneLoginActivity.setLoggingIn(PhoneLoginActivity.this, false);
                    PhoneLoginActivity.this.dismissLoadingDialog();
                    PhoneLoginActivity.getCodeInput(PhoneLoginActivity.this).setText("");
                    PhoneLoginActivity.setCountdownFor(PhoneLoginActivity.this, true);
                }

                @Override
                public void onPreLogin(final int n) {
                }

                @Override
                public void onLoginFailed(final int n, final String s) {
                    PhoneLoginActivity.setLoggingIn(PhoneLoginActivity.this, false);
                    PhoneLoginActivity.this.dismissLoadingDialog();
                    PhoneLoginActivity.setCountdownFor(PhoneLoginActivity.this, false);
                    // Codes 40022 and 20002 share one message, 40023 has its own, and every other
                    // code gets the generic send failure text.
                    if (n != 40022 && n != 20002) {
                        if (n == 40023) {
                            ToastUtils.show((Activity) PhoneLoginActivity.this, PhoneLoginActivity.this.getString(Strings.error_40023), 1);
                        }else {
                            ToastUtils.show((Activity) PhoneLoginActivity.this, PhoneLoginActivity.this.getString(Strings.error_send_code_failed), 1);
                        }
                    }else {
                        ToastUtils.show((Activity) PhoneLoginActivity.this, PhoneLoginActivity.this.getString(Strings.error_40022), 1);
                    }
                }

                @Override
                public void onPrepareFinish() {
                    PhoneLoginActivity.setLoggingIn(PhoneLoginActivity.this, false);
                }

                @Override
                public void onPrePrepare(final int n) {
                }
            });
        }
    }

    /**
     * Disabled text uses alpha 26 of 255, about 10 percent, over the same dark gray that enabled
     * text shows fully opaque.
     */
    public final void setLoginButtonEnabled(final boolean b) {
        if (b) {
            this.loginButton.setBackgroundResource(Drawables.button_enabled_bg);
            this.loginButton.setTextColor(Color.argb(255, 18, 18, 18));
        } else {
            this.loginButton.setBackgroundResource(Drawables.button_disabled_bg);
            this.loginButton.setTextColor(Color.argb(26, 18, 18, 18));
        }
        this.loginButton.setEnabled(b);
    }

    public final void setClickListeners() {
        this.loginButton.setOnClickListener(view -> this.onLoginButtonClick(view));
        this.backButton.setOnClickListener(view -> this.onBackClick(view));
        this.displayPhone.setOnClickListener(view -> this.onChangePhoneClick(view));
    }

    /**
     * The activity argument is used only when a new dialog is built; an existing one is reused
     * with the new message.
     */
    public void showLoadingDialog(final Activity activity, final String message) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(activity);
        }
        this.loadingDialog.setMessage(message);
        DialogUtil.show(this.loadingDialog);
    }

    /**
     * Always leaves the screen in code mode. True starts the 60-second resend lock, while false
     * skips the timer and enables the button.
     */
    public final void startCountdown(final boolean b) {
        if (this.isPhoneMode) {
            this.isPhoneMode = false;
            this.refreshMode();
        }
        if (b) {
            if (this.countDownTimer == null) {
                // 60000 ms in 1000 ms steps gives one tick per second, e.g. 59, 58 and so on down.
                this.countDownTimer = new ResendCountDownTimer(60000L, 1000L);
            }
            this.countDownTimer.start();
            this.setLoginButtonEnabled(false);
        } else {
            this.setLoginButtonEnabled(true);
        }
    }

    /**
     * Matches the hardware back key, but in phone mode it also clears the code field before
     * leaving.
     */
    private void onBackClick(final View view) {
        if (!this.isPhoneMode) {
            this.resetToPhoneMode();
            return;
        }
        ThirdLoginActivity.startActivityForResult(this, ByteStringHelper.decode(new byte[]{}, new byte[]{}), null, 1);
        this.codeInput.clear();
        this.finish();
    }

    /**
     * The code field is emptied and the button enabled, so the kept phone number can be
     * resubmitted without retyping.
     */
    public final void resetToPhoneMode() {
        this.isPhoneMode = true;
        this.refreshMode();
        this.codeInput.setText("");
        this.setLoginButtonEnabled(true);
    }

    /**
     * Nulling the field makes the next showLoadingDialog build a fresh dialog.
     */
    public void dismissLoadingDialog() {
        DialogUtil.dismiss(this.loadingDialog);
        this.loadingDialog = null;
    }

    /**
     * A complete number is 13 characters, i.e. 11 plus the two grouping spaces, and must also
     * start with a fixed first character. Shorter input shows an error, and longer input does
     * nothing.
     */
    public final void submitPhone() {
        if (this.phoneInput.length() == 0) {
            return;
        }
        // Safe from index errors because empty input returned just above.
        final String substring = this.phoneInput.getText().toString().substring(0, 1);
        if (this.phoneInput.length() < 13) {
            ToastUtils.show((Activity) this, this.getString(Strings.error_invalid_phone), 0);
        } else if (this.phoneInput.length() == 13) {
            if (!substring.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) {
                ToastUtils.show((Activity) this, this.getString(Strings.error_invalid_phone), 0);
            } else {
                this.startLogin();
            }
        }
    }

    /**
     * Starts with the button disabled and the phone layout shown, since isPhoneMode starts true.
     */
    public void initViews() {
        this.backButton = (ImageView)this.findViewById(Ids.back_button);
        this.clearButton = (ImageView)this.findViewById(Ids.clear_button);
        this.phoneInput = (EditText)this.findViewById(Ids.phone_input);
        this.loginButton = (Button)this.findViewById(Ids.login_button);
        this.titleText = (TextView)this.findViewById(Ids.title_text);
        this.hintText = (TextView)this.findViewById(Ids.hint_text);
        this.phoneLayout = (LinearLayout)this.findViewById(Ids.phone_layout);
        this.codeInput = (VerificationCodeEditText)this.findViewById(Ids.code_input);
        this.displayPhone = (TextView)this.findViewById(Ids.display_phone);
        this.setLoginButtonEnabled(false);
        this.refreshMode();
        // Pushes the back button below the status bar that setFullScreen lets content draw under.
        final ViewGroup.LayoutParams layoutParams = this.backButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)layoutParams).topMargin = ImmersionBar.getStatusBarHeight(this);
            this.backButton.setLayoutParams(layoutParams);
        }
        this.registerForContextMenu(this.codeInput);
        // Returning false lets the touch still reach the field for focus and cursor placement
        // after the popup opens.
        this.codeInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @RequiresApi(api = 23)
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                PhoneLoginActivity.this.showPastePopup();
                return false;
            }
        });
    }

    /**
     * Passes the code on to loginWithCode, which rejects codes shorter than six characters.
     */
    @Override
    public void onCodeComplete(@Nullable final CharSequence charSequence) {
        this.loginWithCode(charSequence.toString());
    }

    /**
     * Any change to the code text, including a paste, closes the paste popup.
     */
    @Override
    public void onCodeTextChanged(@Nullable final CharSequence charSequence, final int n, final int n2, final int n3) {
        if (this.pastePopup != null && this.pastePopup.isShowing()) {
            this.pastePopup.dismiss();
        }
    }

    /**
     * Reformats the phone field on each edit and keeps the login button enabled only while the
     * text is exactly 13 characters.
     */
    public final void setupPhoneTextWatcher() {
        this.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                if (charSequence == null || charSequence.length() == 0) {
                    return;
                }
                // Group the number as 3-4-4 digits separated by spaces
                final StringBuilder sb = new StringBuilder();
                // Spaces are kept only at index 3 and 8, where the grouping puts them; spaces
                // elsewhere are dropped.
                for (int i = 0; i < charSequence.length(); ++i) {
                    if (i != 3 && i != 8) {
                        if (charSequence.charAt(i) == ' ') {
                            continue;
                        }
                    }
                    sb.append(charSequence.charAt(i));
                    // When the 4th or 9th character is not a space, a space is inserted before it.
                    // Typing "4" after "123" gives "1234", which becomes "123 4".
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                if (!sb.toString().equals(charSequence.toString())) {
                    // Places the cursor after the typed character. In "123 4", n=3 hits the
                    // inserted space with n2=0, so the cursor moves to 5, after the 4.
                    int n4 = n + 1;
                    if (n < sb.length() && sb.charAt(n) == ' ') {
                        if (n2 == 0) {
                            ++n4;
                        }else {
                            --n4;
                        }
                    }else if (n2 == 1) {
                        --n4;
                    }
                    // The watcher is detached during setText so its own change does not re-enter
                    // onTextChanged.
                    PhoneLoginActivity.getPhoneInput(PhoneLoginActivity.this).removeTextChangedListener(this);
                    PhoneLoginActivity.getPhoneInput(PhoneLoginActivity.this).setText(sb.toString());
                    PhoneLoginActivity.getPhoneInput(PhoneLoginActivity.this).addTextChangedListener(this);
                    PhoneLoginActivity.getPhoneInput(PhoneLoginActivity.this).setSelection(Math.min(n4, sb.length()));
                }
                // Checks the field after any rewrite, so the button follows the formatted length.
                if (PhoneLoginActivity.getPhoneInput(PhoneLoginActivity.this).length() == 13) {
                    PhoneLoginActivity.setLoginEnabledFor(PhoneLoginActivity.this, true);
                }else {
                    PhoneLoginActivity.setLoginEnabledFor(PhoneLoginActivity.this, false);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (editable.length() == 0) {
                    PhoneLoginActivity.getClearButton(PhoneLoginActivity.this).setVisibility(View.GONE);
                }else {
                    PhoneLoginActivity.getClearButton(PhoneLoginActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void setClearClickListener() {
        this.clearButton.setOnClickListener(view -> this.onClearClick(view));
    }

    private void onLoginButtonClick(final View view) {
        this.submitPhone();
    }

    /**
     * Does nothing if no client exists yet. The client comes from an earlier startLogin in any
     * instance.
     */
    public final void loginWithCode(final String s) {
        UserStore.getCurrentUser(this);
        if (s.length() < 6) {
            ToastUtils.show((Activity) this, this.getString(Strings.error_code_too_short), 0);
            return;
        }
        if (PhoneLoginActivity.loginClient != null) {
            PhoneLoginActivity.loginClient.verifyCode(s, new ActivityChecker() {
                @Override
                public void onLoginSuccess(final UserInfo userInfo) {
                    // Account status is set only when the stored user has a non-empty token after
                    // verification.
                    final UserInfo currentUser = UserStore.getCurrentUser(PhoneLoginActivity.this);
                    if (currentUser != null && !TextUtils.isEmpty(currentUser.token) && AccountManager2.getInstance() != null) {
                        AccountManager2.getInstance().setStatus(1);
                    }
                    ToastUtils.show(PhoneLoginActivity.this, PhoneLoginActivity.this.getString(Strings.login_success), 0);
                    // The session manager is reset before the screen closes on a successful login.
                    SessionManager.instance.clear();
                    PhoneLoginActivity.getCodeInput(PhoneLoginActivity.this).clear();
                    PhoneLoginActivity.this.finish();
                }

                @Override
                public void onPreLogin(final int n) {
                }

                // Empties the code field so a new code can be entered; the mode and countdown stay
                // as they are.
                @Override
                public void onLoginFailed(final int n, final String s) {
                    PhoneLoginActivity.getCodeInput(PhoneLoginActivity.this).setText("");
                    ToastUtils.show((Activity) PhoneLoginActivity.this, PhoneLoginActivity.this.getString(Strings.error_verify_failed), 0);
                }

                @Override
                public void onPrepareFinish() {
                }

                @Override
                public void onPrePrepare(final int n) {
                }
            });
        }
    }

    /**
     * Clearing disables login, because an empty field is below the 13 characters the watcher
     * requires.
     */
    private void onClearClick(final View view) {
        this.phoneInput.setText("");
        this.setLoginButtonEnabled(false);
    }

    /**
     * Pastes the clipboard into the code field through the same path as the field's own
     * context-menu paste, then closes the popup.
     */
    private void onPasteClick(final View view) {
        this.codeInput.onTextContextMenuItem(android.R.id.paste);
        this.pastePopup.dismiss();
    }

    private void onChangePhoneClick(final View view) {
        this.resetToPhoneMode();
    }

    /**
     * Turns the login button into a resend control. Each tick shows the remaining seconds, and at
     * the end it shows the resend label and enables the button.
     */
    public class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(final long n, final long n2) {
            super(n, n2);
        }

        @Override
        public void onFinish() {
            PhoneLoginActivity.getLoginButton(PhoneLoginActivity.this).setText(PhoneLoginActivity.this.getString(Strings.resend_code));
            PhoneLoginActivity.setLoginEnabledFor(PhoneLoginActivity.this, true);
        }

        /**
         * n is the remaining time in milliseconds, so 42000 shows as 42 after the resend label and
         * before a fixed suffix.
         */
        @Override
        public void onTick(final long n) {
            PhoneLoginActivity.getLoginButton(PhoneLoginActivity.this).setText(new StringBuilder().append(PhoneLoginActivity.this.getString(Strings.resend_code)).append(n / 1000L).append(ByteStringHelper.decode(new byte[]{}, new byte[]{}))
                    .toString());
        }
    }

    /**
     * These static accessors are how the anonymous listeners and the timer reach the activity's
     * fields and methods.
     */
    public static ImageView getClearButton(final PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.clearButton;
    }

    public static EditText getPhoneInput(final PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.phoneInput;
    }

    public static Button getLoginButton(final PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.loginButton;
    }

    /**
     * Returns the value just assigned, which the callers ignore.
     */
    public static boolean setLoggingIn(final PhoneLoginActivity phoneLoginActivity, final boolean loggingIn) {
        return phoneLoginActivity.loggingIn = loggingIn;
    }

    public static VerificationCodeEditText getCodeInput(final PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.codeInput;
    }

    public static void setLoginEnabledFor(final PhoneLoginActivity phoneLoginActivity, final boolean b) {
        phoneLoginActivity.setLoginButtonEnabled(b);
    }

    public static void setCountdownFor(final PhoneLoginActivity phoneLoginActivity, final boolean b) {
        phoneLoginActivity.startCountdown(b);
    }

    public static void showPastePopupFor(final PhoneLoginActivity phoneLoginActivity) {
        phoneLoginActivity.showPastePopup();
    }
}
