/*
 * Lets the user crop, rotate and flip one photo before the crop result is handed on through
 * PhotoGenerator.getBitmap. onBindingCreated decodes and compresses the photo passed in the
 * arguments into currentBitmap, then wires every button of the Picture binding. Each rotate or
 * flip replaces currentBitmap with a transformed copy and pushes it back into the crop view, so
 * the transforms build on one another. The aspect buttons only change the crop view's mode, and
 * getBitmap reads the cropped result from that view. Instances come from Companion.newInstance,
 * which stores the photo under the argument key this fragment reads.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import java.util.Objects;

import syleVel.ClippingImageView;

import app.camera.wallpaper.ColorRes2;
import app.camera.wallpaper.binding.Picture;

import app.install.dialog.ToastUtils;
import app.common.Facing.Facing.BitmapUtils;

import app.media.store.Photo;
import noncommercial.camerax.PhotoGenerator;

import kotlin.TuplesKt;

import ui.base.BindingFragment;

import sketch.bitmap.BitmapCompressor;
import photo.util.image.PhotoUtils;

/**
 * Holds the working bitmap that rotations and flips rewrite in place, and exposes the crop result
 * through PhotoGenerator.getBitmap.
 */
public final class CropRotateFragment extends BindingFragment<Picture> implements PhotoGenerator {
    
    /**
     * Factory holder, so callers build the fragment with its "Photo" argument already set.
     */
    public static final CropRotateFragment.Companion Companion = new CropRotateFragment.Companion();
    /**
     * Null until onBindingCreated decodes the photo; every later rotate or flip replaces it with
     * the previous result transformed again.
     */
    public Bitmap currentBitmap;
    /**
     * Kept so getBitmap can reach the crop view; stays null until onBindingCreated runs.
     */
    public Picture cropBinding;
    
    /**
     * Sets the crop frame to 9:16 without touching currentBitmap; the other ratio setters below
     * differ only in the ratio they pass.
     */
    public static final void setCrop9To16(Picture $binding, View it) {
       $binding.cropImageView.setCropMode(ClippingImageView.Ratio.RATIO_9_16);
    }
    
    public static final void setCrop4To3(Picture $binding, View it) {
       $binding.cropImageView.setCropMode(ClippingImageView.Ratio.RATIO_4_3);
    }
    
    public static final void setCrop1To1(Picture $binding, View it) {
       $binding.cropImageView.setCropMode(ClippingImageView.Ratio.RATIO_1_1);
    }
    
    public static final void setCrop3To4(Picture $binding, View it) {
       $binding.cropImageView.setCropMode(ClippingImageView.Ratio.RATIO_3_4);
    }
    
    public static final void setCrop16To9(Picture $binding, View it) {
       $binding.cropImageView.setCropMode(ClippingImageView.Ratio.RATIO_16_9);
    }
    
    // Shows the crop panel when the crop tab is selected, otherwise the rotation panel.
    public static final void onCropModeChanged(Picture $binding, RadioGroup group, int checkedId) {
       if (checkedId == $binding.cropButton.getId()) {
          View layout = $binding.layoutCrop;
          layout.setVisibility(View.VISIBLE);
          layout = $binding.layoutRotation;
          layout.setVisibility(View.GONE);
       } else {
          View layout = $binding.layoutCrop;
          layout.setVisibility(View.GONE);
          layout = $binding.layoutRotation;
          layout.setVisibility(View.VISIBLE);
       }
    }
    
    /**
     * Checked tabs get the white colour and unchecked ones the 99FFFFFF colour; when the fragment
     * has no context, nothing is recoloured.
     */
    public static final void updateButtonTextColor(CropRotateFragment this$0, CompoundButton button, boolean isChecked) {
       Context context;
       if (isChecked) {
          context = this$0.getContext();
          if (context != null) {
             button.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_white));
          }
       } else {
          context = this$0.getContext();
          if (context != null) {
             button.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_99FFFFFF));
          }
       }
    }
    
    /**
     * Rotates by 90 and shows the new bitmap, so two taps give a 180 turn of the original.
     */
    public static final void rotateClockwise(CropRotateFragment this$0, Picture $binding, View it) {
       this$0.currentBitmap = PhotoUtils.rotate(this$0.currentBitmap, 90);
       $binding.cropImageView.setImageBitmap(this$0.currentBitmap);
    }
    
    /**
     * Passes (1, -1) to PhotoUtils.flip; flipHorizontal passes (-1, 1), and the result again
     * replaces currentBitmap.
     */
    public static final void flipVertical(CropRotateFragment this$0, Picture $binding, View it) {
       this$0.currentBitmap = PhotoUtils.flip(this$0.currentBitmap, 1, -1);
       $binding.cropImageView.setImageBitmap(this$0.currentBitmap);
    }
    
    public static final void rotateCounterClockwise(CropRotateFragment this$0, Picture $binding, View it) {
       this$0.currentBitmap = PhotoUtils.rotate(this$0.currentBitmap, -90);
       $binding.cropImageView.setImageBitmap(this$0.currentBitmap);
    }
    
    /**
     * Same colouring as updateButtonTextColor, used for the rotation tab.
     */
    public static final void updateSwitchTextColor(CropRotateFragment this$0, CompoundButton button, boolean isChecked) {
       Context context;
       if (isChecked) {
          context = this$0.getContext();
          if (context != null) {
             button.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_white));
          }
       } else {
          context = this$0.getContext();
          if (context != null) {
             button.setTextColor(ContextCompat.getColor(context, ColorRes2.nc_camera_color_99FFFFFF));
          }
       }
    }
    
    public static final void flipHorizontal(CropRotateFragment this$0, Picture $binding, View it) {
       this$0.currentBitmap = PhotoUtils.flip(this$0.currentBitmap, -1, 1);
       $binding.cropImageView.setImageBitmap(this$0.currentBitmap);
    }
    
    @Override
    public Bitmap getBitmap() {
       Picture current = this.cropBinding;
       Bitmap bitmap = null;
       if (current != null) {
          ClippingImageView cropView = current.cropImageView;
          if (cropView != null) {
             bitmap = cropView.getCroppedBitmap();
          }
       }
    
       return bitmap;
    }
    
    @Override
    public void onBindingCreated(final Picture binding, Bundle savedInstanceState) {
       this.cropBinding = binding;
       // requireArguments throws if the fragment has no arguments, and requireNonNull throws if
       // the "Photo" entry is absent, so newInstance must be used.
       Photo photo = (Photo) this.requireArguments().getParcelable("Photo");
       Objects.requireNonNull(photo);
       // With no activity the decode is skipped, currentBitmap stays null and the error branch
       // below runs, but it finds no activity to finish either.
       Activity activity = this.getActivity();
       if (activity != null) {
          Bitmap bitmap;
          try {
             BitmapCompressor compressor = BitmapCompressor.INSTANCE;
             // Any failure in opening, decoding or compressing is caught below, shows the error
             // toast and closes the host activity before any listener is set.
             Bitmap decoded = BitmapUtils.getBitmap(activity.getContentResolver().openInputStream(photo.getUri()));
             bitmap = compressor.compress(decoded);
          } catch (Exception e) {
             ToastUtils.showToast("图片出错了，请重试");
             activity.finish();
             return;
          }
       
          // Passes the photo's real file path to adjustBitmap, which can still return null; that
          // case is caught by the null check that follows.
          this.currentBitmap = BitmapUtils.adjustBitmap(bitmap, PhotoUtils.getRealPath(activity, photo.getUri()), 0.0F, 0.0F, true);
       }
    
       // Guards against a null decode result: the editor is closed instead of showing an empty
       // crop view.
       if (this.currentBitmap == null) {
          ToastUtils.showToast("图片出错了，请重试");
          Activity currentActivity = this.getActivity();
          if (currentActivity != null) {
             currentActivity.finish();
          }
       } else {
          // The image must be set before the listeners, since every transform listener reads
          // currentBitmap and expects it to be non-null.
          binding.cropImageView.setImageBitmap(this.currentBitmap);
          binding.aspect9_16.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.setCrop9To16(binding, it);
             }
          });
          binding.aspect4_3.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.setCrop4To3(binding, it);
             }
          });
          binding.aspect1_1.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.setCrop1To1(binding, it);
             }
          });
          binding.aspect3_4.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.setCrop3To4(binding, it);
             }
          });
          binding.aspect16_9.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.setCrop16To9(binding, it);
             }
          });
          // The tab group and the two tab buttons are listened to separately: the group toggles
          // which panel is visible, while each button recolours its own text.
          binding.layoutTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
             public final void onCheckedChanged(RadioGroup group, int checkedId) {
                CropRotateFragment.onCropModeChanged(binding, group, checkedId);
             }
          });
          binding.cropButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                CropRotateFragment.updateButtonTextColor(CropRotateFragment.this, button, isChecked);
             }
          });
          binding.rotationButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                CropRotateFragment.updateSwitchTextColor(CropRotateFragment.this, button, isChecked);
             }
          });
          // Left rotation passes -90 and right rotation passes 90, so one left tap followed by one
          // right tap brings the bitmap back to its first orientation.
          binding.rotateLeftButton.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.rotateCounterClockwise(CropRotateFragment.this, binding, it);
             }
          });
          binding.rotateRightButton.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.rotateClockwise(CropRotateFragment.this, binding, it);
             }
          });
          binding.flipVerticalButton.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.flipHorizontal(CropRotateFragment.this, binding, it);
             }
          });
          binding.flipUpDownButton.setOnClickListener(new View.OnClickListener() {
             public final void onClick(View it) {
                CropRotateFragment.flipVertical(CropRotateFragment.this, binding, it);
             }
          });
       }
    }
    
    @Override
    public Picture inflateBinding(LayoutInflater inflater, ViewGroup container) {
       // The container is not passed to inflate, so the returned binding's root is not attached to
       // it here.
       Picture inflated = Picture.inflate(inflater);
       return inflated;
    }
    
    public static final class Companion {
       public Companion() {
       }
    
       /**
        * Puts the photo under the "Photo" key, the same key onBindingCreated reads; renaming one
        * side without the other makes requireNonNull throw.
        */
       public final CropRotateFragment newInstance(Photo photo) {
          CropRotateFragment fragment = new CropRotateFragment();
          fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
          return fragment;
       }
    }
}
