/*
 * Loads the photo passed in the fragment arguments, shows it, and lets the user adjust brightness,
 * contrast or saturation with one seek bar per setting. onBindingCreated decodes, compresses and
 * rotates the image into the shared bitmap field, builds a PhotoEnhancer from it and chooses which
 * tabs appear from the edit type. Releasing a seek bar sends its value to the enhancer, and a
 * background thread then renders a new bitmap that is stored under the fragment's lock and shown
 * on the UI thread. getBitmap hands the latest result to callers of PhotoGenerator.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera.wallpaper.ColorRes;
import app.camera.binding.AdjustFragmentBinding;
import app.install.dialog.ToastUtils;
import app.common.Facing.Facing.BitmapUtils;
import app.media.store.Photo;
import app.enhance.PhotoEnhancer;
import photo.util.image.PhotoUtils;
import noncommercial.camerax.PhotoGenerator;
import sketch.bitmap.BitmapCompressor;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.base.BindingFragment;

public final class PhotoEditFragment extends BindingFragment<AdjustFragmentBinding> implements SeekBar.OnSeekBarChangeListener,
        PhotoGenerator {

    /**
     * Static, so every instance of this fragment shares one worker thread. Renders therefore run
     * one at a time in the order they were submitted, and the last released slider's result is the
     * last one stored.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Set only after the image has loaded in onBindingCreated; onStopTrackingTouch calls it
     * without a null check, so it depends on that load having succeeded.
     */
    public PhotoEnhancer enhancer;

    public AdjustFragmentBinding binding;

    @Override
    public AdjustFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return AdjustFragmentBinding.inflate(inflater);
    }

    /**
     * Written on the main thread during setup and on the executor thread after each render;
     * volatile so getBitmap sees the latest reference.
     */
    public volatile Bitmap bitmap;

    /**
     * Defaults to 4, the contrast-only layout, when the arguments give no edit type.
     */
    public int editType = 4;
    @Override
    public void onBindingCreated(AdjustFragmentBinding binding, Bundle savedInstanceState) {
        this.binding = binding;
        // requireArguments throws if the fragment has no arguments, and the check below throws if
        // the "Photo" entry is absent; newInstance writes both keys.
        Photo photo = requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        Bundle arguments = getArguments();
        if (arguments == null) {
            editType = 4;
        } else {
            editType = arguments.getInt("edit_type", 4);
        }
        Activity activity = getActivity();
        if (activity != null) {
            Bitmap compressed;
            try {
                // Opens the photo's content URI, decodes it with BitmapUtils and compresses the
                // result. Any exception shows the error toast, closes the activity and returns
                // before any listener is attached.
                compressed = BitmapCompressor.INSTANCE.compress(BitmapUtils.getBitmap(activity.getContentResolver().openInputStream(photo.getUri())));
            } catch (Exception exception) {
                ToastUtils.showToast("图片出错了，请重试");
                activity.finish();
                return;
            }
            // Rotates by the degrees PhotoUtils reports for the same URI; the final true argument
            // is passed through to BitmapUtils.rotate.
            bitmap = BitmapUtils.rotate(compressed, PhotoUtils.getRotationDegrees(activity, photo.getUri()), 0.0F, 0.0F, true);
        }
        // Reached with a null bitmap when there was no activity to load from, or when rotation
        // produced no bitmap; the toast and finish stop setup before the enhancer is created.
        if (bitmap == null) {
            ToastUtils.showToast("图片出错了，请重试");
            activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        binding.cropImageView.setImageBitmap(bitmap);
        binding.brightnessSeekBar.setOnSeekBarChangeListener(this);
        binding.contrastSeekBar.setOnSeekBarChangeListener(this);
        binding.saturationSeekBar.setOnSeekBarChangeListener(this);
        // The enhancer works from this first bitmap; later renders replace the field but not the
        // enhancer's source.
        enhancer = new PhotoEnhancer(bitmap);

        // Initial tab colours: the saturation label starts white and the others dimmed, until a
        // tab selection restyles them.
        Context context = getContext();
        if (context != null) {
            binding.brightnessButton.setTextColor(ContextCompat.getColor(context, ColorRes.nc_camera_color_99FFFFFF));
            binding.contrastButton.setTextColor(ContextCompat.getColor(context, ColorRes.nc_camera_color_99FFFFFF));
            binding.saturationButton.setTextColor(ContextCompat.getColor(context, ColorRes.nc_camera_color_white));
        }

        // Each branch makes the matching seek bar visible, hides the other two, and colours the
        // chosen label white and the others dimmed. An id that matches none of the three buttons
        // changes nothing.
        binding.tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == binding.brightnessButton.getId()) {
                View brightnessSeekBarView = binding.brightnessSeekBar;
                Intrinsics.checkNotNullExpressionValue(brightnessSeekBarView, "binding.seekbarBrightness");
                brightnessSeekBarView.setVisibility(View.VISIBLE);
                View contrastSeekBarView = binding.contrastSeekBar;
                Intrinsics.checkNotNullExpressionValue(contrastSeekBarView, "binding.seekbarContrast");
                contrastSeekBarView.setVisibility(View.GONE);
                View saturationSeekBarView = binding.saturationSeekBar;
                Intrinsics.checkNotNullExpressionValue(saturationSeekBarView, "binding.seekbarSaturation");
                saturationSeekBarView.setVisibility(View.GONE);
                Context context1 = getContext();
                if (context1 != null) {
                    binding.brightnessButton.setTextColor(ContextCompat.getColor(context1, ColorRes.nc_camera_color_white));
                    binding.contrastButton.setTextColor(ContextCompat.getColor(context1, ColorRes.nc_camera_color_99FFFFFF));
                    binding.saturationButton.setTextColor(ContextCompat.getColor(context1, ColorRes.nc_camera_color_99FFFFFF));
                }
                return;
            }
            if (checkedId == binding.contrastButton.getId()) {
                View brightnessSeekBarView2 = binding.brightnessSeekBar;
                Intrinsics.checkNotNullExpressionValue(brightnessSeekBarView2, "binding.seekbarBrightness");
                brightnessSeekBarView2.setVisibility(View.GONE);
                View contrastSeekBarView2 = binding.contrastSeekBar;
                Intrinsics.checkNotNullExpressionValue(contrastSeekBarView2, "binding.seekbarContrast");
                contrastSeekBarView2.setVisibility(View.VISIBLE);
                View saturationSeekBarView2 = binding.saturationSeekBar;
                Intrinsics.checkNotNullExpressionValue(saturationSeekBarView2, "binding.seekbarSaturation");
                saturationSeekBarView2.setVisibility(View.GONE);
                Context context2 = getContext();
                if (context2 != null) {
                    binding.brightnessButton.setTextColor(ContextCompat.getColor(context2, ColorRes.nc_camera_color_99FFFFFF));
                    binding.contrastButton.setTextColor(ContextCompat.getColor(context2, ColorRes.nc_camera_color_white));
                    binding.saturationButton.setTextColor(ContextCompat.getColor(context2, ColorRes.nc_camera_color_99FFFFFF));
                }
                return;
            }
            if (checkedId == binding.saturationButton.getId()) {
                View brightnessSeekBarView3 = binding.brightnessSeekBar;
                Intrinsics.checkNotNullExpressionValue(brightnessSeekBarView3, "binding.seekbarBrightness");
                brightnessSeekBarView3.setVisibility(View.GONE);
                View contrastSeekBarView3 = binding.contrastSeekBar;
                Intrinsics.checkNotNullExpressionValue(contrastSeekBarView3, "binding.seekbarContrast");
                contrastSeekBarView3.setVisibility(View.GONE);
                View saturationSeekBarView3 = binding.saturationSeekBar;
                Intrinsics.checkNotNullExpressionValue(saturationSeekBarView3, "binding.seekbarSaturation");
                saturationSeekBarView3.setVisibility(View.VISIBLE);
                Context context3 = getContext();
                if (context3 != null) {
                    binding.brightnessButton.setTextColor(ContextCompat.getColor(context3, ColorRes.nc_camera_color_99FFFFFF));
                    binding.contrastButton.setTextColor(ContextCompat.getColor(context3, ColorRes.nc_camera_color_99FFFFFF));
                    binding.saturationButton.setTextColor(ContextCompat.getColor(context3, ColorRes.nc_camera_color_white));
                }
            }
        });
        // Edit type 4 shows only the contrast tab; 6 shows brightness and saturation.
        int i = this.editType;
        // For type 4, contrast is also checked so that its seek bar and white label are the ones
        // selected; for type 6 no tab is checked here. Any other value leaves the buttons as the
        // layout defines them.
        if (i == 4) {
            binding.brightnessButton.setVisibility(View.GONE);
            binding.contrastButton.setVisibility(View.VISIBLE);
            binding.saturationButton.setVisibility(View.GONE);
            binding.brightnessButton.setChecked(false);
            binding.contrastButton.setChecked(true);
            binding.saturationButton.setChecked(false);
        } else if (i == 6) {
            binding.brightnessButton.setVisibility(View.VISIBLE);
            binding.contrastButton.setVisibility(View.GONE);
            binding.saturationButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Work starts only when a drag ends, not on every progress step, so each release triggers at
     * most one render.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int mode;
        int progress = seekBar.getProgress();
        int id = seekBar.getId();
        Integer brightnessSeekBarId;
        // The seek bar is matched by view id against the three bound bars in order. If the binding
        // is null, none match and the method throws.
        if (binding != null) {
            SeekBar brightnessSeekBarView = binding.brightnessSeekBar;
            brightnessSeekBarId = brightnessSeekBarView != null ? brightnessSeekBarView.getId() : null;
        } else {
            brightnessSeekBarId = null;
        }
        // Example: the contrast bar released at 70 fails this test, matches the next one, calls
        // setContrast(70) and renders with MODE_CONTRAST.
        if (brightnessSeekBarId != null && id == brightnessSeekBarId.intValue()) {
            enhancer.setBrightness(progress);
            mode = enhancer.MODE_BRIGHTNESS;
        } else {
            Integer contrastSeekBarId = null;
            if (binding != null) {
                SeekBar contrastSeekBarView = binding.contrastSeekBar;
                if (contrastSeekBarView != null) {
                    contrastSeekBarId = contrastSeekBarView.getId();
                }
            }
            if (contrastSeekBarId != null && id == contrastSeekBarId.intValue()) {
                enhancer.setContrast(progress);
                mode = enhancer.MODE_CONTRAST;
            } else {
                Integer saturationSeekBarId = null;
                if (binding != null) {
                    SeekBar saturationSeekBarView = binding.saturationSeekBar;
                    if (saturationSeekBarView != null) {
                        saturationSeekBarId = saturationSeekBarView.getId();
                    }
                }
                if (saturationSeekBarId != null && id == saturationSeekBarId.intValue()) {
                    enhancer.setSaturation(progress);
                    mode = enhancer.MODE_SATURATION;
                } else {
                    // Fails loudly for a seek bar that is not one of the three set up in
                    // onBindingCreated.
                    throw new IllegalStateException(("Unknown seekBar id: " + id));
                }
            }
        }
        // Renders off the main thread. The result is stored under the fragment's lock even when
        // the activity has gone, so getBitmap still returns it.
        executor.execute(() -> {
            Bitmap bitmap = enhancer.render(mode);
            synchronized (PhotoEditFragment.this) {
                PhotoEditFragment.this.bitmap = bitmap;
            }
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    // Reads the binding again when the task runs on the UI thread, because the
                    // view may have changed since the render was queued.
                    AdjustFragmentBinding currentBinding = binding;
                    if (currentBinding != null) {
                        ImageView imageView = currentBinding.cropImageView;
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Bitmap getBitmap() {
        // Locks the same monitor the render task uses when it stores a new bitmap, so callers get
        // the most recently stored result.
        synchronized (this) {
            return bitmap;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the photo under "Photo" and the edit type under "edit_type", the keys that
         * onBindingCreated reads back. A null photo throws at once.
         */
        public final PhotoEditFragment newInstance(Photo photo, int editType) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            PhotoEditFragment fragment = new PhotoEditFragment();
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("Photo", photo), TuplesKt.to("edit_type", editType));
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Only delegates to the no-argument constructor; the marker value is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Shared instance through which callers reach newInstance.
     */
    public static final Companion Companion = new Companion(null);
}
