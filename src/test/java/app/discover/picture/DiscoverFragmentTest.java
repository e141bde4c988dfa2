package app.discover.picture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ai.model.WallpaperItem;
import app.cynodex.service.AppContext;
import app.lockscreen.preview.LockscreenPreviewAdapter;
import syleVel.TabStyleV2MainActivity;
import syleVel.WorkPagerActivity2;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    private static TabStyleV2MainActivity discover() throws Exception {
        Drive.agreedWithServer();
        // the list caches' times outlive an earlier test's application in this JVM, its files don't
        AppContext.instance.getPrefs().edit().clear().commit();
        TabStyleV2MainActivity main = Robolectric.buildActivity(TabStyleV2MainActivity.class).setup().get();
        main.getBinding().tabLayout.getTabAt(1).select();
        return main;
    }

    @Test
    public void discoverShowsTheServersClassesAndBanners() throws Exception {
        TabStyleV2MainActivity main = discover();
        Drive.waitFor(() -> Drive.texts(main.getWindow().getDecorView()).contains("每日壁纸订阅"));
        List<String> shown = Drive.texts(main.getWindow().getDecorView());
        // the wallpaper classes become tabs (the create pages' style classes stay out), the banners rows
        assertTrue(shown.toString(), shown.containsAll(List.of("风景", "城市", "动漫", "AI绘画新玩法", "每日壁纸订阅")));
        assertFalse(shown.contains("文字风格"));

        // tapping the title loads the tags again: each stays one tab
        TabLayout tabs = main.findViewById(R.id.discover_tabs);
        main.findViewById(R.id.splash_title).performClick();
        Drive.waitFor(() -> tabs.getTabCount() != 4);
        assertEquals(4, tabs.getTabCount());
    }

    @Test
    public void aTagsWallpapersOpenInThePreviewWhichSavesAndSetsThem() throws Exception {
        TabStyleV2MainActivity main = discover();
        Drive.waitFor(() -> main.findViewById(R.id.discover_tabs) != null && ((TabLayout) main.findViewById(R.id.discover_tabs)).getTabCount() > 1);
        ((TabLayout) main.findViewById(R.id.discover_tabs)).getTabAt(1).select();
        RecyclerView[] list = new RecyclerView[1];
        Drive.waitFor(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab instanceof DiscoverFragment ? tab.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                    if (page instanceof PictureListFragment && page.isResumed()) {
                        list[0] = page.requireView().findViewById(R.id.pictureRecyclerView);
                    }
                }
            }
            return list[0] != null && !((LockscreenPreviewAdapter) list[0].getAdapter()).getData(0).getWallpaperId().equals("-1");
        });
        List<String> ids = new ArrayList<>();
        for (WallpaperItem item : ((LockscreenPreviewAdapter) list[0].getAdapter()).getDataList()) {
            ids.add(item.getWallpaperId());
        }
        assertEquals(List.of("1101", "1102", "1103"), ids);
        assertTrue(list[0].getChildAt(0).findViewById(R.id.image).isShown());

        list[0].getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkPagerActivity2.class.getName(), opened.getComponent().getClassName());
        FragmentActivity pager = Robolectric.buildActivity(WorkPagerActivity2.class, opened).setup().get();
        View preview = pager.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        Drive.waitFor(() -> preview.findViewById(R.id.preview_progress).getVisibility() == View.GONE);

        // without VIP the buttons of the row the preview shows work: save, then set as wallpaper
        assertTrue(preview.findViewById(R.id.preview_button_download_vip).isShown());
        assertTrue(preview.findViewById(R.id.preview_button_set_vip).isShown());
        shadowOf(pager.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ai_wallpaper");
        preview.findViewById(R.id.preview_button_download_vip).performClick();
        Drive.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        byte[] saved = Files.readAllBytes(album.listFiles()[0].toPath());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(saved, 4));

        preview.findViewById(R.id.preview_button_set_vip).performClick();
        Drive.waitFor(() -> pager.getSupportFragmentManager().findFragmentByTag("wallpaperSetting") != null);
        assertNotNull(pager.getSupportFragmentManager().findFragmentByTag("wallpaperSetting"));
    }
}
