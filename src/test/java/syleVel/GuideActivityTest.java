package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ai.wallpaper.R;
import app.data.local.prefs.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideShowsStepOneAndSkipRemembersTheGuideAndCloses() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView step = guide.findViewById(R.id.tv_step);
        assertEquals(guide.getString(R.string.label_step, 1), step.getText().toString());
        // no guide config is bundled: no choices offered
        assertNull(((RecyclerView) guide.findViewById(R.id.rv_content)).getAdapter());

        guide.onBackPressed();
        assertFalse(guide.isFinishing());

        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(KeyValueStore.getInstance().getBoolean("keyNewUserGuide"));
        // the pay page opens only when the plan config asks for it, and none is bundled
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
