/*
 * Covers the settings screen as signed-out and signed-in users meet it. It checks the about row
 * and its version text, the login or logout row, the logout confirmation dialog and how my page
 * shows the result on resume, and withdrawing the account. Account state is set through
 * AccountRecord and checked through VipManager. The before method resets the tap guard that the
 * tests share.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.pelbelix.wallpaperaccts.R;

import app.camera.wallpaper.ViewIds;
import app.login.result.AccountRecord;
import app.ui.component.ViewHelper;
import vip.sdk.account.VipManager;

@RunWith(RobolectricTestRunner.class)
public class FormActivityTest {

    /**
     * Runs before each test; with Long.MIN_VALUE as the last allowed time, the first tap of every
     * test passes the guard whatever the clock reads.
     */
    @Before
    public void forgetTheTapsOfEarlierTests() {
        // the guard of the settings rows keeps the last tap's time, and each test's clock starts again
        ViewHelper.allow(Long.MIN_VALUE);
    }

    @Test
    public void settingsOpenAboutAndSendASignedOutUserToLogin() {
        FormActivity settings = Robolectric.buildActivity(FormActivity.class).setup().get();
        // Lets posted setup work run and moves the looper clock on before the first tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        settings.findViewById(R.id.setting_about_us).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about page is built from the very intent settings started, so it gets the extras and
        // component a real launch would.
        TextView version = Robolectric.buildActivity(AboutActivity.class, about).setup().get().findViewById(R.id.about_version);
        assertEquals("版本 1.0.2.105.1012", version.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView logout = settings.findViewById(R.id.tv_logout);
        // Signed out, the row shows the login string and a tap goes straight to login with no
        // dialog.
        assertEquals(settings.getString(R.string.login), logout.getText().toString());
        logout.performClick();
        assertEquals(WechatLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserLogsOutInSettingsAndMyPageOffersLoginAgain() {
        // Signing in before any screen is built means each screen reads the signed-in state during
        // its setup.
        AccountRecord.signIn(RuntimeEnvironment.getApplication());
        ActivityController<MyPageActivity> page = Robolectric.buildActivity(MyPageActivity.class).setup();
        MyPageActivity mine = page.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView name = mine.findViewById(R.id.tv_user_info_title);
        // While signed in, the title shows the account id.
        assertEquals(VipManager.getAccountId(), name.getText().toString());

        mine.findViewById(R.id.iv_setting).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        // My page is paused while settings is in front, so the resume later is what makes it
        // refresh.
        page.pause();
        FormActivity settings = Robolectric.buildActivity(FormActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView logout = settings.findViewById(R.id.tv_logout);
        assertEquals(settings.getString(R.string.settings_logout), logout.getText().toString());
        logout.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The dialog is found by its tag and its button by the id in ViewIds, since that button
        // lives in the dialog's window, not the activity's.
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("LogoutAccountBottomDialogFragment");
        confirm.getDialog().findViewById(ViewIds.tvLogout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(VipManager.isAccountValid());
        // The same row view is read again: after logout it shows the login string, and the
        // withdraw row is hidden.
        assertEquals(settings.getString(R.string.settings_login), logout.getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_withdraw_account).getVisibility());
        // Only after resuming does my page show the signed-out state, with login strings in the
        // title and the button.
        page.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(mine.getString(R.string.login), name.getText().toString());
        assertEquals(mine.getString(R.string.login_now), ((TextView) mine.findViewById(R.id.button1)).getText().toString());
    }

    @Test
    public void aSignedInUserWithdrawsTheAccount() {
        AccountRecord.signIn(RuntimeEnvironment.getApplication());
        FormActivity settings = Robolectric.buildActivity(FormActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View withdraw = settings.findViewById(R.id.setting_withdraw_account);
        assertEquals(View.VISIBLE, withdraw.getVisibility());
        withdraw.performClick();
        // The withdraw page is built from the intent that tapping the row started.
        WithdrawAccountActivity page = Robolectric.buildActivity(WithdrawAccountActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.withdraw_confirm).performClick();

        // The confirm tap alone, with no dialog, shows the done toast, finishes the page and ends
        // the account.
        assertEquals(page.getString(R.string.withdraw_done), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertFalse(VipManager.isAccountValid());
    }
}
