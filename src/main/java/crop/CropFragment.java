/*
 * Shows a photo for cropping, lets the user change the crop ratio and rotate or flip the image,
 * then returns the cropped result through getBitmap. Companion.newInstance stores the Photo in the
 * arguments. onBindingCreated reads it back, decodes and orients the bitmap, keeps it in
 * sourceBitmap and wires every button and the tab group. The rotate and flip handlers replace
 * sourceBitmap with a transformed copy and push it into the clipping view, so transforms stack on
 * each other. getBitmap reads from the view, not from sourceBitmap, so only what has been pushed
 * into the view reaches the caller.
 */
package crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.os.BundleKt;

import syleVel.ClippingImageView;

import app.camerax.ui.ClippingBinding;

import app.common.Facing.Facing.BitmapUtils;

import app.media.store.Photo;
import photo.util.image.PhotoUtils;
import noncommercial.camerax.PhotoGenerator;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.ui.component.ViewHelper.ViewClicks;

import ui.base.BindingFragment;

public final class CropFragment extends BindingFragment<ClippingBinding> implements PhotoGenerator {
    public static final Companion Companion = new Companion(null);
    /**
     * Current working image: null until onBindingCreated assigns it, then replaced by each rotate
     * or flip press. The handlers treat null as an uninitialized-property error rather than
     * skipping the press.
     */
    public Bitmap sourceBitmap;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker; the static Companion
         * field uses this form, passing null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Stores the photo under the argument key "Photo". onBindingCreated reads the same key, so
         * renaming only one side makes the read return null and fail the non-null check there. A
         * null photo is rejected here, before the fragment is built.
         */
        public final CropFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            CropFragment cropFragment = new CropFragment();
            cropFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return cropFragment;
        }
    }

    @Override
    public ClippingBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The single-argument view binding inflate attaches to no parent, so container is never
        // passed on.
        ClippingBinding inflate = ClippingBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public void onBindingCreated(final ClippingBinding binding, Bundle savedInstanceState) {
        // Everything up to the listener wiring runs inside this try. A checked exception, such as
        // a missing file from openInputStream, is rethrown unchanged through sneakyThrow and
        // escapes without being declared. The click handlers run later, outside this try.
        try {
            Intrinsics.checkNotNullParameter(binding, "binding");
            // Reads the Photo stored by newInstance; if the arguments lack it, the check on the
            // next line throws.
            Photo photo = (Photo) requireArguments().getParcelable("Photo");
            Intrinsics.checkNotNull(photo);
            // Opens the photo's content URI, decodes it with BitmapUtils.instance, then rotates it
            // by the amount PhotoUtils.getRotationAmount reports for the same URI. The image
            // therefore starts in that orientation before any user rotation. The two 0f values and
            // true are passed to BitmapUtils.rotate as they are.
            Bitmap rotate = BitmapUtils.rotate(BitmapUtils.instance(requireContext().getContentResolver().openInputStream(photo.getUri())), PhotoUtils.getRotationAmount(requireContext(), photo.getUri()), 0.0f, 0.0f, true);
            Intrinsics.checkNotNullExpressionValue(rotate, "rotate(\n            bitmap,\n            PhotoUtils.getRotationAmount(requireContext(), photo.uri),\n            0F,\n            0f,\n            true\n        )");
            this.sourceBitmap = rotate;
            ClippingImageView clippingImageView = binding.clippingImageView;
            Bitmap bitmap = this.sourceBitmap;
            // sourceBitmap was just set from a value checked non-null, so this branch normally
            // runs; the path after it throws an uninitialized-property error.
            if (bitmap != null) {
                clippingImageView.setImageBitmap(bitmap);
                RadioButton radioButton = binding.ratio9x16Button;
                Intrinsics.checkNotNullExpressionValue(radioButton, "binding.button916");
                // Each ratio button only changes the view's crop mode and leaves the bitmap
                // untouched, so switching ratios back and forth loses no rotation or flip.
                ViewClicks.setOnClickListener$default(radioButton, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        binding.clippingImageView.setCropMode(ClippingImageView.CropMode.RATIO_9_16);
                    }
                }, 1, null);
                RadioButton radioButton2 = binding.ratio4x3Button;
                Intrinsics.checkNotNullExpressionValue(radioButton2, "binding.button43");
                ViewClicks.setOnClickListener$default(radioButton2, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        binding.clippingImageView.setCropMode(ClippingImageView.CropMode.RATIO_4_3);
                    }
                }, 1, null);
                RadioButton radioButton3 = binding.ratio1x1Button;
                Intrinsics.checkNotNullExpressionValue(radioButton3, "binding.button11");
                ViewClicks.setOnClickListener$default(radioButton3, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        binding.clippingImageView.setCropMode(ClippingImageView.CropMode.RATIO_1_1);
                    }
                }, 1, null);
                RadioButton radioButton4 = binding.ratio3x4Button;
                Intrinsics.checkNotNullExpressionValue(radioButton4, "binding.button34");
                ViewClicks.setOnClickListener$default(radioButton4, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        binding.clippingImageView.setCropMode(ClippingImageView.CropMode.RATIO_3_4);
                    }
                }, 1, null);
                RadioButton radioButton5 = binding.ratio16x9Button;
                Intrinsics.checkNotNullExpressionValue(radioButton5, "binding.button169");
                ViewClicks.setOnClickListener$default(radioButton5, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        binding.clippingImageView.setCropMode(ClippingImageView.CropMode.RATIO_16_9);
                    }
                }, 1, null);
                // Switches between the crop and rotation panels by the checked button id; see
                // showCropOrRotation.
                binding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                        CropFragment.showCropOrRotation(binding, radioGroup, i);
                    }
                });
                ImageButton imageButton = binding.rotateLeftButton;
                Intrinsics.checkNotNullExpressionValue(imageButton, "binding.ratationLeft");
                ViewClicks.setOnClickListener$default(imageButton, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        CropFragment cropFragment = CropFragment.this;
                        Bitmap bitmap2 = cropFragment.sourceBitmap;
                        if (bitmap2 != null) {
                            // Rotates by -90 on each press and stores the result as the new
                            // source, so presses accumulate. Two left presses give 180 degrees,
                            // and a left press followed by a right press returns to the starting
                            // orientation. The new bitmap is then set on the view so getBitmap
                            // sees it.
                            Bitmap rotateImage = PhotoUtils.rotateImage(bitmap2, -90);
                            Intrinsics.checkNotNullExpressionValue(rotateImage, "rotateImage(sourceBitmap, -90)");
                            cropFragment.sourceBitmap = rotateImage;
                            binding.clippingImageView.setImageBitmap(cropFragment.sourceBitmap);
                            return;
                        }
                        // Reached only if sourceBitmap is null when the button is pressed.
                        Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                        throw null;
                    }
                }, 1, null);
                ImageButton imageButton2 = binding.rotateRightButton;
                Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.ratationRight");
                ViewClicks.setOnClickListener$default(imageButton2, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        CropFragment cropFragment = CropFragment.this;
                        Bitmap bitmap2 = cropFragment.sourceBitmap;
                        if (bitmap2 != null) {
                            // Mirrors the left rotation with +90; four presses bring the image
                            // back to the orientation it had before the first press.
                            Bitmap rotateImage = PhotoUtils.rotateImage(bitmap2, 90);
                            Intrinsics.checkNotNullExpressionValue(rotateImage, "rotateImage(sourceBitmap, 90)");
                            cropFragment.sourceBitmap = rotateImage;
                            binding.clippingImageView.setImageBitmap(cropFragment.sourceBitmap);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                        throw null;
                    }
                }, 1, null);
                ImageButton imageButton3 = binding.rotateVerticalButton;
                Intrinsics.checkNotNullExpressionValue(imageButton3, "binding.ratationVertical");
                ViewClicks.setOnClickListener$default(imageButton3, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        CropFragment cropFragment = CropFragment.this;
                        Bitmap bitmap2 = cropFragment.sourceBitmap;
                        if (bitmap2 != null) {
                            // Passes -1, 1 to PhotoUtils.reverseImage and keeps the result, so
                            // pressing twice applies that call twice in a row to the current
                            // source.
                            Bitmap reverseImage = PhotoUtils.reverseImage(bitmap2, -1, 1);
                            Intrinsics.checkNotNullExpressionValue(reverseImage, "reverseImage(sourceBitmap, -1, 1)");
                            cropFragment.sourceBitmap = reverseImage;
                            binding.clippingImageView.setImageBitmap(cropFragment.sourceBitmap);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                        throw null;
                    }
                }, 1, null);
                ImageButton imageButton4 = binding.rotateUpDownButton;
                Intrinsics.checkNotNullExpressionValue(imageButton4, "binding.ratationUpdown");
                ViewClicks.setOnClickListener$default(imageButton4, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        onClick(view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        CropFragment cropFragment = CropFragment.this;
                        Bitmap bitmap2 = cropFragment.sourceBitmap;
                        if (bitmap2 != null) {
                            // Same as the vertical button but with arguments 1, -1. Both flips and
                            // both rotations work on the current source, so any mix of presses
                            // builds on whatever was last stored.
                            Bitmap reverseImage = PhotoUtils.reverseImage(bitmap2, 1, -1);
                            Intrinsics.checkNotNullExpressionValue(reverseImage, "reverseImage(sourceBitmap, 1, -1)");
                            cropFragment.sourceBitmap = reverseImage;
                            binding.clippingImageView.setImageBitmap(cropFragment.sourceBitmap);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                        throw null;
                    }
                }, 1, null);
                // Returns once all listeners are wired; the throw below is reached only when
                // sourceBitmap was null.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
            throw null;
        } catch (Throwable throwable) {
            // sneakyThrow itself throws, so this throw statement never completes; it only lets the
            // catch block end without a return value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and has no effect, so the original throwable leaves
        // with its real type even when checked.
        throw (T) thrown;
    }

    /**
     * Shows the crop panel and hides the rotation panel only when the checked id is cropButton's.
     * Any other id shows the rotation panel instead, including -1, which RadioGroup passes when no
     * button is checked. The values 0 and 8 are View.VISIBLE and View.GONE, so the hidden panel
     * takes no layout space.
     */
    public static final void showCropOrRotation(ClippingBinding $binding, RadioGroup group, int id) {
        Intrinsics.checkNotNullParameter($binding, "$binding");
        if (id == $binding.cropButton.getId()) {
            View cropLayout = $binding.cropGroup;
            Intrinsics.checkNotNullExpressionValue(cropLayout, "binding.layoutCrop");
            cropLayout.setVisibility(0);
            View rotationLayout = $binding.rotationLayout;
            Intrinsics.checkNotNullExpressionValue(rotationLayout, "binding.layoutRotation");
            rotationLayout.setVisibility(8);
            return;
        }
        View cropLayout = $binding.cropGroup;
        Intrinsics.checkNotNullExpressionValue(cropLayout, "binding.layoutCrop");
        cropLayout.setVisibility(8);
        View rotationLayout = $binding.rotationLayout;
        Intrinsics.checkNotNullExpressionValue(rotationLayout, "binding.layoutRotation");
        rotationLayout.setVisibility(0);
    }

    @Override
    public Bitmap getBitmap() {
        // Returns the view's cropped bitmap rather than sourceBitmap. Rotations and flips are
        // included because each handler set its result on the view before this is called.
        return requireBinding().clippingImageView.getCroppedBitmap();
    }
}
