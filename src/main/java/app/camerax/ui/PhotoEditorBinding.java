/*
 * Binds the photo editor layout, which needs a FrameLayout root containing a FrameLayout under the
 * container id and a Button under the generate_button id. Both inflate overloads build the view
 * tree and hand it to bind. bind resolves the two children in order and either returns a binding
 * holding them or throws, naming the missing one.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.Ids;
import app.camerax.Layouts;

public final class PhotoEditorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button generateButton;

  public PhotoEditorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull Button generateButton) {
    this.rootView = rootView;
    this.container = container;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.nc_camerax_activity_photo_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // container is resolved before generate_button; if only the button is absent, id equals
    // Ids.generate_button when the block is left, and that name ends up in the message.
    missingId: {
      id = Ids.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = Ids.generate_button;
      Button generateButton = rootView.findViewById(id);
      if (generateButton == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new PhotoEditorBinding((FrameLayout) rootView, container, generateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
