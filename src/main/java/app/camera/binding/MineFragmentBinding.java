/*
 * Wraps the profile-style fragment layout: a works list and several LinearLayout entries, exposed
 * as final fields. inflate builds the layout and passes the root to bind. bind finds each child in
 * a fixed order and passes them all to the constructor, which keeps seven of them, the root
 * included. A missing child makes bind throw, naming the missing resource.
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

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;

public final class MineFragmentBinding implements ViewBinding {
    /** 根布局。 */
    @NonNull
    public final LinearLayout rootView;
    /** 内容列表。 */
    @NonNull
    public final RecyclerView rlvWorks;
    /** 单个快捷入口。 */
    @NonNull
    public final LinearLayout llPerson;
    /** 单个快捷入口。 */
    @NonNull
    public final LinearLayout llAboutUs;
    /** 单个快捷入口。 */
    @NonNull
    public final LinearLayout llPrivacy;
    /** 单个快捷入口。 */
    @NonNull
    public final LinearLayout llFeedBack;
    /** 分享入口。 */
    @NonNull
    public final LinearLayout llShare;

    /**
     * Fields are filled by the view each lookup in bind returned, not by matching IDs to names:
     * llPerson holds the view with ID priv, llPrivacy holds service, and llShare holds
     * third_share. ivMineBg and llNoWork must exist for bind to succeed but get no field.
     */
    public MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAboutUs,
            @NonNull LinearLayout llFeedBack, @NonNull ImageView ivMineBg,
            @NonNull LinearLayout llNoWork, @NonNull LinearLayout llPerson,
            @NonNull RecyclerView rlvWorks, @NonNull LinearLayout llPrivacy,
            @NonNull LinearLayout llService) {
        this.rootView = rootView;
        this.llAboutUs = llAboutUs;
        this.llFeedBack = llFeedBack;
        this.llPrivacy = llPrivacy;
        this.rlvWorks = rlvWorks;
        this.llShare = llService;
        this.llPerson = llPerson;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; with attachToParent true the root is added by hand,
        // which throws when parent is null.
        View root = inflater.inflate(LayoutIds.nc_camera_fragment_app_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so the exception after the block reports the
        // first view that was absent; e.g. if about_us and feed_back are found but iv_mine_bg is
        // not, the message names iv_mine_bg.
        int id = ViewIds.about_us;
        missingViewId: {
            LinearLayout llAboutUs = rootView.findViewById(id);
            if (llAboutUs == null) { break missingViewId; }
            id = ViewIds.feed_back;
            LinearLayout llFeedBack = rootView.findViewById(id);
            if (llFeedBack == null) { break missingViewId; }
            id = ViewIds.iv_mine_bg;
            ImageView ivMineBg = rootView.findViewById(id);
            if (ivMineBg == null) { break missingViewId; }
            id = ViewIds.no_work;
            LinearLayout llNoWork = rootView.findViewById(id);
            if (llNoWork == null) { break missingViewId; }
            // The view found under priv becomes the llPerson field.
            id = ViewIds.priv;
            LinearLayout llPerson = rootView.findViewById(id);
            if (llPerson == null) { break missingViewId; }
            id = ViewIds.rlv;
            RecyclerView rlvWorks = rootView.findViewById(id);
            if (rlvWorks == null) { break missingViewId; }
            // The view found under service becomes the llPrivacy field.
            id = ViewIds.service;
            LinearLayout llPrivacy = rootView.findViewById(id);
            if (llPrivacy == null) { break missingViewId; }
            id = ViewIds.third_share;
            LinearLayout llService = rootView.findViewById(id);
            if (llService == null) { break missingViewId; }
            // Runs only once all eight lookups have succeeded; the cast requires the root to be a
            // LinearLayout.
            return new MineFragmentBinding((LinearLayout) rootView, llAboutUs, llFeedBack,
                    ivMineBg, llNoWork, llPerson,
                    rlvWorks, llPrivacy,
                    llService);
        }
        // 异常：缺少已声明的必要视图。
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
