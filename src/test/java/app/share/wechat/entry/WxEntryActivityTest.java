/*
 * Checks that the names WeChat calls, the package name plus .wxapi.WXEntryActivity and
 * .wxapi.WXPayEntryActivity, resolve to exported aliases of the app's own activities. It also
 * checks that a login answer delivered the way the SDK delivers it ends up broadcast inside the
 * app. The answer is built as a SendAuth response and sent through the SDK's message channel. The
 * test then catches it as a started activity, runs it through the alias's real target class and
 * reads the last broadcast.
 */
package app.share.wechat.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.brilaria.lazyprofit.activity.wx.BaseWXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxEntryActivityTest {

    /**
     * Resolves a class in the app's package; targetActivity is set only when the manifest entry is
     * an activity alias, and that field is what the assertions compare.
     */
    private static ActivityInfo resolve(Application app, String name) {
        Intent intent = new Intent().setClassName(app.getPackageName(), app.getPackageName() + name);
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo;
    }

    @Test
    public void weChatsEntryNamesOpenTheAppsScreensAndALoginAnswerReachesTheLoginHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo entry = resolve(app, ".wxapi.WXEntryActivity");
        assertEquals(WxEntryActivity.class.getName(), entry.targetActivity);
        assertTrue(entry.exported);
        ActivityInfo pay = resolve(app, ".wxapi.WXPayEntryActivity");
        assertEquals(BaseWXPayEntryActivity.class.getName(), pay.targetActivity);
        assertTrue(pay.exported);

        // WeChat answers a login: the response as the SDK writes it, on the SDK's message channel, to the entry name
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A time-based code lets the broadcast assertion match this run's answer and not one left
        // over from an earlier test.
        resp.code = "auth-" + System.nanoTime();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(app).getNextStartedActivity();
        answer.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertEquals(entry.name, answer.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(Class.forName(entry.targetActivity).asSubclass(Activity.class), answer)
                .setup().get();
        assertTrue(screen.isFinishing());
        // Only the newest broadcast is checked: it carries the code as the "code" extra and is
        // limited to the app's own package.
        Intent handed = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("org.njord.account.action.SEND_AUTH_CODE", handed.getAction());
        assertEquals(resp.code, handed.getStringExtra("code"));
        assertEquals(app.getPackageName(), handed.getPackage());
    }
}
