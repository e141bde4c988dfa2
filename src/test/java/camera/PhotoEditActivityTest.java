/*
 * Runs PhotoEditActivity on a small generated PNG and checks what its Done button writes. Each
 * case builds the activity from an intent carrying the Photo and an edit_type and works the
 * fragment tagged EditFragment. It then captures the bytes written to a registered media store URI
 * and decodes them. The brightness test compares pixels with the slider at its middle and at three
 * quarters, and the rotate test compares sizes. The import test also follows the saved copy into
 * the app's imports folder and onto the second tab of MediaTypeActivity.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.camera.wallpaper.GridFragment;
import app.editor.CropRotateFragment;
import app.editor.PhotoEditFragment;
import app.media.store.Photo;
import app.pages.PageLoader;
import syleVel.MediaTypeActivity;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {

    /**
     * Writes a 40 by 20 PNG of one colour to the cache folder and wraps its file URI and byte
     * length in a Photo; the pixel (10, 5) that the tests read lies inside it.
     */
    private static Photo picture(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Photo(1, 1, "Camera", 0L, 0L, Uri.fromFile(file), file.length());
    }

    /** Opens the brightness slider of the adjust editor (edit type 6), taps it at the given fraction of its track and saves. */
    private static Bitmap adjustBrightnessAndSave(Photo photo, float fraction, int galleryId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PhotoEditActivity.class).putExtra("Photo", photo).putExtra("edit_type", 6);
        PhotoEditActivity screen = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        PhotoEditFragment adjust = (PhotoEditFragment) screen.getSupportFragmentManager().findFragmentByTag("EditFragment");
        adjust.binding.brightnessButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SeekBar slider = adjust.binding.brightnessSeekBar;
        // Maps the fraction onto the track between the paddings; for example, with paddings of 10
        // and a width of 210, a fraction of 0.75 gives x = 10 + 190 * 0.75 = 152.5.
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * fraction;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as a tap that moves the slider to
        // that spot.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
        // Blocks until an empty task on the fragment's executor has run, so work queued there
        // before it has been started before Done is tapped.
        PhotoEditFragment.executor.submit(() -> { }).get();
        return save(screen, galleryId);
    }

    /** Taps Done, waits until the screen closes and returns the picture written to the gallery. */
    private static Bitmap save(PhotoEditActivity screen, int galleryId) throws Exception {
        // The brightness test saves twice, with ids 1 and 2, so its two results are written to
        // separate streams.
        Uri uri = Uri.parse("content://media/external/images/media/" + galleryId);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(uri, gallery);
        // the media store hands the saved bytes back to whoever reads the entry
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(gallery.toByteArray()));
        screen.requireBinding().completeButton.performClick();
        // Polls for up to ten seconds, idling the main looper every 20 ms, because the save
        // completes asynchronously and the screen finishes only after it.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!screen.isFinishing() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        // decodeByteArray returns null if nothing was written.
        return BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
    }

    @Test
    public void adjustAtItsMidpointSavesThePictureUnchangedAndBrighterSavesItBrighter() throws Exception {
        Photo photo = picture("grey.png", Color.rgb(100, 120, 140));
        // At the midpoint, rgb(100, 120, 140) comes back exactly; at three quarters, each channel
        // must rise more than 40 above its starting value.
        assertEquals(Color.rgb(100, 120, 140), adjustBrightnessAndSave(photo, 0.5f, 1).getPixel(10, 5));
        int brighter = adjustBrightnessAndSave(photo, 0.75f, 2).getPixel(10, 5);
        assertTrue(Integer.toHexString(brighter), Color.red(brighter) > 140 && Color.green(brighter) > 160 && Color.blue(brighter) > 180);
    }

    @Test
    public void rotatingTurnsThePictureAndDoneSavesItToTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo photo = new Photo(1, 1, "Camera", 0L, 0L, Uri.fromFile(file), file.length());
        Intent intent = new Intent(app, PhotoEditActivity.class)
                .putExtra("Photo", photo).putExtra("edit_type", 2);

        PhotoEditActivity screen = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        CropRotateFragment crop = (CropRotateFragment)
                screen.getSupportFragmentManager().findFragmentByTag("EditFragment");
        // Edit type 2 opens CropRotateFragment on the 40 by 20 picture, and one right turn makes
        // it 20 by 40.
        assertEquals(40, crop.currentBitmap.getWidth());
        crop.cropBinding.rotateRightButton.performClick();
        assertEquals(20, crop.currentBitmap.getWidth());
        assertEquals(40, crop.currentBitmap.getHeight());

        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/1"), gallery);
        screen.requireBinding().completeButton.performClick();
        long end = System.nanoTime() + 10_000_000_000L;
        while (!screen.isFinishing() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertNotNull(saved);
        // A picture that was 40 by 20 and was turned once must come back taller than it is wide.
        assertTrue("the saved picture is the turned one", saved.getHeight() > saved.getWidth());
    }

    @Test
    public void theSavedPictureIsImportedAndListedOnTheImportsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PhotoEditActivity.class)
                .putExtra("Photo", picture("blue.png", Color.BLUE)).putExtra("edit_type", 2);
        save(Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get(), 1);
        // The save also copies the picture into filesDir/imports: one file for one save, still
        // showing the blue of the source.
        File[] imports = new File(app.getFilesDir(), "imports").listFiles();
        assertNotNull(imports);
        assertEquals(1, imports.length);
        byte[] imported = Files.readAllBytes(imports[0].toPath());
        assertEquals(Color.BLUE, BitmapFactory.decodeByteArray(imported, 0, imported.length).getPixel(10, 5));

        // The permission is granted before the home screen starts; its second tab is then found
        // under the fragment tag "f1".
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaTypeActivity home = Robolectric.buildActivity(MediaTypeActivity.class).setup().get();
        home.requireBinding().secondTabButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridFragment tab = (GridFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView list = tab.viewBinding.rlvWorks;
        // the imports are read off the main thread
        Drive.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The first page held by PageLoader points at the imported file's path.
        assertEquals(imports[0].getAbsolutePath(), PageLoader.INSTANCE.getPages().get(0).getPath());
    }
}
