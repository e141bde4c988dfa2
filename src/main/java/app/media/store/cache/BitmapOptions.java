/*
 * Keeps two shared decode option sets, one for 8-bit alpha-only and one for 32-bit ARGB bitmaps,
 * both mutable and undithered, and wraps image loading so that any failure returns 0.
 */
package app.media.store.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.media.store.codec.ImageCodec;

/**
 * Options
 */
public class BitmapOptions {
    public static final BitmapFactory.Options argbOptions = new BitmapFactory.Options();
    public static final BitmapFactory.Options alphaOptions = new BitmapFactory.Options();

    static {
        alphaOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
        alphaOptions.inDither = false;
        alphaOptions.inMutable = true;

        argbOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        argbOptions.inDither = false;
        argbOptions.inMutable = true;
    }

    public static int readImageInt(String url) {  // 读取图片
        int result = 0;
        try {
            // The whole file is read into memory first; OutOfMemoryError is caught along with
            // exceptions, so an oversized file also yields 0 instead of crashing.
            result = ImageCodec.load(FileUtils.readBytes(url));
        } catch (OutOfMemoryError | Exception e) {
        }
        return result;
    }

}
