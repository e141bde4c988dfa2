/*
 * Binds the home screen layout to eleven typed fields: the root plus ten children. bind checks the
 * ten child ids one after another in a fixed order. The first absent id stops the lookups and is
 * named in the thrown exception, and the binding is built only when all ten are present.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.camera.main.R;

import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NonCommercialHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final BallPulseFooter footer;

  @NonNull
  public final ImageView imageContrast;

  @NonNull
  public final ImageView imageScreenshot;

  @NonNull
  public final LinearLayout noWorkLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final ImageView doodleImage;

  /**
   * Stores each view as given, with no checks. bind is what guarantees no argument is null, so a
   * direct caller must pass views that are all present.
   */
  public NonCommercialHomeBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageTop,
      @NonNull ImageView imageSecond, @NonNull BallPulseFooter footer,
      @NonNull ImageView imageContrast, @NonNull ImageView imageScreenshot,
      @NonNull LinearLayout noWorkLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView stickerImage,
      @NonNull ImageView doodleImage) {
    this.rootLayout = rootLayout;
    this.imageTop = imageTop;
    this.imageSecond = imageSecond;
    this.footer = footer;
    this.imageContrast = imageContrast;
    this.imageScreenshot = imageScreenshot;
    this.noWorkLayout = noWorkLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stickerImage = stickerImage;
    this.doodleImage = doodleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NonCommercialHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonCommercialHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. parent only supplies layout parameters, and attaching happens
    // in the next step, so a null parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.adwm_fragment_non_commercial_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonCommercialHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Fields are matched to ids by these assignments, not by their names: imageTop takes
      // R.id.baohe and imageSecond takes R.id.duibi. Renaming a field does not change which view
      // it holds.
      id = R.id.baohe;
      ImageView imageTop = rootView.findViewById(id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.duibi;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.footer;
      BallPulseFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // imageContrast is filled from R.id.jietu, and below, imageScreenshot is filled from
      // R.id.lujing. Code using these fields gets whatever views those ids name.
      id = R.id.jietu;
      ImageView imageContrast = rootView.findViewById(id);
      if (imageContrast == null) {
        break missingId;
      }

      id = R.id.lujing;
      ImageView imageScreenshot = rootView.findViewById(id);
      if (imageScreenshot == null) {
        break missingId;
      }

      id = R.id.no_work;
      LinearLayout noWorkLayout = rootView.findViewById(id);
      if (noWorkLayout == null) {
        break missingId;
      }

      // The refresh layout and the footer are each searched from rootView. So bind requires the
      // footer somewhere under the root, not necessarily inside the refresh layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tiezhi;
      ImageView stickerImage = rootView.findViewById(id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.tuya;
      ImageView doodleImage = rootView.findViewById(id);
      if (doodleImage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several are ImageView, so
      // a swap would still compile.
      return new NonCommercialHomeBinding((LinearLayout) rootView, imageTop, imageSecond, footer,
          imageContrast, imageScreenshot, noWorkLayout, refreshLayout, recyclerView, stickerImage,
          doodleImage);
    }
    // Suppose every lookup up to R.id.rlv succeeds but R.id.tiezhi is absent. id still holds
    // R.id.tiezhi, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
