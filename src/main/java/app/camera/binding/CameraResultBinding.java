/*
 * Wraps the result-screen layout, which has a title, subtitle, bottom text and a RecyclerView
 * list, and exposes those views as final fields. inflate builds the view tree from a numeric
 * layout resource and passes the root to bind. bind checks each required child in order and then
 * calls the constructor. If any child is missing, bind throws instead of returning a binding.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CameraResultBinding implements ViewBinding {
    /** 根布局。 */
    @NonNull
    public final ConstraintLayout rootView;
    /** 标题。 */
    @NonNull
    public final TextView tvTitle;
    /** 副标题。 */
    @NonNull
    public final TextView tvSubTitle;
    /** 底部说明。 */
    @NonNull
    public final TextView tvBottom;
    /** 列表。 */
    @NonNull
    public final RecyclerView rlvBrand;

    public CameraResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvSubTitle, @NonNull TextView tvCount, @NonNull TextView tvBottom,
            @NonNull RecyclerView rlvBrand) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvBottom = tvBottom;
        this.rlvBrand = rlvBrand;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 布局资源 ID。
        View root = inflater.inflate(2131559222, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraResultBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a break it names the first view that was not
        // found, and that name goes into the exception message.
        int id = R.id.tv_title;
        missingViewId: {
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) { break missingViewId; }
            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) { break missingViewId; }
            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) { break missingViewId; }
            id = R.id.tv_bottom;
            TextView tvBottom = rootView.findViewById(id);
            if (tvBottom == null) { break missingViewId; }
            id = R.id.rlv_brand;
            RecyclerView rlvBrand = rootView.findViewById(id);
            if (rlvBrand == null) { break missingViewId; }
            // tv_count must exist for bind to succeed, although the binding exposes only the
            // title, subtitle, bottom text and the list; the root is cast to ConstraintLayout, so
            // any other root type throws ClassCastException.
            return new CameraResultBinding((ConstraintLayout) rootView, tvTitle, tvSubTitle, tvCount,
                    tvBottom, rlvBrand);
        }
        // 异常：缺少已声明的必要视图。
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
