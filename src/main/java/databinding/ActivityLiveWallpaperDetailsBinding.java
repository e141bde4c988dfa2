/*
 * Holds typed references to the views of the live-wallpaper details screen, so the activity
 * reaches them without searching the tree again. inflate builds the layout, finds each child by id
 * once and passes all of them to the private constructor. getRoot returns the outer FrameLayout
 * for the caller to show. The fields are only usable after inflate has returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelbelix.wallpaperaccts.R;

/**
 * View binding of activity_live_wallpaper_details: the pager's fragment container, the close
 * button and the two set-as-wallpaper buttons.
 */
public final class ActivityLiveWallpaperDetailsBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final FrameLayout fragmentContainer;
    public final ImageView closeButton;
    public final TextView downloadButton;
    public final TextView resetButton;

    private ActivityLiveWallpaperDetailsBinding(FrameLayout rootView, FrameLayout fragmentContainer, ImageView closeButton,
                                                TextView downloadButton, TextView resetButton) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.closeButton = closeButton;
        this.downloadButton = downloadButton;
        this.resetButton = resetButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLiveWallpaperDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view tree detached, so the caller must
        // attach getRoot itself. The cast holds only while the layout's outer view is a
        // FrameLayout.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_live_wallpaper_details, null, false);
        return new ActivityLiveWallpaperDetailsBinding(root, root.findViewById(R.id.live_wallpaper_details_fragment),
                root.findViewById(R.id.live_wallpaper_close), root.findViewById(R.id.live_wallpaper_download),
                root.findViewById(R.id.live_wallpaper_reset));
    }
}
