/*
 * Provides a video-enhance screen that previews a video on a TextureView with live contrast,
 * brightness, saturation and vignette adjustments, plus rotate, scale-mode and crop controls, and
 * exports the edited result. Companion.newInstance places the video in the arguments, and
 * onBindingCreated reads it there and creates the editor, filter, transformation and processor
 * objects; every later access to those fields throws if they are still unset. When the preview
 * surface becomes available, the editor gets the surface and a listener that forwards rendering
 * callbacks to the shared filter, and then initEditor loads the sources on a single background
 * thread. Seek bars update both the stored values and the live filter, and button handlers change
 * the shared transformation and re-apply it to the editor. Saving builds a separate filter chain
 * from the stored values and shows progress in a dialog before opening the output in a player.
 */
package app.editor.video.fragment.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.core.os.BundleKt;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import app.shared.util.common.ThreadUtils;
import app.ui.component.ViewHelper.ViewClicks;

import app.editor.R;
import app.camerax.ui.VideoEnhanceBinding;
import app.media.store.Video;
import app.editor.video.engine.AdCallback;
import app.editor.video.engine.BackgroundExecutor;
import app.editor.video.engine.BitmapUtils;
import app.editor.video.engine.Photo;
import app.editor.video.engine.adjust.Facing;
import app.editor.video.util.MatrixUtils;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import syleVel.VideoPlayerActivity;

import ui.base.BindingFragment;

public final class VideoEnhanceFragment extends BindingFragment<VideoEnhanceBinding> implements
        TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the newInstance factory, which is the way arguments get attached before
     * onBindingCreated reads them.
     */
    public static final VideoEnhanceFragment.Companion Companion = new VideoEnhanceFragment.Companion((DefaultConstructorMarker) null);
    /**
     * The field is static, so every instance of this fragment shares it; with one thread, queued
     * initEditor calls run one at a time in submission order.
     */
    public static final ExecutorService executor = ThreadUtils.newFixedThreadPool(1);
    /**
     * These fields are assigned in onBindingCreated and are null before then; each use checks for
     * null and throws an uninitialized-property error instead of a NullPointerException.
     */
    public Video video;
    public Photo mp4Editor;
    public Facing adjustFilter;
    /**
     * Created once in onSurfaceTextureAvailable and handed to the editor again, unchanged, on
     * every size change.
     */
    public Surface previewSurface;
    /**
     * Refreshed on surface availability and on each resize; initEditor reads it when it configures
     * the transformation.
     */
    public Size surfaceSize;
    /**
     * Set only by initEditor from the editor's output size, so it stays null until that background
     * call has run, and CropClick does nothing while it is null.
     */
    public Size previewSize;
    public BackgroundExecutor transformation;
    public AdCallback mp4Processor;
    /**
     * Starts at 1.0, which is the value the contrast slider mapping gives for progress 10.
     */
    public float contrast = 1.0F;
    /**
     * Starts at 0, which the brightness mapping gives for progress 10.
     */
    public float brightness;
    public float saturation = 1.0F;
    /**
     * Starts at 0.75, which the vignette mapping gives for progress 0.
     */
    public float vignette = 0.75F;
    /**
     * Degrees, stepped by 90 through 0, 90, 180 and 270 by RotateClick.
     */
    public int rotation;
    /**
     * FlipClick cycles this through 2001, 2002 and 2003; the export path reads it as well.
     */
    public int scaleMode = 2001;
    /**
     * Stays null until the crop button is tapped; the export chain applies a rect only when this
     * is non-null.
     */
    public BackgroundExecutor.FilterRect filterRect;

    // Loads the video into the editor off the main thread and applies the current transformation
    public static final void initEditor(VideoEnhanceFragment fragment) {
        // The fragment is passed explicitly because this static method is run from the executor
        // lambda queued in onSurfaceTextureAvailable.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Photo editor = fragment.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        // The editor is prepared and muted before any source is set.
        editor.prepare();
        editor = fragment.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        editor.setMuted(true);
        editor = fragment.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        Context context = fragment.requireContext();
        Video video = fragment.video;
        if (video == null) {
            Intrinsics.throwUninitializedPropertyAccessException("video");
        }

        editor.setPrimarySource(context, video.getUri());
        editor = fragment.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        // Output size is queried only after the primary source is set, and it is stored in
        // previewSize so the crop handler can later compute its rect from it.
        Size outputSize = fragment.previewSize = editor.getOutputSize();
        BackgroundExecutor transformation = fragment.transformation;
        if (transformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transformation");
        }

        // Configures the shared transformation from the editor's output size, the surface size
        // recorded before this task was queued, and a mode value of 2, and then hands it to the
        // editor.
        transformation.configure(outputSize, fragment.surfaceSize, 2);
        editor = fragment.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        transformation = fragment.transformation;
        if (transformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transformation");
        }

        editor.setTransformation(transformation);
        editor = fragment.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        context = fragment.requireContext();
        video = fragment.video;
        if (video == null) {
            Intrinsics.throwUninitializedPropertyAccessException("video");
        }

        // The secondary source is given the same URI as the primary one.
        editor.setSecondarySource(context, video.getUri());
    }

    @Override
    public VideoEnhanceBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without the container, so no parent is supplied at inflation time.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        VideoEnhanceBinding binding = VideoEnhanceBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }

    public void onPause() {
        Photo editor = this.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        // The editor is paused before the base class pause runs.
        editor.pause();
        super.onPause();
    }

    @Override
    public void onBindingCreated(VideoEnhanceBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // requireArguments throws if no arguments were set; the null check then throws if the
        // "Video" entry written by newInstance is missing.
        Video parcelable = (Video)this.requireArguments().getParcelable("Video");
        Intrinsics.checkNotNull(parcelable);
        this.video = parcelable;
        // All collaborators are created before any listener is registered, so surface, seek-bar
        // and click callbacks always find them set.
        this.mp4Editor = new Photo();
        this.adjustFilter = new Facing(this.getResources());
        this.transformation = new BackgroundExecutor();
        this.mp4Processor = new AdCallback();
        binding.textureView.setSurfaceTextureListener((TextureView.SurfaceTextureListener)this);
        binding.contrastSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)this);
        binding.brightnessSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)this);
        binding.saturationSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)this);
        binding.vignetteSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)this);
        Button button = binding.rotationButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.rotationButton");
        // Each button gets a debounced click handler backed by one of the inner Function1 classes,
        // which returns Unit after handling the click.
        ViewClicks.setDebouncedClick(button, 0L, (Function1)(new VideoEnhanceFragment.RotateClick()), 1, (Object)null);
        button = binding.flipButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.flipButton");
        ViewClicks.setDebouncedClick(button, 0L, (Function1)(new VideoEnhanceFragment.FlipClick()), 1, (Object)null);
        button = binding.cropButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.cropButton");
        ViewClicks.setDebouncedClick(button, 0L, (Function1)(new VideoEnhanceFragment.CropClick()), 1, (Object)null);
        button = binding.saveButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.saveButton");
        ViewClicks.setDebouncedClick(button, 0L, (Function1)(new VideoEnhanceFragment.SaveClick()), 1, (Object)null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int id = seekBar.getId();
        // One listener serves all four seek bars; the bar is picked by comparing view ids, and an
        // id matching none of them changes nothing.
        if (id == ((VideoEnhanceBinding) requireBinding()).contrastSeekBar.getId()) {
            // Contrast is progress divided by 10, so progress 15 gives 1.5 and progress 0 gives 0.
            this.contrast = (float)progress / (float)10;
            Facing filter = this.adjustFilter;
            if (filter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
            }

            filter.getContrastFilter().setValue(this.contrast);
        } else if (id == ((VideoEnhanceBinding) requireBinding()).brightnessSeekBar.getId()) {
            // Brightness is centred on progress 10: progress 0 gives -1.0, 10 gives 0.0 and 20
            // gives 1.0.
            this.brightness = (float)(progress - 10) / (float)10;
            Facing filter = this.adjustFilter;
            if (filter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
            }

            filter.getBrightnessFilter().setValue(this.brightness);
        } else if (id == ((VideoEnhanceBinding) requireBinding()).saturationSeekBar.getId()) {
            // Same scale as contrast: progress 10 gives 1.0 and progress 20 gives 2.0.
            this.saturation = (float)progress / (float)10;
            Facing filter = this.adjustFilter;
            if (filter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
            }

            filter.getSaturationFilter().setValue(this.saturation);
        } else if (id == ((VideoEnhanceBinding) requireBinding()).vignetteSeekBar.getId()) {
            // Vignette falls as progress rises: progress 0 gives 0.75, 25 gives 0.5 and 75 gives
            // 0.0, and progress above 75 gives negative values.
            this.vignette = (float)(75 - progress) / (float)100;
            Facing filter = this.adjustFilter;
            if (filter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
            }

            filter.getVignetteFilter().setValue(this.vignette);
        }

    }

    /**
     * Touch start and stop need no action because values are applied on every progress change.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    /**
     * Surface size and Surface are both set before initEditor is queued at the end of this method,
     * because that task reads surfaceSize.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.surfaceSize = new Size(width, height);
        this.previewSurface = new Surface(surface);
        Photo editor = this.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        editor.setSurface(this.previewSurface, width, height);
        editor = this.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        // Forwards the editor's rendering lifecycle to the same Facing instance the seek bars
        // update, so slider changes show in the live preview.
        editor.setListener((BitmapUtils)(new BitmapUtils() {
            @Override
            public void create() {
                Facing filter = VideoEnhanceFragment.this.adjustFilter;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                }

                filter.create();
            }

            @Override
            public void destroy() {
                Facing filter = VideoEnhanceFragment.this.adjustFilter;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                }

                filter.destroy();
            }

            @Override
            public void onSizeChanged(int width, int height) {
                Facing filter = VideoEnhanceFragment.this.adjustFilter;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                }

                // The filter is resized first, and then its size object is passed to
                // MatrixUtils.inset with flags true and false and to MatrixUtils.scale with 90.
                filter.onSizeChanged(width, height);
                filter = VideoEnhanceFragment.this.adjustFilter;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                }

                MatrixUtils.inset(filter.getSize(), true, false);
                filter = VideoEnhanceFragment.this.adjustFilter;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                }

                MatrixUtils.scale(filter.getSize(), 90.0F);
            }

            @Override
            public void onFrame(int timestampUs) {
                Facing filter = VideoEnhanceFragment.this.adjustFilter;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                }

                // Passes each frame's timestamp in microseconds on to the filter.
                filter.onFrame(timestampUs);
            }
        }));
        editor = this.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        // The editor is started on the calling thread, while source loading and transformation
        // setup happen later on the single-thread executor.
        editor.start();
        // The queued task keeps a reference to this fragment until it runs.
        executor.execute(() -> {
            VideoEnhanceFragment.initEditor(this);
        });
    }

    /**
     * The same Surface object is passed again with the new dimensions; only the recorded size
     * changes.
     */
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.surfaceSize = new Size(width, height);
        Photo editor = this.mp4Editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        }

        editor.setSurface(this.previewSurface, width, height);
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");

        // The editor is released before the filter is destroyed; an InterruptedException from
        // release skips the filter destroy but still reaches the return.
        try {
            Photo editor = this.mp4Editor;
            if (editor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            }

            editor.release();
            Facing filter = this.adjustFilter;
            if (filter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
            }

            filter.destroy();
        } catch (InterruptedException e) {
        }

        // Returning true tells the TextureView that the SurfaceTexture can be released and that no
        // more rendering into it should happen.
        return true;
    }

    /**
     * Frame-update notifications need no handling here.
     */
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    /**
     * Static pass-through accessors used by the inner handler classes; they return the raw field,
     * so null means onBindingCreated or initEditor has not yet set it.
     */
    public static final Video access$getVideo(VideoEnhanceFragment fragment) {
        return fragment.video;
    }

    public static final float access$getVignette(VideoEnhanceFragment fragment) {
        return fragment.vignette;
    }

    public static final int access$getRotation(VideoEnhanceFragment fragment) {
        return fragment.rotation;
    }

    /**
     * Stores the value without normalising it; RotateClick keeps it within 0 to 270.
     */
    public static final void setRotation(VideoEnhanceFragment fragment, int value) {
        fragment.rotation = value;
    }

    public static final BackgroundExecutor access$getTransformation(VideoEnhanceFragment fragment) {
        return fragment.transformation;
    }

    public static final int access$getScaleMode(VideoEnhanceFragment fragment) {
        return fragment.scaleMode;
    }

    /**
     * Stores the value without a range check; FlipClick wraps it back to 2001.
     */
    public static final void setScaleMode(VideoEnhanceFragment fragment, int value) {
        fragment.scaleMode = value;
    }

    public static final Photo access$getMp4Editor(VideoEnhanceFragment fragment) {
        return fragment.mp4Editor;
    }

    /**
     * Written only by CropClick; read when building the export transformation.
     */
    public static final void setFilterRect(VideoEnhanceFragment fragment, BackgroundExecutor.FilterRect value) {
        fragment.filterRect = value;
    }

    public static final BackgroundExecutor.FilterRect access$getFilterRect(VideoEnhanceFragment fragment) {
        return fragment.filterRect;
    }

    public static final Size access$getPreviewSize(VideoEnhanceFragment fragment) {
        return fragment.previewSize;
    }

    public static final float access$getBrightness(VideoEnhanceFragment fragment) {
        return fragment.brightness;
    }

    public static final float access$getSaturationValue(VideoEnhanceFragment fragment) {
        return fragment.saturation;
    }

    public static final float access$getContrast(VideoEnhanceFragment fragment) {
        return fragment.contrast;
    }

    public static final AdCallback access$getMp4Processor(VideoEnhanceFragment fragment) {
        return fragment.mp4Processor;
    }

    public static final Facing access$getAdjustFilter(VideoEnhanceFragment fragment) {
        return fragment.adjustFilter;
    }

    /**
     * Arguments are empty with this constructor, so onBindingCreated would throw unless
     * newInstance is used.
     */
    public VideoEnhanceFragment() {
    }


    /**
     * Exports the edited video through the processor and reports progress in a modal dialog.
     */
    public final class SaveClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            // Adapts the Function1 call to a typed View click and returns Unit as the interface
            // requires.
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ProgressDialog dialog = new ProgressDialog(VideoEnhanceFragment.this.requireActivity());
            // Style 1 is the horizontal bar; a maximum of 100 matches the percentage computed in
            // onProgress.
            dialog.setProgressStyle(1);
            dialog.setMax(100);
            // Back and outside touches cannot close the dialog, so it closes only on completion or
            // on an IOException from process.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(VideoEnhanceFragment.this.getString(R.string.nc_camerax_processing));
            dialog.setProgress(0);
            AdCallback processor = VideoEnhanceFragment.access$getMp4Processor(VideoEnhanceFragment.this);
            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
            }

            Video video = VideoEnhanceFragment.access$getVideo(VideoEnhanceFragment.this);
            if (video == null) {
                Intrinsics.throwUninitializedPropertyAccessException("video");
            }

            // The export reads the same URI the preview was built from.
            processor.setInputUri(video.getUri());
            processor = VideoEnhanceFragment.access$getMp4Processor(VideoEnhanceFragment.this);
            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
            }

            // The processor's scale mode is given the current scale mode value.
            processor.setScaleMode(VideoEnhanceFragment.access$getScaleMode(VideoEnhanceFragment.this));
            processor = VideoEnhanceFragment.access$getMp4Processor(VideoEnhanceFragment.this);
            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
            }

            // In create, the export builds its own Facing and BackgroundExecutor from the stored
            // values rather than reusing the preview objects, so changes after create do not
            // affect the running export.
            processor.setEffectListener((BitmapUtils)(new BitmapUtils() {
                private Facing filter;

                @Override
                public void create() {
                    Facing filter = new Facing(VideoEnhanceFragment.this.getResources());
                    filter.getContrastFilter().setValue(VideoEnhanceFragment.access$getContrast(VideoEnhanceFragment.this));
                    filter.getBrightnessFilter().setValue(VideoEnhanceFragment.access$getBrightness(VideoEnhanceFragment.this));
                    filter.getSaturationFilter().setValue(VideoEnhanceFragment.access$getSaturationValue(VideoEnhanceFragment.this));
                    filter.getVignetteFilter().setValue(VideoEnhanceFragment.access$getVignette(VideoEnhanceFragment.this));
                    BackgroundExecutor transformation = new BackgroundExecutor();
                    // The crop rect is applied only if the crop button was tapped; otherwise the
                    // transformation keeps its own default.
                    if (VideoEnhanceFragment.access$getFilterRect(VideoEnhanceFragment.this) != null) {
                        transformation.setRect(VideoEnhanceFragment.access$getFilterRect(VideoEnhanceFragment.this));
                    }

                    transformation.setScaleMode(VideoEnhanceFragment.access$getScaleMode(VideoEnhanceFragment.this));
                    transformation.setRotation(VideoEnhanceFragment.access$getRotation(VideoEnhanceFragment.this));
                    filter.getPipeline().attach(transformation);
                    filter.create();
                    // Assigned only after create succeeds, so destroy, onSizeChanged and onFrame
                    // throw via checkNotNull if they arrive before create.
                    this.filter = filter;
                }

                @Override
                public void destroy() {
                    Facing filter = this.filter;
                    Intrinsics.checkNotNull(filter);
                    filter.destroy();
                }

                @Override
                public void onSizeChanged(int width, int height) {
                    Facing filter = this.filter;
                    Intrinsics.checkNotNull(filter);
                    filter.onSizeChanged(width, height);
                }

                @Override
                public void onFrame(int timestampUs) {
                    Facing filter = this.filter;
                    Intrinsics.checkNotNull(filter);
                    filter.onFrame(timestampUs);
                }
            }));
            processor = VideoEnhanceFragment.access$getMp4Processor(VideoEnhanceFragment.this);
            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
            }

            processor.setProgressListener((AdCallback.Listener)(new AdCallback.Listener() {
                @Override
                public void onProgress(long durationUs, long positionUs) {
                    // Float division yields a percentage, truncated to int: position 2,500,000 of
                    // duration 10,000,000 gives 0.25 × 100 = 25.
                    dialog.setProgress((int)((float)positionUs / (float)durationUs * (float)100));
                }

                @Override
                public void onComplete(Uri outputUri) {
                    Intrinsics.checkNotNullParameter(outputUri, "outputUri");
                    // Dismissing the dialog and launching the player are posted to the UI thread,
                    // whichever thread reports completion.
                    VideoEnhanceFragment.this.requireActivity().runOnUiThread(() -> {
                        launchResult(dialog, VideoEnhanceFragment.this, outputUri);
                    });
                }

                // Closes the dialog and then opens the player on the exported file.
                public void launchResult(ProgressDialog progressDialog, VideoEnhanceFragment fragment, Uri outputUri) {
                    Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(outputUri, "$outputUri");
                    progressDialog.dismiss();
                    VideoPlayerActivity.Launcher launcher = VideoPlayerActivity.Companion;
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // The Video passed to the player carries the output URI; its numeric fields
                    // are all zero.
                    launcher.start(context, new Video(0, 0, "", (long)0, (long)0, outputUri, (long)0, (long)0));
                }
            }));

            try {
                // The dialog is shown before processing starts; on an IOException it is dismissed
                // with no further feedback.
                dialog.show();
                AdCallback activeProcessor = VideoEnhanceFragment.access$getMp4Processor(VideoEnhanceFragment.this);
                if (activeProcessor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                }

                activeProcessor.process(VideoEnhanceFragment.this.requireContext());
            } catch (IOException e) {
                dialog.dismiss();
            }

        }

        public SaveClick() {
            super(1);
        }
    }

    /**
     * Applies a crop to the live preview based on the editor's output size.
     */
    public final class CropClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Size size = VideoEnhanceFragment.access$getPreviewSize(VideoEnhanceFragment.this);
            // Returns silently until initEditor has stored previewSize.
            if (size == null) {
                return;
            }
            VideoEnhanceFragment fragment = VideoEnhanceFragment.this;
            BackgroundExecutor.FilterRect rect;
            // Worked cases: 1080x1920 gives 1080/1920 = 0.5625 and a rect of (0, 0, 1, 0.5625);
            // 1920x1080 gives (0, 0, 0.5625, 1); a square size takes the else branch and gives (0,
            // 0, 1, 1).
            if (size.getHeight() > size.getWidth()) {
                float height = (float)size.getWidth() / (float)size.getHeight();
                rect = new BackgroundExecutor.FilterRect(0F, 0F, 1F, height);
            } else {
                float width = (float)size.getHeight() / (float)size.getWidth();
                rect = new BackgroundExecutor.FilterRect(0F, 0F, width, 1F);
            }

            // Stored on the fragment as well, so the export chain applies the same rect.
            VideoEnhanceFragment.setFilterRect(fragment, rect);
            BackgroundExecutor transformation = VideoEnhanceFragment.access$getTransformation(VideoEnhanceFragment.this);
            if (transformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
            }

            transformation.setRect(VideoEnhanceFragment.access$getFilterRect(VideoEnhanceFragment.this));

            transformation = VideoEnhanceFragment.access$getTransformation(VideoEnhanceFragment.this);
            if (transformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
            }
            // The crop size is square, with a side equal to the shorter preview dimension in both
            // orientations.
            int side = Math.min(size.getWidth(), size.getHeight());
            // For both 1080x1920 and 1920x1080 this sets a 1080x1080 crop on the shared
            // transformation.
            transformation.setCropSize(new Size(side, side));

            Photo editor = VideoEnhanceFragment.access$getMp4Editor(VideoEnhanceFragment.this);
            if (editor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            }

            transformation = VideoEnhanceFragment.access$getTransformation(VideoEnhanceFragment.this);
            if (transformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
            }

            // Re-applied to the editor so the preview picks up the changed rect and crop size.
            editor.setTransformation(transformation);
        }

        public CropClick() {
            super(1);
        }
    }

    /**
     * Steps the scale mode and re-applies the transformation to the preview.
     */
    public final class FlipClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            VideoEnhanceFragment fragment = VideoEnhanceFragment.this;
            // Starting from 2001, taps give 2002, then 2003, then exceed 2003 and wrap back to
            // 2001.
            VideoEnhanceFragment.setScaleMode(fragment, VideoEnhanceFragment.access$getScaleMode(fragment) + 1);
            if (VideoEnhanceFragment.access$getScaleMode(VideoEnhanceFragment.this) > 2003) {
                VideoEnhanceFragment.setScaleMode(VideoEnhanceFragment.this, 2001);
            }

            BackgroundExecutor transformation = VideoEnhanceFragment.access$getTransformation(VideoEnhanceFragment.this);
            if (transformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
            }

            // The shared transformation is updated and then re-applied to the editor; export reads
            // the stored field separately.
            transformation.setScaleMode(VideoEnhanceFragment.access$getScaleMode(VideoEnhanceFragment.this));
            Photo editor = VideoEnhanceFragment.access$getMp4Editor(VideoEnhanceFragment.this);
            if (editor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            }

            BackgroundExecutor currentTransformation = VideoEnhanceFragment.access$getTransformation(VideoEnhanceFragment.this);
            if (currentTransformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
            }

            editor.setTransformation(currentTransformation);
        }

        public FlipClick() {
            super(1);
        }
    }

    /**
     * Advances the rotation by a quarter turn and re-applies the transformation to the preview.
     */
    public final class RotateClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            VideoEnhanceFragment fragment = VideoEnhanceFragment.this;
            // The modulo keeps the value in range: 0, 90, 180, 270, then back to 0.
            VideoEnhanceFragment.setRotation(fragment, (VideoEnhanceFragment.access$getRotation(fragment) + 90) % 360);
            BackgroundExecutor transformation = VideoEnhanceFragment.access$getTransformation(VideoEnhanceFragment.this);
            if (transformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
            }

            transformation.setRotation(VideoEnhanceFragment.access$getRotation(VideoEnhanceFragment.this));
            Photo editor = VideoEnhanceFragment.access$getMp4Editor(VideoEnhanceFragment.this);
            if (editor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            }

            BackgroundExecutor currentTransformation = VideoEnhanceFragment.access$getTransformation(VideoEnhanceFragment.this);
            if (currentTransformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
            }

            // Re-applied to the editor so the preview shows the new rotation.
            editor.setTransformation(currentTransformation);
        }

        public RotateClick() {
            super(1);
        }
    }

    /**
     * Factory that attaches the video as an argument before the fragment is shown.
     */
    public static final class Companion {
        public final VideoEnhanceFragment newInstance(Video video) {
            Intrinsics.checkNotNullParameter(video, "video");
            VideoEnhanceFragment fragment = new VideoEnhanceFragment();
            // The "Video" key must match the key onBindingCreated reads, or that method throws.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Video", video)));
            return fragment;
        }

        public Companion() {
        }

        /**
         * Used by the static Companion field initializer; the marker argument is ignored and the
         * call delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
