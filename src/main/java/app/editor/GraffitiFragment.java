/*
 * Shows a photo passed in the arguments so the user can paint over it with a brush and an eraser.
 * onBindingCreated loads the image from the photo's content URI, compresses and rotates it, and
 * wraps it with the binding's drawing view in a DrawingHolder. It also wires the color picker, the
 * two seek bars and the two mode buttons. Seek bar progress becomes a decode sample size, and
 * drawBrush or drawEraser decodes a pen bitmap at that size and hands it to the holder.
 * Factory.newInstance is how the photo reaches the arguments under the "Photo" key.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import com.skydoves.colorpickerview.ColorPickerView;

import app.camera.wallpaper.ColorRes2;
import app.camera.wallpaper.StringRes;
import app.camera.binding.BrushFragmentBinding;
import app.common.Facing.Facing.BitmapUtils;
import app.install.dialog.ToastUtils;
import app.ui.Facing.ColorPickerDialogBuilder;
import app.ui.Facing.listeners.ColorSelectedListener;

import kotlin.TuplesKt;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import noncommercial.camerax.PhotoGenerator;
import photo.core.DrawableRes;
import photo.core.graffiti.pen.PenType;
import app.media.store.Photo;
import photo.util.image.PhotoUtils;

import sketch.bitmap.BitmapCompressor;
import sketch.bitmap.DrawingHolder;

import ui.base.BindingFragment;

public final class GraffitiFragment extends BindingFragment<BrushFragmentBinding>
        implements SeekBar.OnSeekBarChangeListener, PhotoGenerator {

    /**
     * Set at the start of onBindingCreated; onProgressChanged still null-checks it before reading
     * the seek bars.
     */
    public BrushFragmentBinding binding;
    /**
     * Holds one reference, to brushColor, used as the key whenever brushColorStore is read or
     * written.
     */
    public static final KProperty<Object>[] properties;
    public static final Factory Companion;
    /**
     * Decode sample size for the brush bitmap, kept as 10 minus the brush seek bar progress, so it
     * spans 0 to 10.
     */
    public int brushSize;
    public int eraserSize;
    /**
     * Created only when the image loads and rotates without error; getBitmap, drawBrush and
     * drawEraser all go through it.
     */
    public DrawingHolder casualWaterUtil;
    /**
     * A notNull delegate: reading brushColor before the first setBrushColor throws, so
     * onBindingCreated stores a default color before anything reads it.
     */
    public final ReadWriteProperty brushColorStore = Delegates.INSTANCE.notNull();

    // Property metadata for the delegated brushColor property
    static {
        KProperty[] props = new KProperty[1];
        // Describes the brushColor property to the delegate; the name and getter signature only
        // label it.
        MutablePropertyReference1Impl brushColorProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(GraffitiFragment.class),
                "brushColor", "getBrushColor()I");
        Reflection.mutableProperty1(brushColorProperty);
        props[0] = brushColorProperty;
        properties = props;
        Companion = new Factory(null);
    }

    @Override
    public android.graphics.Bitmap getBitmap() {
        // Delegates to the holder, which is null until onBindingCreated has loaded the image.
        return casualWaterUtil.getBitmap();
    }

    /**
     * Brush color picked in the color picker
     */
    public final int getBrushColor() {
        // The delegate stores a boxed Integer, unboxed here through Number.
        return ((Number) brushColorStore.getValue(this, properties[0])).intValue();
    }

    public final void setBrushColor(int paramInt) {
        brushColorStore.setValue(this, properties[0], Integer.valueOf(paramInt));
    }

    @Override
    public BrushFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return BrushFragmentBinding.inflate(inflater);
    }

    @Override
    public void onBindingCreated(BrushFragmentBinding binding, Bundle savedInstanceState) {
        this.binding = binding;
        // Factory.newInstance stores the photo under this same key; a missing photo fails the null
        // check at once.
        Photo photo = requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        final FragmentActivity activity = getActivity();
        if (activity != null) {

            android.graphics.Bitmap b;
            try {
                // Any failure while opening the stream, decoding or compressing lands in the
                // catch, which shows an error toast and finishes the activity instead of leaving
                // an empty canvas.
                b = BitmapCompressor.INSTANCE.compress(BitmapUtils.getBitmap(activity.getContentResolver().openInputStream(photo.getUri())));
            } catch (Exception e) {
                ToastUtils.showToast("图片出错了，请重试");
                activity.finish();
                return;
            }

            // The orientation read for the URI is passed to rotateBitmap, and a null result is
            // handled like a load failure.
            int orientation = PhotoUtils.getOrientation(activity, photo.getUri());
            android.graphics.Bitmap bitmap = BitmapUtils.rotateBitmap(b, orientation, 0f, 0f, true);
            if (bitmap == null) {
                ToastUtils.showToast("图片出错了，请重试");
                activity.finish();
                return;
            }
            this.casualWaterUtil = new DrawingHolder(activity, binding.drawingView, bitmap);

            // Default brush color, stored before the swatch background and drawBrush read it
            // further down.
            int color = ContextCompat.getColor(activity, ColorRes2.nc_camera_color_5d5d5d);
            setBrushColor(color);

            binding.brushViewColor.setOnClickListener(v -> {

                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
                builder.setTitle(getString(StringRes.nc_camera_set_color));
                builder.setPreferenceName("noncommercial.camerax.graffiti.ui.GraffitiFragment.ColorPickerDialog");
                builder.setPositiveButton(getString(StringRes.nc_camera_sure),
                        (ColorSelectedListener) (envelope, fromUser) -> {
                            setBrushColor(envelope.getColor());
                            drawBrush();
                            binding.brushViewColor.setBackgroundColor(getBrushColor());
                        });
                builder.setNegativeButton(getString(StringRes.nc_camera_cancel),
                        GraffitiFragment::dismissDialog);
                builder.setColorPickerView(new ColorPickerView(activity));
                builder.attachAlphaSlideBar(true);
                builder.attachBrightnessSlideBar(true);
                builder.setBottomSpace(32);
                // The picker opens on the current brush color rather than on its own default.
                builder.getColorPickerView().setInitialColor(getBrushColor());
                builder.show();

            });
        }
        // Both bars run from 0 to 10 and start at 5, so each size starts at 10 - 5 = 5. The
        // decoder rounds a sample size of 5 down to 4, giving a pen bitmap a quarter of the source
        // width and height.
        binding.brushSeekBar.setMax(10);
        binding.brushSeekBar.setProgress(5);
        binding.eraserSeekBar.setMax(10);
        binding.eraserSeekBar.setProgress(5);
        brushSize = 10 - binding.brushSeekBar.getProgress();
        eraserSize = 10 - binding.eraserSeekBar.getProgress();
        binding.brushViewColor.setBackgroundColor(getBrushColor());
        // Brush mode is the starting mode: the brush pen is set, its button is shown in white and
        // the eraser button is dimmed.
        drawBrush();
        Context context = getContext();
        if (context != null) {
            binding.brushButton.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_white));
            binding.eraserButton.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_99FFFFFF));
        }
        // Listeners are attached after the initial setProgress calls, so those calls do not reach
        // onProgressChanged.
        binding.brushSeekBar.setOnSeekBarChangeListener(this);
        binding.eraserSeekBar.setOnSeekBarChangeListener(this);
        binding.brushButton.setOnClickListener(v -> selectBrush(this, binding, v));
        binding.eraserButton.setOnClickListener(v -> selectEraser(this, binding, v));
    }

    public static final void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    // A higher progress gives a smaller sample size, so a larger pen bitmap
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The moved bar is matched by view id against each bar in the binding; a bar matching
        // neither id is ignored. For example, progress 10 gives size 0, which the decoder treats
        // as 1 for a full-size pen, and progress 0 gives 10, rounded down to 8.
        int seekBarId = seekBar.getId();
        Integer brushSeekBarId = (binding != null && (binding.brushSeekBar) != null ? binding.brushSeekBar.getId() : null);
        if (brushSeekBarId != null && seekBarId == (int) brushSeekBarId) {
            brushSize = 10 - progress;
            drawBrush();
        } else {
            Integer eraserSeekBarId = (binding != null && (binding.eraserSeekBar) != null ? binding.eraserSeekBar.getId() : null);
            if (eraserSeekBarId != null && seekBarId == (int) eraserSeekBarId) {
                eraserSize = 10 - progress;
                drawEraser();
            }
        }
    }

    public final void drawBrush() {
        android.graphics.BitmapFactory.Options op = new android.graphics.BitmapFactory.Options();
        // inSampleSize shrinks each dimension by that factor; values below 1 are read as 1, and
        // others are rounded down to a power of two.
        op.inSampleSize = brushSize;
        android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.nc_camerax_brush, op);
        // Hands the scaled brush bitmap and the current brush color to the holder as a water pen.
        casualWaterUtil.addShape(PenType.PEN_WATER, bitmap, getBrushColor());
    }

    public final void drawEraser() {
        android.graphics.BitmapFactory.Options op = new android.graphics.BitmapFactory.Options();
        op.inSampleSize = eraserSize;
        android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.nc_camerax_eraser, op);
        // The eraser is given a fixed color argument rather than the brush color.
        casualWaterUtil.addShape(PenType.PEN_ERASER, bitmap, -5392195);
    }

    /**
     * Only progress changes matter, so touch start and stop need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Companion factory; the marker constructor only delegates to the no-argument one.
     */
    public static final class Factory {
        public Factory() {}

        public final GraffitiFragment newInstance(Photo photo) {
            GraffitiFragment fragment = new GraffitiFragment();
            // Stores the photo under "Photo", the key onBindingCreated reads back with
            // getParcelable.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Switches to brush mode: it re-applies the brush pen at its current size and color,
     * highlights the brush button, dims the eraser button and shows only the brush size controls.
     */
    public static final void selectBrush(GraffitiFragment fragment, BrushFragmentBinding binding, View v) {
        fragment.drawBrush();
        Context context = fragment.getContext();
        if (context != null) {
            binding.brushButton.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_white));
            binding.eraserButton.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_99FFFFFF));
        }
        View view = binding.brushLayout;
        view.setVisibility(View.VISIBLE);
        View view2 = binding.eraserLayout;
        view2.setVisibility(View.GONE);
    }

    /**
     * Mirror of selectBrush for the eraser; the pen is rebuilt from eraserSize, so a size chosen
     * earlier is kept.
     */
    public static final void selectEraser(GraffitiFragment fragment, BrushFragmentBinding binding, View v) {
        fragment.drawEraser();
        Context context = fragment.getContext();
        if (context != null) {
            binding.eraserButton.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_white));
            binding.brushButton.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_99FFFFFF));
        }
        View view = binding.brushLayout;
        view.setVisibility(View.GONE);
        View view2 = binding.eraserLayout;
        view2.setVisibility(View.VISIBLE);
    }

}
