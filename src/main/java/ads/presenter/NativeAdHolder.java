package ads.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.diversion.utility.ui.AnimationEffectButton;

import app.cache.internal.view.PopupOptions;

/**
 * The views a native ad is shown in: the ad's container, the frame around it, its close button and
 * its call-to-action button.
 */
public class NativeAdHolder {
    @Nullable
    public ViewGroup adContainer;
    @Nullable
    public ViewGroup frameContainer;
    @Nullable
    public View closeView;
    @Nullable
    public TextView view;

    public NativeAdHolder(@Nullable ViewGroup adContainer, @Nullable ViewGroup frameContainer, @Nullable View closeView) {
        this.adContainer = adContainer;
        this.frameContainer = frameContainer;
        this.closeView = closeView;
    }

    // The holder of a popup's container: its call-to-action button is the first animated button in it.
    @NonNull
    public static NativeAdHolder create(@Nullable ViewGroup container, @Nullable PopupOptions options) {
        // options is not read. The frame and the close view stay null.
        NativeAdHolder holder = new NativeAdHolder(container, null, null);
        holder.view = findButton(container);
        return holder;
    }

    /**
     * Searches depth-first in child order, and the first AnimationEffectButton wins. A null view,
     * or no match, gives null.
     */
    @Nullable
    private static TextView findButton(@Nullable View view) {
        if (view instanceof AnimationEffectButton) {
            // Assumes AnimationEffectButton is a TextView; otherwise the cast throws.
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
