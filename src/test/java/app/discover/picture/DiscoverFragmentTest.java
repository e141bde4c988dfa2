package app.discover.picture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.goods.view.ApplicationSetup;
import app.host.HostConfig;
import server.AppServer;
import syleVel.TabStyleV2MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void discoverShowsTheServersClassesAndBanners() throws Exception {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationSetup.setupApplication(splash);
        AppServer.startAt(HostConfig.getAiHost());
        TabStyleV2MainActivity main = Robolectric.buildActivity(TabStyleV2MainActivity.class).setup().get();
        main.getBinding().tabLayout.getTabAt(1).select();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 50 && !shown.contains("每日壁纸订阅"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        }
        // the wallpaper classes become tabs (the create pages' style classes stay out), the banners rows
        assertTrue(shown.toString(), shown.containsAll(List.of("风景", "城市", "动漫", "AI绘画新玩法", "每日壁纸订阅")));
        assertFalse(shown.contains("文字风格"));
    }
}
