package syleVel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import androidx.fragment.app.Fragment;

import app.createpicture.ui.ThemeCreateFragment;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    @Test
    public void createPageOffersTheKindsOfItsConfigAndOpensThePhotoCreation() {
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the kinds come from the bundled ai_create_switch.json, the orientations from the code
        List<String> shown = Drive.texts(create.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("表情", "文字", "照片", "竖屏", "方形", "横屏")));

        create.speechFragment.getBinding().viewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ThemeCreateFragment photo = null;
        for (Fragment fragment : create.speechFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ThemeCreateFragment) {
                photo = (ThemeCreateFragment) fragment;
            }
        }
        assertNotNull(photo);
        assertNotNull(photo.getView());
    }
}
