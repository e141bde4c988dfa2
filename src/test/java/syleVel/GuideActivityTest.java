package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // step one offers the two choices of the bundled guide_config.json
        assertEquals(2, ((RecyclerView) guide.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        guide.onBackPressed();
        assertFalse(guide.isFinishing());

        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(KeyValueStore.getInstance().getBoolean("keyNewUserGuide"));
        // the bundled plan config asks for the pay page after the guide
        assertEquals(InspirationShareActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
