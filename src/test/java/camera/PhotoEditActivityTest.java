package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.editor.CropRotateFragment;
import app.media.store.Photo;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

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
        assertTrue("the saved picture is the turned one", saved.getHeight() > saved.getWidth());
    }
}
