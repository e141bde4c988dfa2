/*
 * Binds the graffiti drawing layout, whose LinearLayout root must contain the views behind ten
 * ids, among them two RadioButtons, a RadioGroup, two SeekBars and a DrawView. bind checks these
 * ids in a fixed order and passes the results, plus the root cast as the container, to the
 * constructor. The constructor keeps the brush layout, the brushViewColor view, both buttons, the
 * DrawView and both seek bars as fields. Both inflate overloads route through bind, so a binding
 * exists only once every id has resolved.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.Ids;
import app.camerax.Layouts;
import syleVel.DrawView;

public final class GraffitiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout brushLayout;

  @NonNull
  public final View brushViewColor;

  @NonNull
  public final RadioButton buttonBrush;

  @NonNull
  public final RadioButton buttonEraser;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final SeekBar seekbarBrush;

  @NonNull
  public final SeekBar seekbarEraser;

  public GraffitiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout brushLayout,
      @NonNull View brushViewColor, @NonNull RadioButton buttonBrush,
      @NonNull RadioButton buttonEraser, @NonNull RelativeLayout contentContainer,
      @NonNull LinearLayout drawLayout, @NonNull DrawView drawView,
      @NonNull LinearLayout container, @NonNull RadioGroup layoutTab,
      @NonNull SeekBar seekbarBrush, @NonNull SeekBar seekbarEraser) {
    this.rootView = rootView;
    this.brushLayout = brushLayout;
    this.brushViewColor = brushViewColor;
    this.buttonBrush = buttonBrush;
    this.buttonEraser = buttonEraser;
    this.drawView = drawView;
    this.seekbarBrush = seekbarBrush;
    this.seekbarEraser = seekbarEraser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root; the addView below attaches it,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.nc_camerax_fragment_graffiti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraffitiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are tried in the listed order, and id is reassigned before each lookup; for example, if
    // both seek bars were missing, the break happens at seekbar_brush, so the message names that
    // id and not seekbar_eraser.
    missingId: {
      id = Ids.brush_layout;
      LinearLayout brushLayout = rootView.findViewById(id);
      if (brushLayout == null) {
        break missingId;
      }

      id = Ids.brush_view_color;
      // Typed as a plain View, so a view of any class under this id satisfies the check.
      View brushViewColor = rootView.findViewById(id);
      if (brushViewColor == null) {
        break missingId;
      }

      id = Ids.button_brush;
      RadioButton buttonBrush = rootView.findViewById(id);
      if (buttonBrush == null) {
        break missingId;
      }

      id = Ids.button_eraser;
      RadioButton buttonEraser = rootView.findViewById(id);
      if (buttonEraser == null) {
        break missingId;
      }

      id = Ids.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = Ids.drawLayout;
      LinearLayout drawLayout = rootView.findViewById(id);
      if (drawLayout == null) {
        break missingId;
      }

      id = Ids.drawView;
      DrawView drawView = rootView.findViewById(id);
      if (drawView == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, so this step leaves id
      // unchanged; a root that is not a LinearLayout throws ClassCastException here, before the
      // remaining lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = Ids.layout_tab;
      RadioGroup layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = Ids.seekbar_brush;
      SeekBar seekbarBrush = rootView.findViewById(id);
      if (seekbarBrush == null) {
        break missingId;
      }

      id = Ids.seekbar_eraser;
      SeekBar seekbarEraser = rootView.findViewById(id);
      if (seekbarEraser == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new GraffitiBinding((LinearLayout) rootView, brushLayout, brushViewColor, buttonBrush,
          buttonEraser, contentContainer, drawLayout, drawView, container, layoutTab,
          seekbarBrush, seekbarEraser);
    }
    // id is the lookup that failed, and getResourceName turns it into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
