/*
 * Binds the views of a photo-edit layout into typed fields so callers can reach them without
 * repeated lookups. The inflate methods build the view tree and pass its root to bind. Bind looks
 * up each required child by ID and builds the holder. If any child is missing, binding stops with
 * an exception that names that ID.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;

public final class ActionHolder implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * Takes views that were already looked up; bind supplies them only after each lookup has found a
   * view.
   */
  public ActionHolder(@NonNull FrameLayout root, @NonNull Button completeButton,
      @NonNull FrameLayout container, @NonNull ImageView closeImage,
      @NonNull RelativeLayout progressLayout, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.completeButton = completeButton;
    this.container = container;
    this.closeImage = closeImage;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionHolder inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so bind always receives
    // the layout's own root rather than the parent; passing attachToParent true therefore requires
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.nc_camera_activity_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionHolder bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id still holds the view that was not
    // found, and the code after the block reports it.
    missingId: {
      id = ViewIds.btn_complete;
      Button completeButton = rootView.findViewById(id);
      if (completeButton == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.layout_progress;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException.
      return new ActionHolder((FrameLayout) rootView, completeButton, container, closeImage,
          progressLayout, progress);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
