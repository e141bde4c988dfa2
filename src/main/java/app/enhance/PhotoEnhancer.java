/*
 * Adjusts a bitmap's saturation, brightness and contrast with Android color matrices. Callers turn
 * a slider progress into a parameter with a setter, then call render with the matching mode.
 * render rebuilds only that mode's matrix and keeps the other two as last built, so each
 * adjustment persists while the others change. It chains all three and draws the source into a new
 * bitmap.
 */
package app.enhance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class PhotoEnhancer {

    public Bitmap sourceBitmap;

    public final int MODE_SATURATION = 0;
    public final int MODE_BRIGHTNESS = 1;
    public final int MODE_CONTRAST = 2;

    public float saturation = 1.0F;
    public float brightness = 0.0F;
    public float contrast = 1.0F;

    public ColorMatrix combinedMatrix = null;
    public ColorMatrix saturationMatrix = null;
    public ColorMatrix contrastMatrix = null;
    public ColorMatrix brightnessMatrix = null;

    public PhotoEnhancer(Bitmap bmp) {
        sourceBitmap = bmp;
    }

    public void setSaturation(int val) {
        // Progress 128 gives 1.0 (unchanged), 0 gives 0.0 (fully grey) and 256 would give 2.0.
        saturation = val * 1.0F / 128;
    }

    // Progress is centred at 128, so values below it darken the image
    public void setBrightness(int brightness){
        this.brightness = brightness - 128;
    }

    // Maps the progress to a scale factor around 1.0
    public void setContrast(int val) {
        // val / 2 is integer division, so odd values round down: 128 and 129 both give (64 + 64) /
        // 128.0 = 1.0, 0 gives 0.5 and 255 gives 191 / 128.0, about 1.49.
        contrast = (float) ((val / 2 + 64) / 128.0);
    }

    // Rebuilds the matrix of the given mode and draws the source with all three matrices combined
    public Bitmap render(int type) {
        Bitmap originalBitmap = sourceBitmap;
        Bitmap enhancedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
                originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(enhancedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float RM;
        float brightnessAmount;
        // A new ColorMatrix is the identity, so a mode not yet rendered leaves colors unchanged in
        // the chain.
        if (combinedMatrix == null) {
            combinedMatrix = new ColorMatrix();
        }
        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }
        if (contrastMatrix == null) {
            contrastMatrix = new ColorMatrix();
        }
        if (brightnessMatrix == null) {
            brightnessMatrix = new ColorMatrix();
        }
        switch (type) {
            case MODE_SATURATION:
                saturationMatrix.reset();
                saturationMatrix.setSaturation(saturation);
                break;
            case MODE_CONTRAST:
                // Offset keeps mid-grey (128) unchanged while scaling
                RM = (1.0F - contrast) * 128.0F;
                contrastMatrix.reset();
                // With contrast 1.5, RM is -64: a channel of 128 maps to 128 * 1.5 - 64 = 128,
                // while 200 maps to 236.
                contrastMatrix.set(new float[]{
                        contrast, 0.0F, 0.0F, 0.0F, RM,
                        0.0F, contrast, 0.0F, 0.0F, RM,
                        0.0F, 0.0F, contrast, 0.0F, RM,
                        0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                break;
            case MODE_BRIGHTNESS:
                brightnessAmount = brightness;
                brightnessMatrix.reset();
                brightnessMatrix.set(new float[]{
                        1.0F, 0.0F, 0.0F, 0.0F, brightnessAmount,
                        0.0F, 1.0F, 0.0F, 0.0F, brightnessAmount,
                        0.0F, 0.0F, 1.0F, 0.0F, brightnessAmount,
                        0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                break;
        }
        // The reset is needed because postConcat accumulates, so without it each render would
        // stack on the previous product. postConcat applies its argument after the current matrix,
        // so colors pass through saturation, then brightness, then contrast.
        combinedMatrix.reset();
        combinedMatrix.postConcat(saturationMatrix);
        combinedMatrix.postConcat(brightnessMatrix);
        combinedMatrix.postConcat(contrastMatrix);

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(combinedMatrix);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(originalBitmap, 0, 0, paint);
        return enhancedBitmap;
    }

}
