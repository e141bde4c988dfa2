/*
 * Shows a photo with three sliders and re-renders it through PhotoEnhancer when a slider is
 * released. Setup decodes the photo from the arguments, rotates it, shows it and builds the
 * enhancer on it. A tab group shows one slider at a time. Each release updates the enhancer on the
 * UI thread and renders on a shared background thread. The result is stored in previewBitmap for
 * getBitmap and then posted to the image view.
 */
package app.enhance.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.os.BundleKt;

import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.TuplesKt;

import app.common.Facing.Facing.BitmapUtils;

import app.camerax.ui.EnhanceBinding;
import noncommercial.camerax.PhotoGenerator;
import app.enhance.PhotoEnhancer;
import photo.util.image.PhotoUtils;

import ui.base.BindingFragment;

import app.media.store.Photo;

public final class EnhanceFragment extends BindingFragment<EnhanceBinding> implements
        SeekBar.OnSeekBarChangeListener, PhotoGenerator {

    /**
     * Written by the render thread and read through getBitmap. volatile plus the fragment lock
     * keep the latest render visible across threads.
     */
    public volatile Bitmap previewBitmap;
    public PhotoEnhancer enhancer;

    @Override
    public EnhanceBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return EnhanceBinding.inflate(inflater);
    }

    @Override
    public void onBindingCreated(EnhanceBinding binding,
                                 Bundle savedInstanceState) {
        Photo photo = requireArguments().getParcelable("Photo");

        Bitmap bitmap;
        try {
            bitmap = BitmapUtils.decode(requireContext()
                    .getContentResolver()
                    .openInputStream(photo.getUri()));
        } catch (FileNotFoundException f) {
            // The throw in front lets the compiler treat this branch as ending, so bitmap is
            // definitely assigned below; the helper itself rethrows f unchanged.
            throw sneakyThrow(f);
        }
        previewBitmap = BitmapUtils.rotate(
                bitmap,
                PhotoUtils.getRotationAmount(requireContext(), photo.getUri()),
                0F,
                0f,
                true
        );
        binding.cropImageView.setImageBitmap(previewBitmap);

        binding.seekbarBrightness.setOnSeekBarChangeListener(this);
        binding.seekbarContrast.setOnSeekBarChangeListener(this);
        binding.seekbarSaturation.setOnSeekBarChangeListener(this);

        // The enhancer keeps this rotated bitmap as its source, so every render starts from it
        // rather than from the last result, and adjustments do not compound.
        enhancer = new PhotoEnhancer(previewBitmap);

        binding.tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == binding.brightnessButton.getId()){
                binding.seekbarBrightness.setVisibility(View.VISIBLE);
                binding.seekbarContrast.setVisibility(View.GONE);
                binding.seekbarSaturation.setVisibility(View.GONE);
            } else if(checkedId == binding.contrastButton.getId()){
                binding.seekbarBrightness.setVisibility(View.GONE);
                binding.seekbarContrast.setVisibility(View.VISIBLE);
                binding.seekbarSaturation.setVisibility(View.GONE);
            } else if(checkedId == binding.saturationButton.getId()){
                binding.seekbarBrightness.setVisibility(View.GONE);
                binding.seekbarContrast.setVisibility(View.GONE);
                binding.seekbarSaturation.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Left empty: rendering happens only when the user lets go, in onStopTrackingTouch, not on
     * every progress step.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Static, so one thread serves every instance of this fragment, and renders run one at a time
     * in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int val = seekBar.getProgress();
        int id = seekBar.getId();

        int mode;
        if(id == requireBinding().seekbarBrightness.getId()) {
            enhancer.setBrightness(val);
            mode = enhancer.MODE_BRIGHTNESS;
        } else if (id == requireBinding().seekbarContrast.getId()) {
            enhancer.setContrast(val);
            mode = enhancer.MODE_CONTRAST;
        } else if (id == requireBinding().seekbarSaturation.getId()) {
            enhancer.setSaturation(val);
            mode = enhancer.MODE_SATURATION;
        } else {
            throw new IllegalStateException("Unknown seekBar id: " + id);
        }

        // Render off the UI thread, then show the result
        executor.execute(() -> {
            Bitmap bitmap = enhancer.render(mode);
            // Inside the lambda, this is the fragment, so this lock is the same one getBitmap
            // takes.
            synchronized (this) {
                previewBitmap = bitmap;
            }
            // The fragment may have been detached while rendering. The result then stays in
            // previewBitmap but is not shown.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // Checked again on the UI thread because the view can go away between posting and
                // running.
                if (getView() == null) {
                    return;
                }
                requireBinding().cropImageView.setImageBitmap(bitmap);
            });
        });
    }

    @Override
    public Bitmap getBitmap() {
        // Returns the last completed render, or the rotated original if no slider has been
        // released yet.
        synchronized (this) {
            return previewBitmap;
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        /**
         * Stores photo under "Photo", the key onBindingCreated reads. A fragment built without
         * these arguments would fail at requireArguments.
         */
        public final EnhanceFragment newInstance(Photo photo) {
            EnhanceFragment enhanceFragment = new EnhanceFragment();

            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("Photo", photo));
            enhanceFragment.setArguments(bundle);

            return enhanceFragment;
        }

    }
}
