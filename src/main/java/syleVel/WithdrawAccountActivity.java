/*
 * Shows the account-deletion screen, with a toolbar whose back arrow closes the page and a confirm
 * button. Confirming passes three guards, each of which stops with a toast or silently: a request
 * already running, no valid account, and no network. Only then does it hand the deletion to
 * VipManager. The SDK callback drives the page from there: onStart sets the shared requesting flag
 * and onSuccess records success. onFinish clears the flag, then closes the page with a done toast
 * or stays with a failure toast.
 */
package syleVel;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.store.cache.ScreenUtils;
import vip.sdk.account.LoginCallback;
import vip.sdk.account.VipManager;

/**
 * The account-deletion page: tells what deleting the account removes and, on confirm, asks the
 * account SDK to delete the signed-in account; the page closes once that succeeded.
 */
public class WithdrawAccountActivity extends AppCompatActivity {
    /**
     * Set by the callback's onStart and cleared by its onFinish; while it is set, withdraw returns
     * at once, so repeat taps start no second deletion.
     */
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_account);
        Toolbar toolbar = findViewById(R.id.withdraw_toolbar);
        toolbar.setTitle(R.string.withdraw_title);
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.withdraw_confirm).setOnClickListener(v -> withdraw());
    }

    private void withdraw() {
        if (requesting) {
            return;
        }
        if (!VipManager.INSTANCE.isAccountValid()) {
            Toast.makeText(this, R.string.withdraw_not_logged_in, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ScreenUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        VipManager.INSTANCE.withdrawAccount(this, new LoginCallback() {
            // Set only in onSuccess; a new callback is created for each request, so it starts
            // false and lets onFinish tell success from failure.
            private boolean succeeded;

            @Override
            public void onStart() {
                requesting = true;
            }

            @Override
            public void onSuccess(String result) {
                succeeded = true;
            }

            @Override
            public void onFinish() {
                requesting = false;
                // The user may leave the page while the request runs; a finishing activity gets no
                // toast and no second finish.
                if (isFinishing()) {
                    return;
                }
                if (succeeded) {
                    Toast.makeText(WithdrawAccountActivity.this, R.string.withdraw_done, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(WithdrawAccountActivity.this, R.string.withdraw_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
