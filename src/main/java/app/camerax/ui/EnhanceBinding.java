/*
 * Binds the enhance fragment layout to typed fields under a LinearLayout root: brightness,
 * contrast and saturation radio buttons in a radio group, a seek bar for each of the three, and an
 * image view. Both inflate overloads end in bind, which looks the views up one by one and stops at
 * the first one missing.
 */
package app.camerax.ui;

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

import app.camerax.ViewIds;
import app.camerax.Layouts;

public final class EnhanceBinding implements ViewBinding {
  @NonNull
  public final RadioButton brightnessButton;

  @NonNull
  public final RadioButton contrastButton;

  @NonNull
  public final ImageView cropImageView;

  @NonNull
  public final RadioButton saturationButton;

  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarContrast;

  @NonNull
  public final SeekBar seekbarSaturation;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final LinearLayout root;

  /**
   * Parameter order matches the single call in bind; the tabGroup field is filled from the
   * layoutTab argument.
   */
  public EnhanceBinding(@NonNull LinearLayout rootView, @NonNull RadioButton brightnessButton,
      @NonNull RadioButton contrastButton, @NonNull RadioButton saturationButton,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView cropImageView,
      @NonNull LinearLayout layoutEnhance, @NonNull RadioGroup layoutTab,
      @NonNull SeekBar seekbarBrightness, @NonNull SeekBar seekbarContrast,
      @NonNull SeekBar seekbarSaturation) {
    this.root = rootView;
    this.brightnessButton = brightnessButton;
    this.contrastButton = contrastButton;
    this.saturationButton = saturationButton;
    this.cropImageView = cropImageView;
    this.tabGroup = layoutTab;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarContrast = seekbarContrast;
    this.seekbarSaturation = seekbarSaturation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params from it; attaching is done
    // by hand below when requested.
    View root = inflater.inflate(Layouts.nc_camerax_fragment_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhanceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step stores its id and then breaks out on null, in a fixed order; with both
    // seekbar_brightness and seekbar_contrast absent, the error names only seekbar_brightness.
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

      // No lookup here: the root itself is taken as this layout, so a root of another type fails
      // with ClassCastException before any later id is checked.
      LinearLayout layoutEnhance = (LinearLayout) rootView;

      id = ViewIds.layout_tab;
      RadioGroup layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = ViewIds.seekbar_brightness;
      SeekBar seekbarBrightness = rootView.findViewById(id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = ViewIds.seekbar_contrast;
      SeekBar seekbarContrast = rootView.findViewById(id);
      if (seekbarContrast == null) {
        break missingId;
      }

      id = ViewIds.seekbar_saturation;
      SeekBar seekbarSaturation = rootView.findViewById(id);
      if (seekbarSaturation == null) {
        break missingId;
      }

      // Reached only once every lookup has found its view.
      return new EnhanceBinding((LinearLayout) rootView, brightnessButton, contrastButton,
          saturationButton, contentContainer, cropImageView, layoutEnhance, layoutTab,
          seekbarBrightness, seekbarContrast, seekbarSaturation);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
