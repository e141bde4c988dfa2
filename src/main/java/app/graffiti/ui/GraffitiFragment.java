/*
 * Sets up a drawing screen over a photo: the fragment decodes the photo named in its arguments,
 * turns it by the photo's recorded rotation, and hands it to a GraffitiView that does the drawing.
 * Two radio buttons switch between a brush pen and an eraser pen, two seek bars set their sizes,
 * and a color swatch opens a picker dialog for the brush color. Each change ends in drawBrush or
 * drawEraser, which decode a pen image at a size taken from the matching seek bar and install it
 * on the GraffitiView. The GraffitiView and the brush color must both be set in onBindingCreated
 * before either draw method or getBitmap runs, or those calls throw.
 */
package app.graffiti.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import com.skydoves.colorpickerview.ColorPickerView;

import com.skydoves.colorpickerview.ColorEnvelope;
import app.ui.Facing.ColorPickerDialogBuilder;
import app.ui.Facing.listeners.ColorSelectedListener;
import app.ui.component.ViewHelper.ViewClicks;
import app.common.Facing.Facing.BitmapUtils;

import ui.base.BindingFragment;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import noncommercial.camerax.PhotoGenerator;
import noncommercial.camerax.R;
import app.camerax.ui.GraffitiBinding;
import noncommercial.camerax.graffiti.GraffitiPen;
import noncommercial.camerax.graffiti.GraffitiView;
import app.media.store.Photo;
import photo.util.image.PhotoUtils;

/**
 * Lets the user draw on a photo with a sized, colored brush or a sized eraser. The edited image is
 * exposed through PhotoGenerator.
 */
public final class GraffitiFragment extends BindingFragment<GraffitiBinding> implements SeekBar.OnSeekBarChangeListener, PhotoGenerator {
    public static final Companion Companion = new Companion(null);
    /**
     * Created once in onBindingCreated; the draw methods and getBitmap read it and throw
     * UninitializedPropertyAccessException while it is still null.
     */
    public GraffitiView casualWaterUtil;
    /**
     * Sample size for the brush image, kept as 10 minus the brush seek bar progress, so progress
     * 0..10 maps to 10..0; a larger progress gives a smaller divisor and so a larger pen.
     */
    public int brushSize;
    /**
     * Same mapping as brushSize, driven by the eraser seek bar.
     */
    public int eraserSize;
    /**
     * Holds the brush color; reading it before the first setBrushColor throws
     * IllegalStateException, which is why onBindingCreated sets it before the first drawBrush.
     */
    public final ReadWriteProperty<Object, Integer> colorDelegate = Delegates.INSTANCE.notNull();
    /**
     * Describes the brushColor property for the delegate calls in getBrushColor and setBrushColor;
     * only index 0 is used.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(GraffitiFragment.class),
                    "brushColor",
                    "getBrushColor()I"))
    };

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Stores the photo under the key "Photo", the same key onBindingCreated reads back; a null
         * photo fails the check at once.
         */
        public final GraffitiFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            GraffitiFragment fragmentGraffiti = new GraffitiFragment();
            fragmentGraffiti.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragmentGraffiti;
        }
    }

    @Override
    public void onBindingCreated(final GraffitiBinding binding, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(binding, "binding");
            // Reads the photo placed by newInstance; a fragment created without that argument
            // fails the not-null check below.
            Parcelable parcelable = requireArguments().getParcelable("Photo");
            Intrinsics.checkNotNull(parcelable);
            Photo photo = (Photo) parcelable;
            // Opens the photo's content URI, decodes it and rotates it by the angle PhotoUtils
            // reports for that URI; a failed openInputStream throws a checked exception that the
            // outer catch passes on unchanged.
            Bitmap bitmap = BitmapUtils.rotate(BitmapUtils.decodeStream(requireContext().getContentResolver().openInputStream(photo.getUri())), PhotoUtils.getRotation(requireContext(), photo.getUri()), 0.0f, 0.0f, true);
            this.casualWaterUtil = new GraffitiView(requireContext(), binding.drawView, bitmap);
            // Both bars run 0..10 and start at 5, giving initial sizes of 10 - 5 = 5; progress is
            // set before the listeners are attached, so these calls never reach onProgressChanged.
            binding.seekbarBrush.setMax(10);
            binding.seekbarBrush.setProgress(5);
            binding.seekbarEraser.setMax(10);
            binding.seekbarEraser.setProgress(5);
            this.brushSize = 10 - binding.seekbarBrush.getProgress();
            this.eraserSize = 10 - binding.seekbarEraser.getProgress();
            // The color must be set before drawBrush, which reads it; drawBrush then makes the
            // brush the active pen at start.
            setBrushColor(ContextCompat.getColor(requireContext(), R.color.nc_camerax_color_5d5d5d));
            binding.brushViewColor.setBackgroundColor(getBrushColor());
            drawBrush();
            binding.seekbarBrush.setOnSeekBarChangeListener(this);
            binding.seekbarEraser.setOnSeekBarChangeListener(this);
            RadioButton radioButton = binding.buttonBrush;
            Intrinsics.checkNotNullExpressionValue(radioButton, "binding.buttonBrush");
            // Click handler for the brush button: it activates the brush pen, shows the brush
            // controls (0 is View.VISIBLE) and hides the eraser seek bar (8 is View.GONE).
            final class BrushClick extends Lambda<Unit> implements Function1<View, Unit> {
                BrushClick() {
                    super(1);
                }

                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    drawBrush();
                    View view2 = binding.brushLayout;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.brushLayout");
                    view2.setVisibility(0);
                    SeekBar seekBar = binding.seekbarEraser;
                    Intrinsics.checkNotNullExpressionValue(seekBar, "binding.seekbarEraser");
                    seekBar.setVisibility(8);
                }
            }

            ViewClicks.setOnSingleClickListener$default(radioButton, 0L, new BrushClick(), 1, null);
            RadioButton radioButton2 = binding.buttonEraser;
            Intrinsics.checkNotNullExpressionValue(radioButton2, "binding.buttonEraser");
            // Mirror of the brush handler: activates the eraser pen, hides the brush controls and
            // shows the eraser seek bar.
            final class EraserClick extends Lambda<Unit> implements Function1<View, Unit> {
                EraserClick() {
                    super(1);
                }

                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    drawEraser();
                    View view2 = binding.brushLayout;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.brushLayout");
                    view2.setVisibility(8);
                    SeekBar seekBar = binding.seekbarEraser;
                    Intrinsics.checkNotNullExpressionValue(seekBar, "binding.seekbarEraser");
                    seekBar.setVisibility(0);
                }
            }

            ViewClicks.setOnSingleClickListener$default(radioButton2, 0L, new EraserClick(), 1, null);
            View view = binding.brushViewColor;
            Intrinsics.checkNotNullExpressionValue(view, "binding.brushViewColor");
            // Opens a color picker dialog seeded with the current brush color.
            final class ColorClick extends Lambda<Unit> implements Function1<View, Unit> {
                ColorClick() {
                    super(1);
                }

                /**
                 * Runs on the dialog's positive button: stores the picked color, reinstalls the
                 * pen so the color takes effect, and repaints the swatch. Because drawBrush sets
                 * the brush pen type, picking a color switches the pen to the brush even if the
                 * eraser was active.
                 */
                public static final void onColorSelected$lambda$4(GraffitiFragment this$0, GraffitiBinding binding, ColorEnvelope colorEnvelope, boolean z) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(binding, "$binding");
                    this$0.setBrushColor(colorEnvelope.getColor());
                    this$0.drawBrush();
                    binding.brushViewColor.setBackgroundColor(this$0.getBrushColor());
                }

                /**
                 * The cancel button only closes the dialog; the brush color stays as it was.
                 */
                public static final void onCancel$lambda$5(DialogInterface colorDialog, int i) {
                    colorDialog.dismiss();
                }

                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    ColorPickerDialogBuilder colorDialog = new ColorPickerDialogBuilder(GraffitiFragment.this.requireActivity());
                    colorDialog.setTitle(GraffitiFragment.this.getString(R.string.nc_camerax_color_picker_dialog_title));
                    colorDialog.setPreferenceName("noncommercial.camerax.graffiti.ui.GraffitiFragment.ColorPickerDialog");
                    String string = GraffitiFragment.this.getString(R.string.nc_camerax_select);
                    final GraffitiFragment graffitiFragment = GraffitiFragment.this;
                    final GraffitiBinding graffitiBinding = binding;
                    colorDialog.setPositiveButton(string, new ColorSelectedListener() {
                        @Override
                        public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
                            ColorClick.onColorSelected$lambda$4(graffitiFragment, graffitiBinding, colorEnvelope, fromUser);
                        }
                    });
                    colorDialog.setNegativeButton(GraffitiFragment.this.getString(R.string.nc_camerax_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            ColorClick.onCancel$lambda$5(dialog, which);
                        }
                    });
                    colorDialog.setColorPickerView(new ColorPickerView(GraffitiFragment.this.requireContext()));
                    // Adds alpha and brightness sliders, so the picked color can carry
                    // transparency.
                    colorDialog.attachAlphaSlideBar(true);
                    colorDialog.attachBrightnessSlideBar(true);
                    colorDialog.setBottomSpace(12);
                    ColorPickerView colorPickerView = colorDialog.getColorPickerView();
                    // Wrapped so any checked exception from setInitialColor propagates unchanged
                    // through rethrow.
                    try {
                        colorPickerView.setInitialColor(GraffitiFragment.this.getBrushColor());
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                    colorDialog.show();
                }
            }

            ViewClicks.setOnSingleClickListener$default(view, 0L, new ColorClick(), 1, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public GraffitiBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without a parent; the view group argument is not used.
        GraffitiBinding inflate = GraffitiBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override 
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");

        // One listener serves both bars, told apart by view id; a bar with any other id is
        // ignored. Example: brush progress 8 gives brushSize 2, so the brush image decodes at half
        // its width and height.
        if(seekBar.getId() == requireBinding().seekbarBrush.getId()) {
            brushSize = 10 - i;
            drawBrush();
        } else if(seekBar.getId() == requireBinding().seekbarEraser.getId()) {
            eraserSize = 10 - i;
            drawEraser();
        }
    }

    /**
     * Only progress changes matter; the start and end of a drag need no action.
     */
    @Override 
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override 
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override 
    public Bitmap getBitmap() {
        // Delegates to the GraffitiView; calling this before onBindingCreated throws
        // UninitializedPropertyAccessException.
        GraffitiView casualWaterUtil = this.casualWaterUtil;
        if (casualWaterUtil != null) {
            return casualWaterUtil.getBitmap();
        }
        Intrinsics.throwUninitializedPropertyAccessException("casualWaterUtil");
        throw null;
    }

    /**
     * Decodes the brush image downscaled by brushSize and sets it as a water-type pen in the
     * current brush color. BitmapFactory treats an inSampleSize of 0 or 1 as full size and rounds
     * other values down to a power of two, so sizes 5, 6 and 7 all decode at a quarter of each
     * dimension.
     */
    public final void drawBrush() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = this.brushSize;
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.nc_camerax_brush, options);
        GraffitiView waterUtil = this.casualWaterUtil;
        if (waterUtil != null) {
            waterUtil.setPen(GraffitiPen.PenType.PEN_WATER, decodeResource, getBrushColor());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("casualWaterUtil");
            throw null;
        }
    }

    /**
     * Same as drawBrush for the eraser image and eraserSize, but the pen always gets the fixed
     * color constant below instead of the brush color.
     */
    public final void drawEraser() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = this.eraserSize;
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.nc_camerax_eraser, options);
        GraffitiView waterUtil = this.casualWaterUtil;
        if (waterUtil != null) {
            waterUtil.setPen(GraffitiPen.PenType.PEN_ERASER, decodeResource, -5392195);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("casualWaterUtil");
            throw null;
        }
    }

    public final int getBrushColor() {
        // Reads through the notNull delegate, so it throws until setBrushColor has run once.
        return this.colorDelegate.getValue(this, properties[0]).intValue();
    }

    public final void setBrushColor(int i) {
        // Writes through the delegate; callers must still call drawBrush for the GraffitiView to
        // use the new color.
        this.colorDelegate.setValue(this, properties[0], i);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at each call site, here as RuntimeException, and the cast is erased at run
        // time, so the original throwable leaves unchanged; the RuntimeException return type only
        // lets callers write throw rethrow(...) so the calling code reads as ending there.
        throw (T) thrown;
    }
}
