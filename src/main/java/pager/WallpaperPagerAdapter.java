/*
 * Feeds the live-wallpaper ViewPager2 with one WallpaperPageHolder per item. It also keeps a map
 * from position to the holder bound there, so the caller can fetch the page at the selected
 * position and play or pause it. setItems replaces the list and rebinds everything. Binding stops
 * any old video and sets the title, while recycling and release stop videos and drop holders from
 * the map.
 */
package pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelix.wallpaperaccts.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.WallpaperItem;

/**
 * Pages of the live-wallpaper pager, one per item; it remembers the page shown for each
 * position so the fragment can play the selected one.
 */
public final class WallpaperPagerAdapter extends RecyclerView.Adapter<WallpaperPageHolder> {

    /**
     * Items are held as Object so any list can be set, but only WallpaperItem entries get a title
     * when bound.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private final Map<Integer, WallpaperPageHolder> pages = new HashMap<>();

    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    /**
     * Out-of-range positions such as -1 give null instead of throwing.
     */
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The page now shown for position, or null when it is not on screen. */
    public WallpaperPageHolder getPage(int position) {
        return pages.get(position);
    }

    /** Stops every page's video. */
    public void release() {
        for (WallpaperPageHolder holder : pages.values()) {
            holder.stop();
        }
        // After the stop calls, getPage returns null for every position until pages are bound
        // again.
        pages.clear();
    }

    @Override
    public WallpaperPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_wallpaper_page, parent, false);
        return new WallpaperPageHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperPageHolder holder, int position) {
        // A holder reused at a new position must first leave its old key; otherwise two positions
        // would map to the same page.
        pages.values().remove(holder);
        pages.put(position, holder);
        // Stopping clears the holder's source, so the previous item's video never plays under the
        // new title. This method only sets the title; a video loads only when holder.bind is
        // called with a source.
        holder.stop();
        Object item = items.get(position);
        if (item instanceof WallpaperItem) {
            WallpaperItem wallpaper = (WallpaperItem) item;
            // A null or empty title falls back to getFallbackTitle; for example, a title "" shows
            // the fallback.
            holder.showTitle(wallpaper.getTitle() != null && !wallpaper.getTitle().isEmpty()
                    ? wallpaper.getTitle() : wallpaper.getFallbackTitle());
        }
    }

    @Override
    public void onViewRecycled(WallpaperPageHolder holder) {
        super.onViewRecycled(holder);
        pages.values().remove(holder);
        holder.stop();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
