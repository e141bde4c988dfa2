/*
 * Robolectric test of RecordViewModel's history: it adds a picked picture's path, polls until the
 * record is listed, checks its create and update times match, then deletes it and polls until it
 * is gone. awaitRecord is the polling step both halves share.
 */
package app.category.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.history.data.entity.SelectedEvriFenRecord;

@RunWith(RobolectricTestRunner.class)
public class RecordViewModelTest {

    // Reads the history (off the main thread, as the app does) until the record's presence is as expected.
    private static SelectedEvriFenRecord awaitRecord(RecordViewModel model, String path, boolean present)
            throws InterruptedException {
        // A 10-second deadline in nanoseconds; on timeout the last lookup is returned as it
        // stands, so the caller's assert reports the failure.
        long end = System.nanoTime() + 10_000_000_000L;
        SelectedEvriFenRecord found = null;
        do {
            model.refreshRecords();
            // The sleep gives the background read time to post its result, which idling the main
            // looper then delivers to getRecords.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            // Reset on each pass so a record seen on an earlier pass isn't returned after it has
            // been deleted.
            found = null;
            List<SelectedEvriFenRecord> records = model.getRecords().getValue();
            if (records != null) {
                for (SelectedEvriFenRecord r : records) {
                    // If the path were listed more than once, the last match is kept.
                    if (path.equals(r.getUserLocalFilePath())) found = r;
                }
            }
        } while ((found != null) != present && System.nanoTime() < end);
        return found;
    }

    @Test
    public void aPickedPictureIsStoredInTheHistoryDatabaseAndReadBackUntilDeleted() throws Exception {
        RecordViewModel model = new RecordViewModel();
        // The nanoTime suffix makes the path unique, so rows left in the database by other runs
        // aren't matched.
        String path = "/storage/emulated/0/Pictures/picked-" + System.nanoTime() + ".jpg";

        model.addRecord(path);
        SelectedEvriFenRecord record = awaitRecord(model, path, true);
        assertNotNull(record);
        // A record that has only been added was never updated, so both times are expected to be
        // the same.
        assertEquals(record.getCreateTime(), record.getUpdateTime());

        model.deleteRecord(record);
        assertNull(awaitRecord(model, path, false));
    }
}
