/*
 * Inflates the buy layout with no parent and keeps both its outer frame and the frame with id
 * fragmentContainer, exposed as contentView. getRoot returns the outer frame, which is the view to
 * set as content.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import common.R;

/**
 * View binding of activity_vip_buy: the whole screen and the box the buy page is shown in.
 */
public final class ChannelRegistry implements ViewBinding {

    public final FrameLayout frameLayout;
    public final FrameLayout contentView;

    private ChannelRegistry(FrameLayout frameLayout, FrameLayout contentView) {
        this.frameLayout = frameLayout;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return frameLayout;
    }

    public static ChannelRegistry inflate(LayoutInflater inflater) {
        // A root that is not a FrameLayout makes the cast throw; a layout without
        // fragmentContainer leaves contentView null.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_vip_buy, null, false);
        return new ChannelRegistry(root, root.findViewById(R.id.fragmentContainer));
    }
}
