/*
 * Against the local server, opens the media screen on its first tab and waits for the photo grid's
 * first page of wallpapers. It then switches to the second tab and follows its llAboutUs and
 * llPerson rows. PageLoader2's pages are shared static state, so they are cleared before the
 * screen is built and polled to know when loading ended.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.camera.binding.MineFragmentBinding;
import app.camera.binding.NonCommercialHomeBinding;
import app.camera.wallpaper.GridFragment;
import app.camera.wallpaper.PhotoGridFragment;
import app.camera.wallpaper.binding.MediaTypeBinding;
import app.host.HostConfig;
import app.pages.PageLoader2;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
public class MediaTypeActivityTest {

    @Test
    public void thePhotoGridListsTheServersPicturesAndTheMineRowsOpenTheirPages() throws Exception {
        Drive.agreedWithServer();
        // Clearing first makes the wait below mean this screen's load, not pages left by an
        // earlier test.
        PageLoader2.INSTANCE.getPages().clear();
        MediaTypeActivity screen = Robolectric.buildActivity(MediaTypeActivity.class).setup().get();
        MediaTypeBinding binding = screen.requireBinding();
        assertTrue(binding.firstTab.isSelected());
        assertEquals(0, binding.viewPager.getCurrentItem());

        // f0 and f1 are the tags a ViewPager2 FragmentStateAdapter gives the pages at positions 0
        // and 1.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(page instanceof PhotoGridFragment);
        NonCommercialHomeBinding grid = ((PhotoGridFragment) page).requireBinding();
        Drive.waitFor(() -> !PageLoader2.INSTANCE.getPages().isEmpty());
        // the first page of the server's wallpapers: ten of its fifteen pictures
        assertEquals(10, grid.recyclerView.getAdapter().getItemCount());
        // The first page's URL must start with the wallpaper host followed by picture/wallpaper-.
        assertTrue(PageLoader2.INSTANCE.getPages().get(0).getUrl().startsWith(HostConfig.getWallpaperHost("") + "picture/wallpaper-"));
        assertEquals(View.VISIBLE, grid.refreshLayout.getVisibility());
        assertEquals(View.GONE, grid.noWorkLayout.getVisibility());

        // The tab button moves the pager to position 1 and swaps the selected state between the
        // tabs; the idle lets the second page's fragment be created before it is looked up.
        binding.secondTabButton.performClick();
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertTrue(binding.secondTab.isSelected());
        assertFalse(binding.firstTab.isSelected());
        ShadowLooper.idleMainLooper();
        MineFragmentBinding mine = ((GridFragment) screen.getSupportFragmentManager().findFragmentByTag("f1")).viewBinding;
        mine.llAboutUs.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        mine.llPerson.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
