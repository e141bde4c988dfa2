/*
 * Binds the adjust screen's inflated layout to typed fields: three RadioButtons, the crop image,
 * the tab RadioGroup and three SeekBars, plus the LinearLayout root. inflate builds the view tree
 * from nc_camera_fragment_adjust and hands it to bind. bind looks up every required child by id
 * and either returns a binding or throws, naming the first id it could not find.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;

public final class AdjustFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RadioButton brightnessButton;

  @NonNull
  public final RadioButton contrastButton;

  @NonNull
  public final RadioButton saturationButton;

  @NonNull
  public final ImageView cropImageView;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final SeekBar contrastSeekBar;

  @NonNull
  public final SeekBar saturationSeekBar;

  public AdjustFragmentBinding(@NonNull LinearLayout root, @NonNull RadioButton brightnessButton,
      @NonNull RadioButton contrastButton, @NonNull RadioButton saturationButton,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView cropImageView,
      @NonNull LinearLayout layoutTab, @NonNull RadioGroup tabGroup,
      @NonNull SeekBar brightnessSeekBar, @NonNull SeekBar contrastSeekBar,
      @NonNull SeekBar saturationSeekBar) {
    this.root = root;
    this.brightnessButton = brightnessButton;
    this.contrastButton = contrastButton;
    this.saturationButton = saturationButton;
    this.cropImageView = cropImageView;
    this.tabGroup = tabGroup;
    this.brightnessSeekBar = brightnessSeekBar;
    this.contrastSeekBar = contrastSeekBar;
    this.saturationSeekBar = saturationSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static AdjustFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjustFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, then added by hand; with false the
    // parent still supplies layout params, and the returned view is the layout root rather than
    // the parent. A null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.nc_camera_fragment_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjustFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: each missing view breaks out with id still
    // holding the id just tried, and the code after the block reports it.
    missingId: {
      id = ViewIds.button_brightness;
      RadioButton brightnessButton = rootView.findViewById(id);
      if (brightnessButton == null) {
        break missingId;
      }

      id = ViewIds.button_contrast;
      RadioButton contrastButton = rootView.findViewById(id);
      if (contrastButton == null) {
        break missingId;
      }

      id = ViewIds.button_saturation;
      RadioButton saturationButton = rootView.findViewById(id);
      if (saturationButton == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.cropImageView;
      ImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      // Not a lookup: layoutTab is the root view itself, cast to LinearLayout, so a root of
      // another type throws ClassCastException here rather than the NullPointerException below.
      LinearLayout layoutTab = (LinearLayout) rootView;

      id = ViewIds.layout_tab;
      RadioGroup tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      id = ViewIds.seekbar_brightness;
      SeekBar brightnessSeekBar = rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = ViewIds.seekbar_contrast;
      SeekBar contrastSeekBar = rootView.findViewById(id);
      if (contrastSeekBar == null) {
        break missingId;
      }

      id = ViewIds.seekbar_saturation;
      SeekBar saturationSeekBar = rootView.findViewById(id);
      if (saturationSeekBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new AdjustFragmentBinding((LinearLayout) rootView, brightnessButton, contrastButton,
          saturationButton, contentContainer, cropImageView, layoutTab, tabGroup,
          brightnessSeekBar, contrastSeekBar, saturationSeekBar);
    }
    // For example, if seekbar_contrast is absent, the message carries that id's full resource
    // name, of the form package:id/seekbar_contrast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
