/*
 * Binds the video enhance layout: a RelativeLayout root with crop, flip, rotation and save
 * buttons, four seek bars and a TextureView. Callers inflate through either overload or call bind
 * on an existing root. bind looks up the nine required children in a fixed order and passes them
 * to the constructor; the first absent one ends the lookup with a NullPointerException carrying
 * its resource name. The binding sets no listeners, ranges or surface callbacks itself.
 */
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

public final class VideoEnhanceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cropButton;

  @NonNull
  public final Button flipButton;

  /**
   * The four seek bars come from ids with the pic_sk_ prefix. This class sets no range or progress
   * on them, so their limits are whatever the inflated views carry.
   */
  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final SeekBar contrastSeekBar;

  @NonNull
  public final SeekBar saturationSeekBar;

  @NonNull
  public final SeekBar vignetteSeekBar;

  @NonNull
  public final Button rotationButton;

  @NonNull
  public final Button saveButton;

  /**
   * Comes from the id texture. No SurfaceTextureListener is attached here, so whatever renders
   * into this view has to set one.
   */
  @NonNull
  public final TextureView textureView;

  /**
   * The parameter order must match the call in bind. Several parameters share a type (four
   * Buttons, four SeekBars), so swapped arguments still compile and silently mislabel the fields.
   */
  public VideoEnhanceBinding(@NonNull RelativeLayout rootView, @NonNull Button cropButton,
      @NonNull Button flipButton, @NonNull SeekBar brightnessSeekBar,
      @NonNull SeekBar contrastSeekBar, @NonNull SeekBar saturationSeekBar,
      @NonNull SeekBar vignetteSeekBar, @NonNull Button rotationButton, @NonNull Button saveButton,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.cropButton = cropButton;
    this.flipButton = flipButton;
    this.brightnessSeekBar = brightnessSeekBar;
    this.contrastSeekBar = contrastSeekBar;
    this.saturationSeekBar = saturationSeekBar;
    this.vignetteSeekBar = vignetteSeekBar;
    this.rotationButton = rotationButton;
    this.saveButton = saveButton;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params from the parent while returning
    // the inflated root; the optional add follows.
    View root = inflater.inflate(LayoutIds.nc_camerax_fragment_video_enhance, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEnhanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. With crop_button present but both
      // flip_button and texture missing, the thrown message names flip_button.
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
      SeekBar brightnessSeekBar = rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = ViewIds.pic_sk_contrast;
      SeekBar contrastSeekBar = rootView.findViewById(id);
      if (contrastSeekBar == null) {
        break missingId;
      }

      id = ViewIds.pic_sk_saturation;
      SeekBar saturationSeekBar = rootView.findViewById(id);
      if (saturationSeekBar == null) {
        break missingId;
      }

      id = ViewIds.pic_sk_vignette;
      SeekBar vignetteSeekBar = rootView.findViewById(id);
      if (vignetteSeekBar == null) {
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
      // Looked up last, so a missing texture is reported only after every button and seek bar has
      // been found.
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all nine lookups, so a wrong root type
      // shows up as ClassCastException only when every child exists.
      return new VideoEnhanceBinding((RelativeLayout) rootView, cropButton, flipButton,
          brightnessSeekBar, contrastSeekBar, saturationSeekBar, vignetteSeekBar, rotationButton,
          saveButton, textureView);
    }
    // Turns the failing id into its package:type/entry name, so the message identifies the layout
    // child directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
