/*
 * Robolectric tests drive the third-party login screen and the phone login screen through their
 * real layouts and fields. The first test checks that the back button's top margin equals the
 * status bar height. It then follows the phone login button through a dialog to the phone login
 * screen. The other two tests work on the phone input and on startLogin directly, through the
 * activity's fields.
 */
package com.ai.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import base.IdRes;
import vip.sdk.account.ResId;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginActivityTest {

    @Test
    public void theLoginScreenOpensBelowTheStatusBarAndItsPhoneLoginAsksForTheTermsFirst() {
        ThirdLoginActivity screen = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        ViewGroup.MarginLayoutParams back = (ViewGroup.MarginLayoutParams) screen.findViewById(IdRes.BACK_BUTTON).getLayoutParams();
        assertEquals(ImmersionBar.getStatusBarHeight(screen), back.topMargin);

        // Clicking phone login only shows a dialog. The phone login screen is started, and this
        // screen finished, only after the dialog's right button is pressed.
        screen.findViewById(IdRes.PHONE_LOGIN_BUTTON).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResId.rightButton).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSpaceTypedAfterTheFirstDigitsOfThePhoneNumberIsDropped() {
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // Appending "12" and then a space must leave "12" with the cursor at 2, so the input drops
        // the space instead of keeping it.
        screen.phoneInput.append("12");
        screen.phoneInput.append(" ");
        assertEquals("12", screen.phoneInput.getText().toString());
        assertEquals(2, screen.phoneInput.getSelectionEnd());
    }

    @Test
    public void aCodeRequestWhoseLoginClientCannotBeMadeEndsItsLoading() {
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        screen.phoneInput.setText("13800138000");
        // No looper is idled after startLogin, so loggingIn must already be false and the latest
        // dialog hidden by the time the call returns.
        screen.startLogin();
        assertFalse(screen.loggingIn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
