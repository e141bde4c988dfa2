/*
 * Screen where the user enters a verification code sent to a phone number. It shows the number
 * from the "num" extra and runs a 60-second countdown on the button. It submits the typed code
 * through the login flow held statically by PhoneLoginActivity. A text watcher switches the button
 * between its code and login looks, and any click submits whatever is typed. On the success
 * callback the account record is saved, the session store may be marked, and the screen closes.
 */
package syleVel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import vip.sdk.account.AccountManager2;
import vip.sdk.account.DrawableRes2;
import vip.sdk.account.LayoutRes;
import vip.sdk.account.ResId;
import vip.sdk.account.StoreHelper;
import vip.sdk.account.StringRes;

import app.login.session.LoginFlow;
import app.login.session.LoginListener;
import app.login.result.AccountRecord;
import com.ai.account.ui.PhoneLoginActivity;
import account.sdk.login.core.store.Facing;

public class PhoneCodeActivity extends AppCompatActivity {

    public TextView showCodeNum;
    public CodeCountDownTimer codeTimer;
    public Button countBtn;
    public EditText inputCode;
    public ImageView backIv;
    /**
     * Captured once when the activity object is created, so it holds whatever
     * PhoneLoginActivity.loginClient was then; if that was null, submitCode does nothing after its
     * length check.
     */
    public final LoginFlow loginFlow = PhoneLoginActivity.loginClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_getcode);

        initViews();

        // Runs for 60,000 ms and ticks every 1,000 ms; the tick handler writes to countBtn, so
        // initViews must run before start().
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);

        codeTimer.start();

        initBackListener();

        Intent intent = getIntent();
        String phoneNum = intent.getStringExtra("num");
        showCodeNum.getPaint().setFakeBoldText(true);

        showCodeNum.setText(getString(StringRes.send_code_to) + phoneNum);

        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A complete six-digit code turns the button into the login button and stops the countdown
                if (inputCode.getText().length() == 6) {
                    countBtn.setBackgroundResource(DrawableRes2.get_code_press);
                    countBtn.setText(StringRes.login);
                    // Once cancelled, the countdown is not restarted; deleting a character
                    // restores the get_code text and background but no timer.
                    codeTimer.cancel();
                } else {
                    countBtn.setBackgroundResource(DrawableRes2.get_code_normal);
                    countBtn.setText(StringRes.get_code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // Each click submits the current text, whatever its length; submitCode itself rejects
        // short input.
        countBtn.setOnClickListener(v -> {
            String code = inputCode.getText().toString();
            submitCode(code);
        });

        intent.getStringExtra("form_source");
    }

    public final void initViews() {
        countBtn = (Button) findViewById(ResId.count_btn);
        inputCode = (EditText) findViewById(ResId.input_code);
        backIv = (ImageView) findViewById(ResId.back_iv);
        showCodeNum = (TextView) findViewById(ResId.show_code_num);

    }

    public final void initBackListener() {
        backIv.setOnClickListener(v -> {
            finish();
            // Finishes this screen and opens a new phone login screen instead of returning through
            // the back stack.
            startActivity(new Intent(PhoneCodeActivity.this, PhoneLoginActivity.class));
        });

    }

    public final void submitCode(String code) {
        Activity appContext = this;
        Facing.getCurrentAccount(appContext);
        // Codes under six characters are rejected locally with the error_code message and never
        // reach the login flow; longer input is passed on unchanged.
        if (code.length() < 6) {
            StoreHelper.clearStore(appContext, getString(StringRes.error_code), 0);
            return;
        }
        if (this.loginFlow != null) {
            // The typed code is sent as the token; results arrive through the listener callbacks,
            // of which only failure and host-ready act.
            this.loginFlow.loginWithToken(code, new LoginListener() {
                @Override
                public void onLoginFailed(int i, String str) {
                    // Any failure code or message is ignored; only the generic code_error string
                    // is passed on.
                    StoreHelper.clearStore(PhoneCodeActivity.this, getString(StringRes.code_error), 0);
                }

                @Override
                public void onHostReady(AccountRecord accountRecord) {
                    Activity appContext = PhoneCodeActivity.this;
                    if (accountRecord != null) {
                        // The returned record is saved before the current account is read back
                        // below.
                        accountRecord.save(appContext, true);
                    }
                    AccountRecord accountRecord2 = Facing.getCurrentAccount(appContext);
                    // The session store is set to state 1 only when a current account exists, its
                    // name is non-empty and the store is non-null.
                    if (!(accountRecord2 == null || TextUtils.isEmpty(accountRecord2.accountName) || AccountManager2.getSessionStore() == null)) {
                        AccountManager2.getSessionStore().setState(1);
                    }
                    if (accountRecord2 != null && TextUtils.isEmpty(accountRecord2.accountName)) {
                        String accountName = accountRecord2.accountName;
                    }
                    // The success message is passed on and the screen closes even when no account
                    // record was found.
                    StoreHelper.clearStore(appContext, getString(StringRes.verify_success), 0);
                    finish();
                }

                @Override
                public void onPreLogin(int i) {
                }

                @Override
                public void onPrePrepare(int i) {
                }

                @Override
                public void onPrepareFinish() {
                }
            });
        }
    }

    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Only the background is reset; the button text keeps its last countdown label.
            countBtn.setBackgroundResource(DrawableRes2.get_code_normal);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are shown by integer division, e.g. 45,300 ms left gives 45 and a
            // label ending in "45s".
            countBtn.setText(getString(StringRes.get_again) + (millisUntilFinished / 1000) + "s");
        }
    }

}
