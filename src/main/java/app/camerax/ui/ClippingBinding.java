/*
 * Binds the views of the clipping layout to typed final fields, so callers reach the ratio radio
 * buttons, the crop and tab groups, the rotation buttons and the ClippingImageView without
 * repeated lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each required child in a fixed order, then either builds an instance or throws a
 * NullPointerException naming the first absent id. Every field is set once, in the constructor.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.LayoutIds;
import app.camerax.ViewIds;
import syleVel.ClippingImageView;

/**
 * Holds references only: it registers no listeners and changes no view state, so whoever holds the
 * instance wires the behaviour.
 */
public final class ClippingBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton ratio1x1Button;

  @NonNull
  public final RadioButton ratio16x9Button;

  @NonNull
  public final RadioButton ratio3x4Button;

  @NonNull
  public final RadioButton ratio4x3Button;

  @NonNull
  public final RadioButton ratio9x16Button;

  @NonNull
  public final RadioButton cropButton;

  /**
   * Found by id like the buttons, so the view with this id must be a ClippingImageView; otherwise
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ClippingImageView clippingImageView;

  @NonNull
  public final RadioGroup cropGroup;

  @NonNull
  public final LinearLayout rotationLayout;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final ImageButton rotateLeftButton;

  @NonNull
  public final ImageButton rotateRightButton;

  @NonNull
  public final ImageButton rotateUpDownButton;

  @NonNull
  public final ImageButton rotateVerticalButton;

  /**
   * Does no null checks of its own and relies on the NonNull contract, which bind meets by
   * checking every lookup before calling it.
   */
  public ClippingBinding(@NonNull LinearLayout rootView, @NonNull RadioButton button1_1,
      @NonNull RadioButton button16_9, @NonNull RadioButton button3_4,
      @NonNull RadioButton button4_3, @NonNull RadioButton button9_16,
      @NonNull RadioButton buttonCrop, @NonNull RadioButton buttonRotation,
      @NonNull ClippingImageView clippingImageView, @NonNull RelativeLayout contentContainer,
      @NonNull RadioGroup layoutCrop, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layoutRotation,
      @NonNull RadioGroup layoutTab, @NonNull ImageButton ratationLeft,
      @NonNull ImageButton ratationRight, @NonNull ImageButton ratationUpdown,
      @NonNull ImageButton ratationVertical) {
    // buttonRotation, contentContainer and rootLayout are accepted but not kept.
    this.rootView = rootView;
    this.ratio1x1Button = button1_1;
    this.ratio16x9Button = button16_9;
    this.ratio3x4Button = button3_4;
    this.ratio4x3Button = button4_3;
    this.ratio9x16Button = button9_16;
    this.cropButton = buttonCrop;
    this.clippingImageView = clippingImageView;
    this.cropGroup = layoutCrop;
    this.rotationLayout = layoutRotation;
    this.tabGroup = layoutTab;
    this.rotateLeftButton = ratationLeft;
    this.rotateRightButton = ratationRight;
    this.rotateUpDownButton = ratationUpdown;
    this.rotateVerticalButton = ratationVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container
    // and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add is done below, so bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.nc_camerax_fragment_clipping, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClippingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are absent. If both button16_9
    // and layout_tab are gone, the break at button16_9 fires first, so only button16_9 is named.
    missingId: {
      id = ViewIds.button1_1;
      // findViewById is generic, so a view with this id but another class raises
      // ClassCastException at this assignment instead of reaching the null break.
      RadioButton button1_1 = rootView.findViewById(id);
      if (button1_1 == null) {
        break missingId;
      }

      id = ViewIds.button16_9;
      RadioButton button16_9 = rootView.findViewById(id);
      if (button16_9 == null) {
        break missingId;
      }

      id = ViewIds.button3_4;
      RadioButton button3_4 = rootView.findViewById(id);
      if (button3_4 == null) {
        break missingId;
      }

      id = ViewIds.button4_3;
      RadioButton button4_3 = rootView.findViewById(id);
      if (button4_3 == null) {
        break missingId;
      }

      id = ViewIds.button9_16;
      RadioButton button9_16 = rootView.findViewById(id);
      if (button9_16 == null) {
        break missingId;
      }

      id = ViewIds.button_crop;
      RadioButton buttonCrop = rootView.findViewById(id);
      if (buttonCrop == null) {
        break missingId;
      }

      // Still required: a layout without button_rotation fails bind even though the binding
      // exposes no field for it.
      id = ViewIds.button_rotation;
      RadioButton buttonRotation = rootView.findViewById(id);
      if (buttonRotation == null) {
        break missingId;
      }

      id = ViewIds.clippingImageView;
      ClippingImageView clippingImageView = rootView.findViewById(id);
      if (clippingImageView == null) {
        break missingId;
      }

      // Also required without a stored field, and its RelativeLayout type is enforced by this
      // assignment.
      id = ViewIds.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.layout_crop;
      RadioGroup layoutCrop = rootView.findViewById(id);
      if (layoutCrop == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root that is not a LinearLayout throws
      // ClassCastException here, even if later views such as layout_rotation are also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.layout_rotation;
      LinearLayout layoutRotation = rootView.findViewById(id);
      if (layoutRotation == null) {
        break missingId;
      }

      id = ViewIds.layout_tab;
      RadioGroup layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = ViewIds.ratation_left;
      ImageButton ratationLeft = rootView.findViewById(id);
      if (ratationLeft == null) {
        break missingId;
      }

      id = ViewIds.ratation_right;
      ImageButton ratationRight = rootView.findViewById(id);
      if (ratationRight == null) {
        break missingId;
      }

      id = ViewIds.ratation_updown;
      ImageButton ratationUpdown = rootView.findViewById(id);
      if (ratationUpdown == null) {
        break missingId;
      }

      id = ViewIds.ratation_vertical;
      ImageButton ratationVertical = rootView.findViewById(id);
      if (ratationVertical == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and the rootLayout parameters, because the root
      // LinearLayout serves as both.
      return new ClippingBinding(rootLayout, button1_1, button16_9, button3_4, button4_3,
          button9_16, buttonCrop, buttonRotation, clippingImageView, contentContainer, layoutCrop,
          rootLayout, layoutRotation, layoutTab, ratationLeft, ratationRight, ratationUpdown,
          ratationVertical);
    }
    // getResourceName gives the qualified package:type/entry form for the message.
    // NullPointerException is unchecked, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
