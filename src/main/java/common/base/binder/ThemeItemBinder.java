/*
 * Binds a WallpaperGroup to a banner item view. It sets the group's name, loads its cover with
 * Glide and makes a tap anywhere on the item pass the group to the callback given at construction.
 */
package common.base.binder;

import android.widget.ImageView;
import android.widget.TextView;

import com.ai.R;
import com.bumptech.glide.Glide;

import app.ai.model.WallpaperGroup;
import app.ui.component.adapter.ItemBinder;
import app.ui.component.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Binds a theme (a WallpaperGroup) to a page of the photo-create banner; a tap passes the theme to the callback. */
public final class ThemeItemBinder extends ItemBinder<WallpaperGroup> {
    public final Function1<WallpaperGroup, Unit> callback;

    public ThemeItemBinder(Function1<? super WallpaperGroup, Unit> callback) {
        this.callback = (Function1<WallpaperGroup, Unit>) callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_create_theme;
    }

    @Override
    public void bindItem(WallpaperGroup theme, ItemViewHolder holder) {
        // The listener is set again on every bind, so a recycled view reports the theme it
        // currently shows.
        holder.itemView.setOnClickListener(v -> callback.invoke(theme));
        ImageView cover = holder.itemView.findViewById(R.id.theme_cover);
        TextView name = holder.itemView.findViewById(R.id.theme_name);
        name.setText(theme.getName());
        String url = theme.getCoverUrl();
        // A null or empty cover URL takes the else branch.
        if (url != null && url.length() > 0) {
            Glide.with(cover).load(url).into(cover);
        } else {
            // Cancels any pending load for this view and clears its image, so a recycled view does
            // not keep showing the previous theme's cover.
            Glide.with(cover).clear(cover);
            cover.setImageDrawable(null);
        }
    }
}
