/*
 * Shows a full-width dialog anchored to the bottom of the screen, with three choices: lock screen,
 * wallpaper, or both. Callers register a callback for each choice through the setters. Each click
 * dismisses the dialog first and then runs that choice's callback, or only dismisses when no
 * callback is set. Views are looked up through findView, whose id cache is emptied when the view
 * is destroyed.
 */
package app.wallpaper.live.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

import app.wallpaper.R;
import app.camera.wallpaper.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetWallpaperDialog extends DialogFragment {

    /**
     * A null action means the matching button only closes the dialog.
     */
    public Function0<Unit> wallpaperAction;
    public Function0<Unit> bothAction;
    public Function0<Unit> lockScreenAction;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // With no dialog or window, the default dialog layout is kept.
        if (window == null) return;

        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_set_wallpaper_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // findView must find each of the three ids below, because its result is cast and used
        // without a null check.
        super.onViewCreated(view, savedInstanceState);

        ((TextView)findView(ViewIds.tv_set_lock_screen)).setOnClickListener(v -> handleLockScreen(this, v));
        ((TextView)findView(ViewIds.tv_set_as_wallpaper)).setOnClickListener(v -> handleSetAsWallpaper(this, v));
        ((TextView)findView(ViewIds.tv_set_both)).setOnClickListener(v -> handleBoth(this, v));
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Skipping an instance that is already added avoids adding the same fragment twice, which
        // the fragment manager does not allow.
        if (this.isAdded()) return;

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the dialog be shown even after the host's state has been
        // saved, where commit would throw; the transaction is then lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    public final void setWallpaperAction(@Nullable Function0<Unit> action) {
        this.wallpaperAction = action;
    }

    public final void setBothAction(@Nullable Function0<Unit> action) {
        this.bothAction = action;
    }

    public final void setLockScreenAction(@Nullable Function0<Unit> action) {
        lockScreenAction = action;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views releases the old view hierarchy; a recreated view fills the
        // cache again on demand.
        clearViewCache();
    }

    /**
     * Looks the id up in viewCache first, then in the current root view. Only hits are cached, so
     * a missing id, or a call before a view exists, returns null and is looked up again next time.
     */
    public View findView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cachedView = cache.get(id);
        if (cachedView == null) {
            View root = getView();
            cachedView = root == null ? null : root.findViewById(id);
            if (cachedView != null) {
                cache.put(id, cachedView);
            }
        }
        return cachedView;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Each of the three handlers dismisses before invoking its action, so the dialog is already
     * being dismissed when the callback runs.
     */
    public static final void handleLockScreen(SetWallpaperDialog host, View view) {
        host.dismissAllowingStateLoss();

        Function0<Unit> action = host.lockScreenAction;
        if (action != null) {
            action.invoke();
        }
    }

    public static final void handleSetAsWallpaper(SetWallpaperDialog host, View view) {
        host.dismissAllowingStateLoss();

        Function0<Unit> action = host.wallpaperAction;
        if (action != null) {
            action.invoke();
        }
    }

    public static final void handleBoth(SetWallpaperDialog host, View view) {
        host.dismissAllowingStateLoss();

        Function0<Unit> action = host.bothAction;
        if (action != null) {
            action.invoke();
        }
    }
}
