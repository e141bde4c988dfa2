/*
 * Reuses the wallpaper-group row binding from PishiBinder and then restyles it: one child view is
 * hidden, the primary text is made larger and the secondary text smaller. The callback is handed
 * to the superclass and returned again from getCallback.
 */
package app.history.ui;

import android.view.View;
import android.widget.TextView;

import app.ai.model.WallpaperGroup;
import app.ui.component.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextItemHolder extends PishiBinder {
    public final Function1<WallpaperGroup, Unit> action;

    public TextItemHolder(Function1<? super WallpaperGroup, Unit> action) {
        super(action);
        this.action = (Function1)action;
    }

    @Override
    public void bindItem(WallpaperGroup item, ItemViewHolder holder) {
        // The superclass binds first, so the visibility and text sizes set below are applied after
        // its binding.
        super.bindItem(item, holder);
        View item1 =  holder.itemView;
        // Visibility 4 hides the view but keeps its space. The text sizes use unit 2, scaled
        // pixels, which gives 24sp and 12sp.
        item1.findViewById(2131363435).setVisibility(4);
        TextView primaryText = (TextView) item1.findViewById(2131363609);
        TextView noStoryFollow = (TextView) item1.findViewById(2131362104);
        ((TextView) primaryText)
                .setTextSize(2, 24.0F);
        ((TextView)noStoryFollow)
                .setTextSize(2, 12.0F);
    }

    @Override
    public Function1<WallpaperGroup, Unit> getCallback() {
        return this.action;
    }

    /**
     * Every item gets the same fixed view type, whatever its contents.
     */
    @Override
    public int getViewType(WallpaperGroup item) {
        return 2131558469;
    }


}
