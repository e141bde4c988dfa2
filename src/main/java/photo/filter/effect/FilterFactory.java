/*
 * Turns an effect type into the GPU filter that draws it. Most types get a GPUImageFilterGroup
 * whose filters run in the order listed, each one's output feeding the next. NORMAL and any type
 * without a case get a plain GPUImageFilter, which leaves the picture unchanged. Nothing is
 * cached, so every call builds new filter objects.
 */
package photo.filter.effect;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Builds the GPU filter of an effect. Each look is made of colour adjustments (tint, contrast,
 * saturation, brightness, sepia, vignette) in the spirit of the effect it is named after.
 */
public final class FilterFactory {
    private FilterFactory() {
    }

    /**
     * The type must not be null, since a switch on a null enum throws NullPointerException.
     * Neutral values are 1.0 for the RGB, contrast and saturation factors and 0 for brightness.
     */
    public static GPUImageFilter createFilter(final Analytics type, final Context context) {
        switch (type) {
            case I_1977:
                // Red is multiplied by 1.08, green by 0.95 and blue by 1.05, which gives a magenta
                // cast. Contrast then works on the tinted colours, so swapping the two filters
                // would change the result.
                return group(new GPUImageRGBFilter(1.08f, 0.95f, 1.05f), new GPUImageContrastFilter(1.1f), new GPUImageSaturationFilter(1.2f));
            case I_AMARO:
                return group(new GPUImageBrightnessFilter(0.05f), new GPUImageContrastFilter(1.1f), new GPUImageSaturationFilter(1.15f), new GPUImageVignetteFilter());
            case I_BRANNAN:
                // Sepia at 0.4 blends 40% of the sepia tone into the original. Contrast 1.3 then
                // pushes tones away from mid-grey.
                return group(new GPUImageSepiaToneFilter(0.4f), new GPUImageContrastFilter(1.3f));
            case I_EARLYBIRD:
                return group(new GPUImageSepiaToneFilter(0.3f), new GPUImageRGBFilter(1.05f, 1.0f, 0.9f), new GPUImageVignetteFilter());
            case I_HEFE:
                return group(new GPUImageContrastFilter(1.3f), new GPUImageSaturationFilter(1.3f), new GPUImageVignetteFilter());
            case I_HUDSON:
                return group(new GPUImageRGBFilter(0.95f, 1.0f, 1.15f), new GPUImageContrastFilter(1.1f));
            case I_INKWELL:
                return group(new GPUImageGrayscaleFilter(), new GPUImageContrastFilter(1.1f));
            case I_LOMO:
                return group(new GPUImageSaturationFilter(1.4f), new GPUImageContrastFilter(1.3f), new GPUImageVignetteFilter());
            case I_LORDKELVIN:
                return group(new GPUImageRGBFilter(1.2f, 1.05f, 0.85f), new GPUImageContrastFilter(1.1f));
            case I_NASHVILLE:
                // Contrast 0.9 is below the neutral 1.0, so it flattens the image after the warm
                // tint and the lift in brightness.
                return group(new GPUImageRGBFilter(1.1f, 1.0f, 0.9f), new GPUImageBrightnessFilter(0.05f), new GPUImageContrastFilter(0.9f));
            case I_RISE:
                return group(new GPUImageBrightnessFilter(0.05f), new GPUImageRGBFilter(1.05f, 1.0f, 0.95f));
            case I_SIERRA:
                return group(new GPUImageContrastFilter(0.85f), new GPUImageSaturationFilter(0.9f), new GPUImageRGBFilter(1.05f, 1.0f, 0.95f));
            case I_SUTRO:
                // Saturation 0.7 removes 30% of the colour before the tint is applied.
                return group(new GPUImageSaturationFilter(0.7f), new GPUImageRGBFilter(1.0f, 0.95f, 1.05f), new GPUImageVignetteFilter());
            case I_TOASTER:
                return group(new GPUImageRGBFilter(1.2f, 0.95f, 0.85f), new GPUImageContrastFilter(1.2f), new GPUImageVignetteFilter());
            case I_VALENCIA:
                return group(new GPUImageRGBFilter(1.08f, 1.0f, 0.95f), new GPUImageSaturationFilter(1.05f), new GPUImageSepiaToneFilter(0.1f));
            case I_WALDEN:
                return group(new GPUImageRGBFilter(1.05f, 1.05f, 0.9f), new GPUImageBrightnessFilter(0.05f), new GPUImageSaturationFilter(1.1f));
            case I_XPROII:
                return group(new GPUImageContrastFilter(1.4f), new GPUImageRGBFilter(1.0f, 1.0f, 0.85f), new GPUImageVignetteFilter());
            // An effect type with no case of its own lands here and shows the photo unfiltered.
            case NORMAL:
            default:
                return new GPUImageFilter();
        }
    }

    /**
     * Copies the varargs into an ArrayList for GPUImageFilterGroup, which runs the filters in
     * array order.
     */
    private static GPUImageFilter group(final GPUImageFilter... filters) {
        final List<GPUImageFilter> list = new ArrayList<>(Arrays.asList(filters));
        return new GPUImageFilterGroup(list);
    }
}
