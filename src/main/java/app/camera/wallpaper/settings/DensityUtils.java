/*
 * Shows a full-width dialog anchored to the bottom of the screen that cannot be cancelled and
 * offers two text buttons. Each button dismisses the dialog and then passes the click to a
 * listener that the caller stores through one of the two setters. View lookups go through an
 * id-keyed cache, which is filled lazily from getView() and emptied in onDestroyView. The
 * Companion factory returns a fresh instance, so callers should set the listeners before the
 * dialog is shown.
 */
package app.camera.wallpaper.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bytedance.sdk.openadsdk.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.camera.wallpaper.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DensityUtils extends DialogFragment {
    /**
     * Its only method returns a new instance with both listeners null, and the caller attaches
     * them afterwards with the setters.
     */
    public static final Factory Companion = new Factory(null);

    public View.OnClickListener onAppRatingListener;

    public View.OnClickListener onRateAppListener;

    public DensityUtils() {
        super();
    }

    /**
     * Maps a view id to a view found in the current hierarchy, so it must be emptied whenever that
     * hierarchy is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Dismisses first, allowing state loss so this still works after the host has saved its state,
     * then forwards the click to the listener from setThinkAgainListener when one is set.
     */
    public static final void handleThinkAgainClick(DensityUtils thizz, View v) {
        thizz.dismissAllowingStateLoss();
        View.OnClickListener listener = thizz.onAppRatingListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Uses the same order as handleThinkAgainClick but forwards to the listener stored by
     * setLogoutListener.
     */
    public static final void handleLogoutClick(DensityUtils thizz, View v) {
        thizz.dismissAllowingStateLoss();
        View.OnClickListener listener = thizz.onRateAppListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature only takes effect before the dialog's content is set, so it
            // runs here before anything is inflated.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // 设置窗口
        Dialog dialog1 = getDialog();
        Window window = (dialog1 == null) ? null : dialog1.getWindow();
        if (window == null) {
            // Without a window no view is inflated, so the fragment has no view and neither button
            // gets a handler.
            return null;
        }

        // 去除默认的padding设置
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.Animation_Design_BottomSheetDialog;

        // 设置宽高，宽度为屏幕宽度,高度根据内容自适应
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Together with the MATCH_PARENT width and WRAP_CONTENT height, this pins the dialog to
        // the bottom edge at full width, sized to its content.
        params.gravity = Gravity.BOTTOM;

        // 设置背景透明，可根据需要设置
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            // With cancelling and outside-touch dismissal both off, only the two buttons close the
            // dialog.
            dialog2.setCancelable(false);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setCanceledOnTouchOutside(false);
        }

        // getLayoutId supplies a fixed layout resource id.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view exists by now, so findViewCached can reach getView(); if the id is missing,
        // this button gets no handler.
        TextView serviceButton = (TextView) findViewCached(ViewIds.tvThinkAgain);
        if (serviceButton != null) {
            serviceButton.setOnClickListener(v -> handleThinkAgainClick(this, v));
        }

        TextView privacyPolicyButton = (TextView) findViewCached(ViewIds.tvLogout);
        if (privacyPolicyButton != null) {
            privacyPolicyButton.setOnClickListener(v -> handleLogoutClick(this, v));
        }

    }

    public final void setThinkAgainListener(View.OnClickListener onServiceClickListener) {
        this.onAppRatingListener = onServiceClickListener;
    }

    public final void setLogoutListener(View.OnClickListener onPrivacyPolicyClickListener) {
        this.onRateAppListener = onPrivacyPolicyClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops a recreated view from being served views from the old,
        // destroyed hierarchy.
        clearViews();
    }

    public static final class Factory {
        public Factory() {
            super();
        }

        public final DensityUtils createFragment() {
            return new DensityUtils();
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker, which Companion passes
         * as null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    // 按 id 缓存已查找到的视图
    public View findViewCached(final int id) {
        int index = id;
        Map<Integer, View> cache = viewCache;
        View cachedView = cache.get(index);
        if (cachedView == null) {
            View viewTemp = null;
            View view = getView();
            // Before a view exists or after it is destroyed, getView() is null, so the result is
            // null and nothing is cached.
            if (view == null) return null;
            viewTemp = view.findViewById(index);
            // Only hits are cached, so an id that is not in the layout is searched again on every
            // call.
            if (viewTemp != null) cache.put(index, viewTemp);
            return viewTemp;
        } else {
            return cachedView;
        }
    }

    public final int getLayoutId() {
        return 2131559174;
    }

    public void clearViews() {
         viewCache.clear();
    }
}
