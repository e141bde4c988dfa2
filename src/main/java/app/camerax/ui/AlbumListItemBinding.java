/*
 * Holds typed references to the views of the album list item layout: a FrameLayout root, an inner
 * content FrameLayout, a duration TextView and a thumbnail ImageView. Callers either inflate the
 * layout, which hands the new root to bind, or call bind on an already inflated view. bind looks
 * up each child by id and fails fast if any is absent.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.Ids;
import app.camerax.Layouts;

public final class AlbumListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView thumbnail;

  public AlbumListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull TextView duration, @NonNull ImageView media) {
    this.rootView = rootView;
    this.content = content;
    this.duration = duration;
    // The view found under the media id is stored in the thumbnail field.
    this.thumbnail = media;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have no container to build layout params
    // from, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the parent
    // type, while attaching stays under this method's control.
    View root = inflater.inflate(Layouts.nc_camerax_item_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the missing view; for
    // example, if content is found but duration is not, the message carries the resource name of
    // Ids.duration.
    missingId: {
      id = Ids.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = Ids.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = Ids.media;
      ImageView media = rootView.findViewById(id);
      if (media == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new AlbumListItemBinding((FrameLayout) rootView, content, duration, media);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
