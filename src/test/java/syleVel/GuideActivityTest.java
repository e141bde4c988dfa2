/*
 * Exercises the new-user guide: step one's label, its two chips and how their colours change once
 * one is picked, back being ignored, and skip storing the guide flag and starting the next page. A
 * second test measures each chip's text against its fill with the contrast ratio, before and after
 * a choice.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ai.wallpaper.R;
import app.data.local.prefs.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideShowsStepOneAndSkipRemembersTheGuideAndCloses() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView step = guide.findViewById(R.id.tv_step);
        // The step label is a format string filled with the step number, here 1.
        assertEquals(guide.getString(R.string.label_step, 1), step.getText().toString());
        // step one offers the two choices of the bundled guide_config.json
        RecyclerView chips = guide.findViewById(R.id.rv_content);
        assertEquals(2, chips.getAdapter().getItemCount());
        // the chips' text is opaque while they can be picked, and in another colour once one is
        TextView other = chips.getChildAt(1).findViewById(R.id.textView);
        int open = other.getCurrentTextColor();
        assertEquals(0xFF, Color.alpha(open));
        chips.getChildAt(0).findViewById(R.id.textView).performClick();
        ShadowLooper.idleMainLooper();
        other = chips.getChildAt(1).findViewById(R.id.textView);
        assertEquals(0xFF, Color.alpha(other.getCurrentTextColor()));
        assertNotEquals(open, other.getCurrentTextColor());

        // Back is ignored on the guide, which stays open.
        guide.onBackPressed();
        assertFalse(guide.isFinishing());

        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(guide.isFinishing());
        // Skip writes true under keyNewUserGuide, the key MainActivityTest sets to false to send a
        // new user here.
        assertTrue(KeyValueStore.getInstance().getBoolean("keyNewUserGuide"));
        // the bundled plan config asks for the pay page after the guide
        assertEquals(InspirationShareActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    private static int fill(TextView chip) {
        // The chip's background must be a GradientDrawable, or this cast fails; the default colour
        // of its colour state list is taken as the fill.
        return ((GradientDrawable) chip.getBackground()).getColor().getDefaultColor();
    }

    /** The contrast ratio of the chip's text on its fill. */
    private static float contrast(TextView chip) {
        float text = Color.luminance(chip.getCurrentTextColor());
        float fill = Color.luminance(fill(chip));
        // The 0.05 terms keep the divisor above zero for black: white text (1.0) on black (0.0)
        // gives 1.05 / 0.05 = 21, the highest ratio, and two equal colours give 1.
        return (Math.max(text, fill) + 0.05f) / (Math.min(text, fill) + 0.05f);
    }

    @Test
    public void theChipsReadOnTheirFillsBeforeAndAfterAChoice() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        RecyclerView chips = guide.findViewById(R.id.rv_content);
        // 4.5 to 1 is the floor asserted for every chip read here, before and after the pick;
        // afterwards the two fills must also differ.
        assertTrue(contrast(chips.getChildAt(1).findViewById(R.id.textView)) >= 4.5f);
        chips.getChildAt(0).findViewById(R.id.textView).performClick();
        ShadowLooper.idleMainLooper();
        TextView chosen = chips.getChildAt(0).findViewById(R.id.textView);
        TextView other = chips.getChildAt(1).findViewById(R.id.textView);
        assertTrue(contrast(chosen) >= 4.5f);
        assertTrue(contrast(other) >= 4.5f);
        assertNotEquals(fill(other), fill(chosen));
    }
}
