/*
 * Wraps an ad presenter as a popup that can be shown, hidden, dismissed and hidden by a matching
 * String notification. Showing passes through three gates (isAllowed, isBlocked,
 * InitManager.needsRetry), then builds a NativeAdHolder from the options, binds the presenter,
 * refreshes the button label and notifies every registered ViewInterceptor. Dismiss notifies
 * interceptors first and then hands the listener to the presenter. Text getters return an empty
 * string instead of null, and a missing presenter counts as blocked.
 */
package app.cache.internal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.diversion.utility.ui.AnimationEffectButton;

import app.camera.wallpaper.LookupHelper;

import app.ads.dismiss.AdDismissListener;
import ads.presenter.BaseAdPresenter;
import ads.presenter.NativeAdHolder;
import app.sync.session.Checker;

public class PopupController extends Checker implements Observer {


    /**
     * Compared in update against each non-empty String argument; it must be non-null by then,
     * since equals is called on it.
     */
    public String key;
    public BaseAdPresenter model;

    /**
     * When false, update ignores every notification.
     */
    public boolean enabled = true;


    public PopupController(Context context, BaseAdPresenter base) {
        LookupHelper.lookup("KR9VPkMvC008GwQrXQ==");
        this.model = base;
        context.getApplicationContext();
    }

    public BaseAdPresenter getModel() {
        return this.model;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so this never returns null.
     */
    public String getSubtitle() {
        if (this.model == null || TextUtils.isEmpty(this.model.label)) {
            return "";
        }
        return this.model.label;
    }

    /**
     * True if the base check passes; otherwise falls back to whether the presenter reports ready,
     * and false when there is none.
     */
    @Override
    public boolean isAllowed() {
        boolean calledJsActionCreate = super.isAllowed();
        if (calledJsActionCreate) {
            return true;
        }
        if (this.model == null) {
            return false;
        }
        return this.model.isReady();
    }

    @Override
    public String getTarget() {
        if (this.model == null) {
            return "";
        }
        return this.model.sourceId;
    }

    public void show(@NonNull PopupOptions options) {
        this.showInternal(options, null, "");
    }

    public void showWithViews(@NonNull PopupOptions options, @NonNull List<View> views) {
        this.showInternal(options, views, "");
    }

    /**
     * The show path stops early when isAllowed is false, when isBlocked is true (always so for a
     * null model), or when InitManager asks for a retry. So a presenter that is neither allowed nor
     * ready is not attached here.
     */
    public void showInternal(@NonNull PopupOptions options, @NonNull List<View> views, String uniqueID) {
        if (!isAllowed()) {
            return;
        }
        if (isBlocked()) {
            return;
        }
        if (InitManager.needsRetry()) {
            return;
        }
        NativeAdHolder holder = NativeAdHolder.create(options.container, options);
        if (model != null) {
            // Tags the payload with the unique ID, which is empty when reached through show or
            // showWithViews, before binding.
            if(model.payload!=null) {
                model.payload.setTag(uniqueID);
            }
            model.bind(holder, views);
        }
        // Called after bind; refreshButton returns early if the presenter has no holder yet.
        refreshButton();
        // Interceptors are told only after binding, with the same options and view list; the list
        // is null when called through show.
        final Collection<ViewInterceptor> list = ObserverRegistry.getInstance().getListeners();
        for (ViewInterceptor viewInterceptor : list) {
            viewInterceptor.onViewsCollected(PopupController.this,
                    options,
                    views);
        }
    }


    /**
     * A missing presenter counts as blocked, which stops both showInternal and hide.
     */
    public boolean isBlocked() {
        if (model == null) {
            return true;
        }
        return model.isBlocked();
    }

    /**
     * Only an AnimationEffectButton gets its label refreshed; any other TextView is left
     * unchanged.
     */
    public final void refreshButton() {
        if (model == null || model.getAdHolder() == null) {
            return;
        }
        TextView view = model.getAdHolder().view;
        if (view instanceof AnimationEffectButton) {
            ((AnimationEffectButton) view).setLabel(getButtonText());
        }
    }

    /**
     * Does nothing when blocked; otherwise clears the presenter's ad with a null argument.
     */
    public void hide() {
        if (isBlocked()) {
            return;
        }
        if (model != null) {
            model.clearAd(null);
        }
    }


    /**
     * Interceptors see the listener and button text before the presenter gets them, so they still
     * run when there is no presenter.
     */
    public void dismiss(@Nullable final AdDismissListener listener) {
        final Collection<ViewInterceptor> list = ObserverRegistry.getInstance().getListeners();
        for (ViewInterceptor viewInterceptor : list) {
            viewInterceptor.transform(
                    PopupController.this,
                    listener,
                    getButtonText());
        }
        if (model != null) {
            model.setListener(listener);
            model.dismiss();
        }
    }

    public String getButtonText() {
        if (model == null || TextUtils.isEmpty(model.getButtonLabel())) {
            return "";
        }
        return model.getButtonLabel();
    }

    /**
     * With key "a": update(o, "a") hides, while "b", "", null or a non-String argument return
     * early without hiding.
     */
    @Override
    public void update(Observable o, final Object arg) {
        if (!enabled) return;
        String buffer = null;
        if ((arg instanceof String)) {
            buffer = (String) arg;
        }
        if (TextUtils.isEmpty(buffer)) {
            return;
        }
        if (!key.equals(buffer)) {
            return;
        }
        this.hide();
    }
}
