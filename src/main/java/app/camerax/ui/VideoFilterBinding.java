/*
 * Binds the video filter fragment layout to typed fields under a RelativeLayout root: crop, flip,
 * rotation and save buttons, a filter Spinner and a TextureView. inflate builds the layout and
 * defers to bind. bind resolves each child by id in declaration order and throws
 * NullPointerException naming the first missing one, so it never returns a partly bound object.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.ViewIds;
import app.camerax.Layouts;

public final class VideoFilterBinding implements ViewBinding {
  @NonNull
  public final Button cropButton;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final Button flipButton;

  @NonNull
  public final Button rotationButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final RelativeLayout root;

  public VideoFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button cropButton,
      @NonNull Spinner filterSpinner, @NonNull Button flipButton, @NonNull Button rotationButton,
      @NonNull Button saveButton, @NonNull TextureView textureView) {
    this.root = rootView;
    this.cropButton = cropButton;
    this.filterSpinner = filterSpinner;
    this.flipButton = flipButton;
    this.rotationButton = rotationButton;
    this.saveButton = saveButton;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it; the
    // view joins the parent below only when attachToParent is true.
    View root = inflater.inflate(Layouts.nc_camerax_fragment_video_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFilterBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried, read after the labeled block to build the error message.
    int id;
    missingId: {
      id = ViewIds.crop_button;
      Button cropButton = rootView.findViewById(id);
      if (cropButton == null) {
        break missingId;
      }

      id = ViewIds.filter_spinner;
      Spinner filterSpinner = rootView.findViewById(id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = ViewIds.flip_button;
      Button flipButton = rootView.findViewById(id);
      if (flipButton == null) {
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

      // The TextureView is checked last, so with several views absent the message names the
      // earliest in this order, starting from crop_button.
      id = ViewIds.texture;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, unlike the LinearLayout roots of the other bindings;
      // any other root type throws ClassCastException.
      return new VideoFilterBinding((RelativeLayout) rootView, cropButton, filterSpinner, flipButton, rotationButton, saveButton, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
