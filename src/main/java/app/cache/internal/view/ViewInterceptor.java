package app.cache.internal.view;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.ads.dismiss.AdDismissListener;

public abstract class ViewInterceptor {


    public void onViewsCollected(@NonNull PopupController visitor, @NonNull PopupOptions options, @NonNull List<View> views) {
        // no-op
    }

    @CheckResult
    @Nullable
    public AdDismissListener transform(@NonNull PopupController visitor, @Nullable AdDismissListener listener, @Nullable String description) {
        return listener;
    }
}
