package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.camera.binding.NonCommercialHomeBinding;
import app.camera.wallpaper.PhotoGridFragment;
import app.camera.wallpaper.binding.MediaTypeBinding;

@RunWith(RobolectricTestRunner.class)
public class MediaTypeActivityTest {

    @Test
    public void opensOnThePhotoGridWhichOffersARetryWhenNoWallpapersLoadAndTheTabsSwitchPages() {
        MediaTypeActivity screen = Robolectric.buildActivity(MediaTypeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MediaTypeBinding binding = screen.requireBinding();
        assertTrue(binding.firstTab.isSelected());
        assertEquals(0, binding.viewPager.getCurrentItem());

        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(page instanceof PhotoGridFragment);
        NonCommercialHomeBinding grid = ((PhotoGridFragment) page).requireBinding();
        // no wallpaper source is reachable here: the grid gives way to the retry layout
        assertEquals(View.GONE, grid.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, grid.noWorkLayout.getVisibility());
        assertEquals("加载失败，请重试", ShadowToast.getTextOfLatestToast());

        binding.secondTabButton.performClick();
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertTrue(binding.secondTab.isSelected());
        assertFalse(binding.firstTab.isSelected());
    }
}
