/*
 * Builds VideoEditActivity for one video and picks an option in the list dialog it raises on
 * start. The test then checks which editor fragment is attached under the tag "EditFragment".
 */
package syleVel;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.editor.video.fragment.ui.VideoEnhanceFragment;
import app.media.store.Video;
import videoeditor.ui.transform.VideoEditFragment;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    /**
     * Each call builds a fresh activity. The option's index serves as the position, the view's
     * index and the id of the item click.
     */
    private static Object chosenEditor(int option) {
        Video video = new Video(1, 1, "v.mp4", 0L, 0L, Uri.parse("file:///sdcard/v.mp4"), 10L, 1000L);
        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent().putExtra("Video", video)).setup().get();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(option), option, option);
        // Lets the chosen fragment's transaction run before the lookup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return edit.getSupportFragmentManager().findFragmentByTag("EditFragment");
    }

    @Test
    public void theChosenOptionOpensTheFilterOrTheEnhanceEditor() {
        // Option 0 opens the filter editor and option 1 the enhance editor.
        assertTrue(chosenEditor(0) instanceof VideoEditFragment);
        assertTrue(chosenEditor(1) instanceof VideoEnhanceFragment);
    }
}
