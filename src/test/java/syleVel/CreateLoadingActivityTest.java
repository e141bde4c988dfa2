/*
 * Runs a text prompt through the loading screen against the local server. The background bitmap
 * and style go through the companion, and the intent it starts is built into the loading activity.
 * Once that activity finishes, the preview it started must carry works whose first result URL
 * serves a 1024 by 1024 image.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ai.model.AiHistoryRecord;
import app.ai.model.StyleParams;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
public class CreateLoadingActivityTest {

    @Test
    public void aPromptIsCreatedByTheServerAndOpensInThePreview() throws Exception {
        Activity page = Drive.agreedWithServer();

        // Set on the companion before the activity is built, so the loading screen finds it
        // already there.
        CreateLoadingActivity.Companion.setBackgroundBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        StyleParams square = new StyleParams("#user#, oil painting", "1", "oil", null, null, null, null, null, null, null);
        CreateLoadingActivity.Companion.startActivity(page, 0, square, null, null, "海边的灯塔", null, null, null, null);
        Intent creating = shadowOf(page).getNextStartedActivity();
        CreateLoadingActivity loading = Robolectric.buildActivity(CreateLoadingActivity.class, creating).setup().get();

        // Finishing marks the end of the server round trip; if it never comes, waitFor stops after
        // 20 s and the null check below fails.
        Drive.waitFor(loading::isFinishing);
        Intent preview = shadowOf(loading).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(WorkPreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<AiHistoryRecord> works = (List<AiHistoryRecord>) preview.getSerializableExtra("works");
        try (InputStream in = new URL(works.get(0).getResultUrl()).openStream()) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            assertEquals(1024, picture.getWidth());
            assertEquals(1024, picture.getHeight());
        }
    }
}
