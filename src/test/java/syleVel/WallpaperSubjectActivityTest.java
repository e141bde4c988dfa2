/*
 * Robolectric tests for wallpaper topics. From the main screen's second tab, the first test finds
 * a banner by its visible text and follows it to WallpaperSubjectActivity. It then goes into a
 * TopicsActivity for one topic and on to the WorkPagerActivity2 preview. The second test opens the
 * slideshow settings from the topics menu and picks an interval, which must show and be stored.
 * Drive supplies the server agreement and waits for asynchronous content, while withText searches
 * the view tree.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.cynodex.service.AppContext;
import app.install.dialog.AdAvailability;
import app.data.local.prefs.KeyValueStore;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSubjectActivityTest {

    /**
     * Depth-first search for the first TextView whose text equals text exactly. A view is checked
     * before its children, and children in index order. Returns null when nothing matches, and a
     * non-ViewGroup that does not match ends its branch.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void discoversBannerOpensTheServersTopicsAndATopicShowsItsWallpapers() throws Exception {
        Drive.agreedWithServer();
        // the list caches' times outlive an earlier test's application in this JVM, its files don't
        AppContext.instance.getPrefs().edit().clear().commit();
        TabStyleV2MainActivity main = Robolectric.buildActivity(TabStyleV2MainActivity.class).setup().get();
        // Index 1 is the second tab, where the banner text is looked for.
        main.getBinding().tabLayout.getTabAt(1).select();
        Drive.waitFor(() -> withText(main.getWindow().getDecorView(), "每日壁纸订阅") != null);
        View banner = withText(main.getWindow().getDecorView(), "每日壁纸订阅");
        // The matched TextView may not take clicks itself, so the loop climbs to the first
        // clickable ancestor. It assumes one exists.
        while (!banner.isClickable()) {
            banner = (View) banner.getParent();
        }
        // Draining the next started activity drops any intent started earlier, so the one read
        // after the click belongs to the banner.
        shadowOf(main).getNextStartedActivity();
        // the list's taps share one 500 ms guard (AdAvailability) on the clock; an earlier test's tap is not this user's
        AdAvailability.lastTriggerTime = 0L;
        banner.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperSubjectActivity.class.getName(), opened.getComponent().getClassName());

        WallpaperSubjectActivity topics = Robolectric.buildActivity(WallpaperSubjectActivity.class, opened).setup().get();
        // The wait is on one topic's text while the first row is checked for another, so the wait
        // only proves that the list has loaded.
        Drive.waitFor(() -> withText(topics.getWindow().getDecorView(), "星空之夜") != null);
        RecyclerView list = topics.findViewById(R.id.fragment_ai_subject_item_rv);
        View first = list.getChildAt(0);
        assertTrue(withText(first, "春日花园").isShown());
        assertTrue(withText(first, "共3张").isShown());

        ((RecyclerView) first.findViewById(R.id.subject_recycler_view)).getChildAt(0).performClick();
        Intent detail = shadowOf(topics).getNextStartedActivity();
        TopicsActivity topic = Robolectric.buildActivity(TopicsActivity.class, detail).setup().get();
        assertEquals("春日花园", ((TextView) topic.findViewById(R.id.title)).getText().toString());
        assertEquals("一季的花开", ((TextView) topic.findViewById(R.id.tv_topic_description)).getText().toString());
        RecyclerView covers = topic.findViewById(R.id.subject_recycler_view);
        // Tapping the third cover, index 2, must pass currentPosition 2 together with all three
        // works, so the preview opens the whole topic at the tapped item.
        assertEquals(3, covers.getAdapter().getItemCount());
        covers.getChildAt(2).performClick();
        Intent preview = shadowOf(topic).getNextStartedActivity();
        assertEquals(WorkPagerActivity2.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("currentPosition", -1));
        assertEquals(3, ((List<?>) preview.getSerializableExtra("works")).size());
    }

    @Test
    public void theTopicsMenuOpensTheSlideshowSettingsWhichKeepTheChosenInterval() {
        WallpaperSubjectActivity topics = Robolectric.buildActivity(WallpaperSubjectActivity.class).setup().get();
        topics.findViewById(R.id.menu_edit).performClick();
        Intent opened = shadowOf(topics).getNextStartedActivity();
        TopicsActivity2 settings = Robolectric.buildActivity(TopicsActivity2.class, opened).setup().get();
        ExpandableListView categories = settings.findViewById(R.id.categories);
        assertEquals("15分钟", ((TextView) categories.getChildAt(0).findViewById(R.id.groupSubTitle)).getText().toString());

        categories.expandGroup(0);
        // Idling lays out the expanded children before one of them is clicked.
        ShadowLooper.idleMainLooper();
        // the second interval of the first group, below the group's own row and the first interval
        categories.performItemClick(categories.getChildAt(2), 2, categories.getItemIdAtPosition(2));
        ShadowLooper.idleMainLooper();
        assertEquals("1小时", ((TextView) categories.getChildAt(0).findViewById(R.id.groupSubTitle)).getText().toString());
        // The chosen interval is stored in milliseconds under subscribeSettingKey: 60 × 60 × 1000
        // = 3600000, one hour, matching the 1小时 subtitle.
        assertTrue(KeyValueStore.getInstance().getString("subscribeSettingKey").contains("3600000"));
    }
}
