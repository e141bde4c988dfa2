/*
 * Wraps the effect fragment layout, whose LinearLayout root holds a StickerListView and a
 * RecyclerView, and exposes both as final fields. inflate creates the view tree and defers to
 * bind. bind finds each child by id in order and throws NullPointerException naming the first one
 * that is absent.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.camerax.Ids;
import app.camerax.Layouts;
import syleVel.StickerListView;

public final class EffectFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StickerListView image;

  @NonNull
  public final RecyclerView recycler;

  public EffectFragmentBinding(@NonNull LinearLayout rootView, @NonNull StickerListView image,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.image = image;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding happens below when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(Layouts.nc_camerax_fragment_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // image is checked before recycler, so when both are missing the message names Ids.image.
    missingId: {
      id = Ids.image;
      StickerListView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = Ids.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type fails this cast with ClassCastException.
      return new EffectFragmentBinding((LinearLayout) rootView, image, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
