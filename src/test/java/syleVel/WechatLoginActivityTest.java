package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.login.result.AccountRecord;
import vip.sdk.account.ResId;
import vip.sdk.account.StringRes;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginActivityTest {

    @Test
    public void wechatLoginAsksForTheTermsThenReportsTheFailedLoginAndStaysOpen() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Intent intent = new Intent().putExtra("form_source", "Mine");
        WechatLoginActivity screen = Robolectric.buildActivity(WechatLoginActivity.class, intent).setup().get();
        shadowOf(screen.getPackageManager()).installPackage(wechat);

        // terms not ticked: the tap asks first; "agree and continue" starts the login
        screen.findViewById(ResId.wechat_login).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(ResId.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.agreed);
        assertFalse(ask.isShowing());
        assertEquals(screen.getString(StringRes.wx_login_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(AccountRecord.load(screen));
    }
}
