package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.LayoutIds;
import app.camerax.ViewIds;

/**
 * Holds the views of the video enhance layout: four sliders, four buttons and a TextureView, all
 * non-null after bind.
 */
public final class VideoEnhanceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cropButton;

  @NonNull
  public final Button flipButton;

  @NonNull
  public final SeekBar picSkBrightness;

  @NonNull
  public final SeekBar picSkContrast;

  @NonNull
  public final SeekBar picSkSaturation;

  @NonNull
  public final SeekBar picSkVignette;

  @NonNull
  public final Button rotationButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextureView texture;

  public VideoEnhanceBinding(@NonNull RelativeLayout rootView, @NonNull Button cropButton,
      @NonNull Button flipButton, @NonNull SeekBar picSkBrightness,
      @NonNull SeekBar picSkContrast, @NonNull SeekBar picSkSaturation,
      @NonNull SeekBar picSkVignette, @NonNull Button rotationButton, @NonNull Button saveButton,
      @NonNull TextureView texture) {
    this.rootView = rootView;
    this.cropButton = cropButton;
    this.flipButton = flipButton;
    this.picSkBrightness = picSkBrightness;
    this.picSkContrast = picSkContrast;
    this.picSkSaturation = picSkSaturation;
    this.picSkVignette = picSkVignette;
    this.rotationButton = rotationButton;
    this.saveButton = saveButton;
    this.texture = texture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens separately so the returned
    // root is the inflated view.
    View root = inflater.inflate(LayoutIds.nc_camerax_fragment_video_enhance, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id in the order listed, so a layout lacking several views reports
   * only the earliest.
   */
  @NonNull
  public static VideoEnhanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.crop_button;
      Button cropButton = rootView.findViewById(id);
      if (cropButton == null) {
        break missingId;
      }

      id = ViewIds.flip_button;
      Button flipButton = rootView.findViewById(id);
      if (flipButton == null) {
        break missingId;
      }

      id = ViewIds.pic_sk_brightness;
      SeekBar picSkBrightness = rootView.findViewById(id);
      if (picSkBrightness == null) {
        break missingId;
      }

      id = ViewIds.pic_sk_contrast;
      SeekBar picSkContrast = rootView.findViewById(id);
      if (picSkContrast == null) {
        break missingId;
      }

      id = ViewIds.pic_sk_saturation;
      SeekBar picSkSaturation = rootView.findViewById(id);
      if (picSkSaturation == null) {
        break missingId;
      }

      id = ViewIds.pic_sk_vignette;
      SeekBar picSkVignette = rootView.findViewById(id);
      if (picSkVignette == null) {
        break missingId;
      }

      id = ViewIds.rotation_button;
      Button rotationButton = rootView.findViewById(id);
      if (rotationButton == null) {
        break missingId;
      }

      id = ViewIds.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.texture;
      TextureView texture = rootView.findViewById(id);
      if (texture == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here, not
      // the missing-view error.
      return new VideoEnhanceBinding((RelativeLayout) rootView, cropButton, flipButton,
          picSkBrightness, picSkContrast, picSkSaturation, picSkVignette, rotationButton,
          saveButton, texture);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
