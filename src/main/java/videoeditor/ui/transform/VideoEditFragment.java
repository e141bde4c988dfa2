/*
 * Hosts a video editing screen that previews a video passed in its arguments through a filter on a
 * TextureView, and exports an edited copy. onBindingCreated builds the preview editor, filter,
 * transformation and processor, then wires the filter spinner and the rotation, flip, crop and
 * save buttons. The preview starts only once the texture has a surface; initEditor then loads the
 * video through the static executor. The buttons change the shared rotation, effectIndex and
 * cropRect fields and push them into the transformation for the preview, while Save copies the
 * same fields into a fresh renderer for the processor. Most reads of the object fields go through
 * a check that throws UninitializedPropertyAccessException while the field is still null.
 */
package videoeditor.ui.transform;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.shared.util.common.ThreadUtils;

import videoeditor.ui.R;
import app.camerax.ui.VideoFilterBinding;
import videoeditor.ui.editor.engine.BackgroundExecutor;
import videoeditor.ui.editor.engine.BitmapUtils;
import videoeditor.ui.editor.engine.Photo;
import videoeditor.ui.editor.engine.VideoProcessor;
import videoeditor.ui.editor.engine.effect.AdCallback;
import videoeditor.ui.editor.engine.effect.AppContext;
import videoeditor.ui.editor.gl.MatrixUtils;

import app.ui.component.ViewHelper.ViewClicks;

import syleVel.VideoPlayerActivity;

import videoeditor.ui.editor.filter.Facing;
import videoeditor.ui.editor.filter.FacingCatalog;
import app.media.store.Video;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.base.BindingFragment;

/**
 * Acts as the TextureView's SurfaceTextureListener itself, so the preview is started, resized and
 * torn down by the texture's callbacks; of the fragment lifecycle methods, only onPause is
 * overridden.
 */
public final class VideoEditFragment extends BindingFragment<VideoFilterBinding>
        implements TextureView.SurfaceTextureListener {

    /**
     * Shared entry point for creating instances that carry the Video argument onBindingCreated
     * requires.
     */
    public static final EditorFactory FACTORY = new EditorFactory(null);
    /**
     * initEditor is submitted here instead of running inside onSurfaceTextureAvailable; being
     * static, it is shared by every instance of the fragment.
     */
    public static final ExecutorService executor = ThreadUtils.newFixedThreadPool(1);
    /**
     * Read from the arguments in onBindingCreated; its uri is used both to load the preview and as
     * the export input.
     */
    public Video video;
    /**
     * Preview editor that draws into the texture surface; created in onBindingCreated, paused in
     * onPause and released when the texture is destroyed.
     */
    public Photo editor;
    /**
     * Preview filter whose effect id follows the spinner; the preview renderer forwards each of
     * its callbacks to this object.
     */
    public AdCallback filter;
    /**
     * Carries the preview's rotation, effect index, crop rect and output size; each button edits
     * it and then reapplies it to the editor.
     */
    public BackgroundExecutor transformation;

    /**
     * Export pipeline; each Save click sets its input, rotation, renderer and progress callback
     * again before starting it.
     */
    public VideoProcessor processor;
    public Surface surface;
    /**
     * Current texture size in pixels, updated by the available and size-changed callbacks.
     */
    public Size previewSize;
    /**
     * Null until initEditor has loaded the video; CropClick returns without doing anything while
     * it is null.
     */
    public Size videoSize;
    /**
     * Null until Crop is clicked; the export renderer calls setCropRect only when this is
     * non-null.
     */
    public BackgroundExecutor.CropRect cropRect;
    /**
     * Degrees, kept at 0, 90, 180 or 270 by RotateClick, and passed to both the preview
     * transformation and the processor.
     */
    public int rotation;
    /**
     * Cycles through 2001, 2002 and 2003 on each flip click and reaches the transformation through
     * setEffect.
     */
    public int effectIndex = 2001;
    /**
     * Catalog entry last applied to the filter; Save's renderer reads it, and onBindingCreated
     * sets it from the spinner's initial item.
     */
    public Facing selectedItem;

    /**
     * Applies a catalog entry to the preview filter by setting its effect id on the filter's
     * AppContext. The areEqual guard makes re-selecting the current entry a no-op, so the
     * spinner's first selection callback after the explicit initial call changes nothing. Throws
     * if the filter has not been created yet.
     */
    public final void selectItemInternal(Facing facing) {
        if (!Intrinsics.areEqual(selectedItem, facing)) {
            selectedItem = facing;
            AdCallback mp4EditFilter = filter;
            if (mp4EditFilter != null) {
                mp4EditFilter.getAppContext().setEffectId(facing.getEffectId());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
                throw null;
            }
        }
    }

    /**
     * Inflates the binding without a parent, so the container argument is not used.
     */
    @Override
    public VideoFilterBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        VideoFilterBinding inflate = VideoFilterBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    /**
     * Builds all edit state and wires the UI, but renders nothing yet. The preview begins only
     * when the texture reports its surface through the listener registered here.
     */
    @Override
    public void onBindingCreated(VideoFilterBinding videoFilterBinding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(videoFilterBinding, "binding");
        // Uses the same key that EditorFactory.create writes; checkNotNull aborts setup if the
        // fragment was created without a Video.
        Object parcelable = requireArguments().getParcelable("Video");
        Intrinsics.checkNotNull(parcelable);
        this.video = (Video) parcelable;
        this.editor = new Photo();
        AdCallback mp4EditFilter = new AdCallback(this.getResources());
        this.filter = mp4EditFilter;
        if (mp4EditFilter != null) {
            // The filter starts at effect id 0; the initial selectItemInternal call below always
            // replaces it, because selectedItem is still null at that point.
            mp4EditFilter.getAppContext().setEffectId(0);
            this.transformation = new BackgroundExecutor();
            this.processor = new VideoProcessor();
            // Registering this fragment as the listener is what later triggers
            // onSurfaceTextureAvailable and the start of the preview.
            videoFilterBinding.textureView.setSurfaceTextureListener(this);

            Spinner filterSpinner = videoFilterBinding.filterSpinner;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Entry names are added in catalog order, so a spinner position indexes straight back
            // into this list.
            List<Facing> all = FacingCatalog.getAll(context);
            Context context2 = requireContext();
            // The list is pre-sized to the catalog's size; 10 is only the fallback used when the
            // argument is not a Collection.
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(all, 10));
            Iterator<Facing> it = all.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getName());
            }
            // Overrides only the dropdown rows so their text is forced to opaque black; the closed
            // spinner keeps the default item view.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context2, android.R.layout.simple_list_item_1, android.R.id.text1, arrayList) {
                @Override // android.widget.ArrayAdapter
                public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                    Intrinsics.checkNotNullParameter(viewGroup, "parent");
                    View dropDownView = super.getDropDownView(i, view, viewGroup);
                    ((TextView) dropDownView.findViewById(android.R.id.text1)).setTextColor(-16777216);
                    Intrinsics.checkNotNullExpressionValue(dropDownView, "super.getDropDownView(position, convertView, parent).apply {\n                        findViewById<TextView>(android.R.id.text1).setTextColor(Color.BLACK)\n                    }");
                    return dropDownView;
                }
            };
            filterSpinner.setAdapter(arrayAdapter);
            filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    // Position i maps directly into all, because the adapter was built from that
                    // list in the same order.
                    selectItemInternal((Facing) all.get(i));
                }

                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Applies the spinner's initial item right away so selectedItem is non-null before any
            // Save. The catalog must have at least one entry, since an empty spinner reports
            // position -1.
            selectItemInternal(all.get(filterSpinner.getSelectedItemPosition()));
            Button button = videoFilterBinding.rotationButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.rotationButton");
            // Each button goes through the ViewClicks debounce helper with one of the Function1
            // lambda classes defined below.
            ViewClicks.setDebounceClick$default(button, 0L, new RotateClick(), 1, null);
            Button button2 = videoFilterBinding.flipButton;
            Intrinsics.checkNotNullExpressionValue(button2, "binding.flipButton");
            ViewClicks.setDebounceClick$default(button2, 0L, new FlipClick(), 1, null);
            Button button3 = videoFilterBinding.cropButton;
            Intrinsics.checkNotNullExpressionValue(button3, "binding.cropButton");
            ViewClicks.setDebounceClick$default(button3, 0L, new CropClick(), 1, null);
            Button button4 = videoFilterBinding.saveButton;
            Intrinsics.checkNotNullExpressionValue(button4, "binding.saveButton");
            ViewClicks.setDebounceClick$default(button4, 0L, new SaveClick(), 1, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
            throw null;
        }
    }

    /**
     * Pauses the preview editor before delegating to the base class; throws if the editor was
     * never created.
     */
    @Override
    public void onPause() {
        Photo mp4Editor = this.editor;
        if (mp4Editor != null) {
            mp4Editor.pause();
            super.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            throw null;
        }
    }

    /**
     * Starts the preview once the texture has a surface. It records the size, wraps the texture in
     * a Surface for the editor, installs a renderer that forwards to filter, starts the editor,
     * and only then queues initEditor to load the video. previewSize must be assigned before
     * queueing, because initEditor passes it to configure.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        this.previewSize = new Size(i, i2);
        this.surface = new Surface(surfaceTexture);
        Photo mp4Editor = this.editor;
        if (mp4Editor != null) {
            mp4Editor.setSurface(this.surface, i, i2);

            // Each callback forwards to the shared filter, so effect changes made through
            // selectItemInternal show up in the preview.
            mp4Editor.setRenderer(new BitmapUtils() {

                @Override
                public void create() {
                    AdCallback mp4EditFilter = filter;
                    if (mp4EditFilter != null) {
                        mp4EditFilter.create();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
                        throw null;
                    }
                }

                @Override
                public void destroy() {
                    AdCallback mp4EditFilter = filter;
                    if (mp4EditFilter != null) {
                        mp4EditFilter.destroy();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
                        throw null;
                    }
                }

                // After the filter is resized, applyEffect(true, false) and then a 90-degree
                // applyRotation are applied to its output matrix; this happens again on every
                // resize.
                @Override
                public void resize(int i, int i2) {
                    AdCallback mp4EditFilter = filter;
                    if (mp4EditFilter != null) {
                        mp4EditFilter.resize(i, i2);

                        AdCallback mp4EditFilter3 = filter;
                        if (mp4EditFilter3 != null) {
                            MatrixUtils.applyEffect(mp4EditFilter3.getOutput(), true, false);

                            AdCallback mp4EditFilter5 = filter;
                            if (mp4EditFilter5 != null) {
                                MatrixUtils.applyRotation(mp4EditFilter5.getOutput(), 90.0f);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
                                throw null;
                            }

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
                            throw null;
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
                        throw null;
                    }
                }

                @Override
                public void draw(int i) {
                    AdCallback mp4EditFilter = filter;
                    if (mp4EditFilter != null) {
                        mp4EditFilter.draw(i);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
                        throw null;
                    }
                }

            });
            Photo mp4Editor2 = this.editor;
            if (mp4Editor2 != null) {
                mp4Editor2.start();
                // Queued after start, so initEditor's reset and load act on an editor that has
                // already been started.
                executor.execute(() -> initEditor());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            throw null;
        }
    }

    /**
     * Loads the video into the editor and fits the transformation to it. The steps are: reset,
     * enable, load the uri, read the decoded size into videoSize, configure the transformation
     * with that size, the preview size and 2, apply it, then prepare from the same uri. Assigning
     * videoSize here is what lets CropClick act.
     */
    private final void initEditor() {
        Photo photo = this.editor;
        if (photo != null) {
            photo.reset();
            Photo photo2 = this.editor;
            if (photo2 != null) {
                photo2.setEnabled(true);
                Photo photo3 = this.editor;
                if (photo3 != null) {
                    Context requireContext = requireContext();
                    Video video2 = this.video;
                    if (video2 != null) {
                        photo3.load(requireContext, video2.getUri());
                        Photo photo4 = this.editor;
                        if (photo4 != null) {
                            Size size = photo4.getSize();
                            this.videoSize = size;
                            BackgroundExecutor backgroundExecutor = this.transformation;
                            if (backgroundExecutor != null) {
                                backgroundExecutor.configure(size, this.previewSize, 2);
                                Photo photo5 = this.editor;
                                if (photo5 != null) {
                                    BackgroundExecutor backgroundExecutor2 = this.transformation;
                                    if (backgroundExecutor2 != null) {
                                        photo5.applyTransformation(backgroundExecutor2);

                                        Photo photo6 = this.editor;
                                        if (photo6 != null) {

                                            Context requireContext2 = requireContext();
                                            Video video3 = this.video;
                                            if (video3 != null) {
                                                photo6.prepare(requireContext2, video3.getUri());
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("video");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                                            throw null;
                                        }

                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("transformation");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("transformation");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("video");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            throw null;
        }
    }

    /**
     * Tears down the preview by releasing the editor and destroying the filter. An
     * InterruptedException from these calls is ignored and true is still returned, which tells
     * TextureView to release the SurfaceTexture itself.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        try {
            Photo mp4Editor = this.editor;
            if (mp4Editor != null) {
                mp4Editor.release();
                AdCallback mp4EditFilter = this.filter;
                if (mp4EditFilter != null) {
                    mp4EditFilter.destroy();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mp4EditFilter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                throw null;
            }
        } catch (InterruptedException unused) {
        }
        return true;
    }

    /**
     * Updates previewSize and points the editor at the same Surface with the new dimensions; the
     * transformation keeps the preview size it was configured with in initEditor.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        this.previewSize = new Size(i, i2);
        Photo mp4Editor = this.editor;
        if (mp4Editor != null) {
            mp4Editor.setSurface(this.surface, i, i2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            throw null;
        }
    }

    /**
     * No per-frame work; only the parameter check runs.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }

    /**
     * Exports the edited video. It shows a progress dialog, gives the processor the input uri,
     * rotation, a renderer and a progress callback, then starts it; on success it opens the player
     * with the output uri.
     */
    public final class SaveClick extends Lambda
            implements Function1 {
        public SaveClick() {
            super(1);
        }

        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            // The dialog is not cancelable by back press or outside touch. It closes when
            // onSuccess runs or when starting the export fails.
            ProgressDialog progressDialog = new ProgressDialog(VideoEditFragment.this.requireActivity());
            // Style 1 is the horizontal bar; the max of 100 matches the percentage computed in
            // onProgress.
            progressDialog.setProgressStyle(1);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(VideoEditFragment.this.getString(R.string.nc_camerax_processing));
            progressDialog.setProgress(0);
            VideoProcessor mp4Processor = processor;
            if (mp4Processor != null) {
                Video video = VideoEditFragment.this.video;
                if (video != null) {
                    mp4Processor.setInputUri(video.getUri());
                    VideoProcessor mp4Processor2 = VideoEditFragment.this.processor;
                    if (mp4Processor2 != null) {
                        mp4Processor2.setRotation(rotation);
                        VideoProcessor mp4Processor3 = VideoEditFragment.this.processor;
                        if (mp4Processor3 != null) {
                            // The export renderer builds its own AdCallback in create instead of
                            // reusing filter. It copies the fragment's selected effect, crop rect,
                            // effectIndex and rotation at the moment create runs, not at the
                            // moment Save was clicked.
                            mp4Processor3.setRenderer(new BitmapUtils() {
                                public AdCallback renderer;

                                @Override
                                public void create() {
                                    AdCallback mp4VideoRenderer = new AdCallback(getResources());
                                    VideoEditFragment fragment = VideoEditFragment.this;
                                    AppContext appContext = mp4VideoRenderer.getAppContext();
                                    Facing selectedItem = fragment.selectedItem;

                                    // selectedItem is assigned during onBindingCreated, before any
                                    // button listener exists, so this check passes for every Save
                                    // click.
                                    Intrinsics.checkNotNull(selectedItem);
                                    appContext.setEffectId(selectedItem.getEffectId());
                                    BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
                                    // setCropRect is called only after Crop has been clicked at
                                    // least once.
                                    if (fragment.cropRect != null) {
                                        backgroundExecutor.setCropRect(fragment.cropRect);
                                    }
                                    backgroundExecutor.setEffect(fragment.effectIndex);
                                    backgroundExecutor.setRotation(fragment.rotation);

                                    mp4VideoRenderer.getRenderer().setExecutor(backgroundExecutor);
                                    mp4VideoRenderer.create();
                                    Unit unit = Unit.INSTANCE;
                                    this.renderer = mp4VideoRenderer;
                                }

                                @Override
                                public void destroy() {
                                    // destroy, resize and draw all depend on create having stored
                                    // the renderer; before that, checkNotNull throws.
                                    AdCallback mp4VideoRenderer = renderer;

                                    Intrinsics.checkNotNull(mp4VideoRenderer);

                                    mp4VideoRenderer.destroy();
                                }

                                @Override
                                public void resize(int i, int i2) {
                                    AdCallback mp4VideoRenderer = renderer;

                                    Intrinsics.checkNotNull(mp4VideoRenderer);

                                    mp4VideoRenderer.resize(i, i2);
                                }

                                @Override
                                public void draw(int i) {
                                    AdCallback mp4VideoRenderer = renderer;

                                    Intrinsics.checkNotNull(mp4VideoRenderer);

                                    mp4VideoRenderer.draw(i);
                                }
                            });
                            VideoProcessor mp4Processor4 = VideoEditFragment.this.processor;
                            if (mp4Processor4 != null) {
                                mp4Processor4.setProgressCallback(new VideoProcessor.ProgressCallback() {
                                    @Override
                                    public void onProgress(long j, long j2) {
                                        // The percentage is the second argument divided by the
                                        // first: onProgress(200, 50) gives 0.25 * 100 = 25.
                                        progressDialog.setProgress((int) (((float) j2 / j) * 100));
                                    }

                                    @Override
                                    public void onSuccess(Uri uri) {
                                        Intrinsics.checkNotNullParameter(uri, "outputUri");
                                        // Dismissing the dialog and launching the player are
                                        // posted to the UI thread, whatever thread delivers
                                        // onSuccess.
                                        requireActivity().runOnUiThread(() -> {
                                            progressDialog.dismiss();
                                            VideoPlayerActivity.Launcher launcher = VideoPlayerActivity.Companion;
                                            Context requireContext = requireContext();
                                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                                            // The player receives a Video built around the output
                                            // uri; every other constructor argument is zero or
                                            // empty.
                                            launcher.start(requireContext, new Video(0, 0, "", 0L, 0L, uri, 0L, 0L));
                                        });
                                    }
                                });
                                try {
                                    progressDialog.show();
                                    VideoProcessor mp4Processor5 = VideoEditFragment.this.processor;
                                    if (mp4Processor5 != null) {
                                        mp4Processor5.start(requireContext());
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                                    throw null;
                                } catch (IOException unused) {
                                    progressDialog.dismiss();
                                    return;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("video");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                throw null;
            }

        }

        /**
         * Adapts the Function1 interface used by the debounce helper to the typed onClick,
         * returning Unit as a Kotlin function must.
         */
        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Advances rotation by 90 degrees and wraps 270 back to 0 (0, 90, 180, 270, 0). It then pushes
     * the value into the transformation and reapplies it to the preview editor. The export reads
     * the same field, so preview and output share one rotation.
     */
    public final class RotateClick extends Lambda
            implements Function1 {
        public RotateClick() {
            super(1);
        }

        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");

            rotation = (VideoEditFragment.this.rotation + 90) % 360;
            BackgroundExecutor backgroundExecutor = transformation;
            if (backgroundExecutor != null) {
                backgroundExecutor.setRotation(rotation);
                Photo mp4Editor = editor;
                if (mp4Editor != null) {
                    BackgroundExecutor backgroundExecutor2 = transformation;
                    if (backgroundExecutor2 != null) {
                        mp4Editor.applyTransformation(backgroundExecutor2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("transformation");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
                throw null;
            }
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Steps effectIndex from 2001 to 2002 to 2003 and back to 2001, then sets it on the
     * transformation and reapplies it to the preview. The wrap keeps the value within 2001 to 2003
     * for the export renderer as well.
     */
    public final class FlipClick extends Lambda
            implements Function1 {
        public FlipClick() {
            super(1);
        }

        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            VideoEditFragment videoEditFragment = VideoEditFragment.this;
            videoEditFragment.effectIndex++;
            if (videoEditFragment.effectIndex > 2003) {
                VideoEditFragment.this.effectIndex = 2001;
            }
            BackgroundExecutor backgroundExecutor = transformation;
            if (backgroundExecutor != null) {
                backgroundExecutor.setEffect(videoEditFragment.effectIndex);
                Photo mp4Editor = editor;
                if (mp4Editor != null) {
                    BackgroundExecutor backgroundExecutor2 = transformation;
                    if (backgroundExecutor2 != null) {
                        mp4Editor.applyTransformation(backgroundExecutor2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("transformation");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
                throw null;
            }
        }

        /**
         * Same Function1 adapter as in the other click classes.
         */
        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Computes a crop for the loaded video and applies it to the preview. Before initEditor has
     * read the video size it returns with no effect; repeated clicks recompute the same rect from
     * the same size.
     */
    public final class CropClick extends Lambda
            implements Function1 {
        public CropClick() {
            super(1);
        }

        public final void onClick(View view) {
            BackgroundExecutor.CropRect cropRect;
            Intrinsics.checkNotNullParameter(view, "it");
            Size size = VideoEditFragment.this.videoSize;
            if (size == null) {
                return;
            }
            VideoEditFragment videoEditFragment = VideoEditFragment.this;
            // Portrait 1080x1920 takes this branch: 1080/1920 = 0.5625, giving CropRect(0, 0, 1,
            // 0.5625). Landscape 1920x1080 takes the else branch with the same ratio in third
            // place: CropRect(0, 0, 0.5625, 1).
            if (size.getHeight() > size.getWidth()) {
                float width = ((float) size.getWidth()) / ((float) size.getHeight());
                cropRect = new BackgroundExecutor.CropRect(0.0f, 0.0f, 1.0f, width);
            } else {
                float height = ((float) size.getHeight()) / ((float) size.getWidth());
                cropRect = new BackgroundExecutor.CropRect(0.0f, 0.0f, height, 1.0f);
            }
            // Stored on the fragment so Save's renderer applies the same crop to the export.
            videoEditFragment.cropRect = cropRect;
            BackgroundExecutor backgroundExecutor = VideoEditFragment.this.transformation;
            if (backgroundExecutor != null) {
                backgroundExecutor.setCropRect(videoEditFragment.cropRect);
                BackgroundExecutor backgroundExecutor2 = VideoEditFragment.this.transformation;
                if (backgroundExecutor2 != null) {
                    // The output size uses the shorter side for both sides, matching the square
                    // rect. When width equals height the else branch yields a full (0, 0, 1, 1)
                    // rect.
                    int side = Math.min(size.getWidth(), size.getHeight());
                    // For either example above, side is 1080, so the output size is 1080x1080.
                    backgroundExecutor2.setOutputSize(new Size(side, side));
                    Photo mp4Editor = VideoEditFragment.this.editor;
                    if (mp4Editor != null) {
                        BackgroundExecutor backgroundExecutor3 = VideoEditFragment.this.transformation;
                        if (backgroundExecutor3 != null) {
                            mp4Editor.applyTransformation(backgroundExecutor3);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("transformation");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("transformation");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("transformation");
            throw null;
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Builds the fragment with its Video stored under the "Video" key that onBindingCreated reads
     * back.
     */
    public static final class EditorFactory {
        public EditorFactory() {
        }

        public final VideoEditFragment create(Video video) {
            Intrinsics.checkNotNullParameter(video, "video");
            VideoEditFragment videoEditFragment = new VideoEditFragment();
            videoEditFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Video", video)));
            return videoEditFragment;
        }

        /**
         * Overload used by the static FACTORY field; it only delegates to the no-argument
         * constructor.
         */
        public EditorFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
