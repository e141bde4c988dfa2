/*
 * Follows the login row of my page into WechatLoginActivity and back again. The package registered
 * in the shadow package manager lets the login screen find the app installed. The test then checks
 * the stored account against VipManager and that my page shows it.
 */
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
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.pelbelix.wallpaperaccts.R;

import app.login.result.AccountRecord;
import vip.sdk.account.ResId;
import vip.sdk.account.VipManager;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginActivityTest {

    @Test
    public void myPagesLoginRowOpensTheWechatLoginWhichSignsIn() {
        ActivityController<MyPageActivity> page = Robolectric.buildActivity(MyPageActivity.class).setup();
        MyPageActivity mine = page.get();
        // Lets my page finish loading before the login row is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView name = mine.findViewById(R.id.tv_user_info_title);
        // Signed out, the title shows the login string.
        assertEquals(mine.getString(R.string.login), name.getText().toString());
        mine.findViewById(R.id.rl_login_layout).performClick();
        Intent login = shadowOf(mine).getNextStartedActivity();
        assertEquals(WechatLoginActivity.class.getName(), login.getComponent().getClassName());
        // Pauses my page as leaving it would, so the resume below refreshes its title.
        page.pause();

        WechatLoginActivity screen = Robolectric.buildActivity(WechatLoginActivity.class, login).setup().get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(screen.getPackageManager()).installPackage(wechat);
        // terms not ticked: the tap asks first; "agree and continue" starts the login
        screen.findViewById(ResId.wechat_login).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(ResId.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Agreeing closes the prompt, and the login screen finishes itself once signed in.
        assertFalse(ask.isShowing());
        assertTrue(screen.isFinishing());
        AccountRecord account = AccountRecord.load(screen);
        // The stored account's name is the id VipManager reports.
        assertEquals(account.accountName, VipManager.getAccountId());

        // back on my page: the signed-in user's name instead of the login row's offer
        page.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(account.accountName, name.getText().toString());
        mine.findViewById(R.id.rl_login_layout).performClick();
        // Signed in, the row starts no screen.
        assertNull(shadowOf(mine).getNextStartedActivity());
    }
}
