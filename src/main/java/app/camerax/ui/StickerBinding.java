/*
 * Binds the sticker fragment layout: a StickerListView with id image and a RecyclerView, under a
 * LinearLayout root. Both inflate overloads end in bind. It checks the image view first and then
 * the recycler, and throws NullPointerException with the resource name of the first one missing.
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

import syleVel.StickerListView;
import app.camerax.Layouts;
import app.camerax.ViewIds;

public final class StickerBinding implements ViewBinding {
  @NonNull
  public final StickerListView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout root;

  public StickerBinding(@NonNull LinearLayout rootView, @NonNull StickerListView imageView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent but with attach false gives the root layout params from that
    // parent; it is added to the parent below only when attachToParent is true.
    View root = inflater.inflate(Layouts.nc_camerax_fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image;
      StickerListView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both views were found; a root that isn't a LinearLayout throws ClassCastException here.
      return new StickerBinding((LinearLayout) rootView, imageView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
