/*
 * Starts a preview of one photo creation whose pictures come from the test server. It saves the
 * shown result through the share sheet: the share screen draws the file and returns it, and the
 * preview then shows a toast. The test checks the toast text and that a single non-empty file
 * lands in the public DCIM directory.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.DialogFragment;

import app.ai.model.AiHistoryRecord;
import app.ai.model.StyleParams;
import app.host.HostConfig;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
public class WorkPreviewActivityTest {

    /**
     * Each round sleeps 100 ms of real time, then runs the main-looper tasks due in the next 100
     * ms.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aPhotoCreationIsSavedToTheGalleryFromItsShareSheet() throws Exception {
        Activity page = Drive.agreedWithServer();
        // The test server's host; the work's picture URLs are built on it.
        String server = HostConfig.getAiHost();
        // a photo creation (play mode 2): the server's pictures of the photo and of the result
        AiHistoryRecord work = new AiHistoryRecord(null, 0L, null, 3, 2, null, server + "picture/photo.png?w=576&h=1024&c=c08020",
                server + "picture/result.png?w=576&h=1024&c=2080c0", null, new StyleParams("#user#", "2", "oil", null, null, null, null, null, null, null), null);
        // Queues the preview start on the page with a one-work list.
        WorkPreviewActivity.Companion.startActivity(page, 0L, 0, true, true, new ArrayList<>(List.of(work)), null);
        // The preview is built from the intent just queued on the page.
        ActivityController<WorkPreviewActivity> screen = Robolectric.buildActivity(WorkPreviewActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        WorkPreviewActivity preview = screen.get();
        // About 2 s for the preview to load both pictures.
        idle(20);

        // the photo beside the result, then the share sheet offers saving
        preview.findViewById(app.R.id.switch_ratio).performClick();
        preview.findViewById(app.R.id.share_btn).performClick();
        idle(2);
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ((DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("ShareFriendsFragmentTag")).getView()).getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            // Clicks the option labelled "保存图片".
            if ("保存图片".equals(((TextView) sheet.getChildAt(i)).getText().toString())) {
                sheet.getChildAt(i).performClick();
            }
        }
        // The click starts the drawing screen at once, so the intent is already in the queue.
        Intent drawing = shadowOf(preview).getNextStartedActivity();
        assertEquals(SharePictureActivity.class.getName(), drawing.getComponent().getClassName());
        SharePictureActivity drawn = Robolectric.buildActivity(SharePictureActivity.class, drawing).setup().get();
        // The drawing screen finishes itself once the file is written.
        Drive.waitFor(drawn::isFinishing);
        // Returns its result to the preview, which goes on to save the file.
        shadowOf(preview).receiveResult(drawing, shadowOf(drawn).getResultCode(), shadowOf(drawn).getResultIntent());
        Drive.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        // Exactly one file in DCIM, with content.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // leaving the preview lets go of its works
        screen.destroy();
    }
}
