/*
 * Binds a wallpaper group to one of two row layouts chosen by its page number. Page 0 gets a row
 * with a single cover image, and any other page gets a cover image plus a second "more" image.
 * getViewType and bindItem use the same page test, so each branch looks up views from the layout
 * chosen for that page. Row taps go through the static onItemClick to the callback given at
 * construction, carrying the bound group.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.ai.model.WallpaperGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PishiBinder extends ItemBinder<WallpaperGroup> {

    public final Function1<WallpaperGroup, Unit> callback;

    public PishiBinder(Function1<? super WallpaperGroup, Unit> listener) {
        super();
        callback = (Function1<WallpaperGroup, Unit>) listener;
    }

    /**
     * The click lambda calls this static entry point, which passes along the group captured at
     * bind time.
     */
    public static final void onItemClick(PishiBinder binder, WallpaperGroup group, View it) {
        binder.getCallback().invoke(group);
    }

    /**
     * Any page other than 0, including negative ones, gets the second layout.
     */
    @Override
    public int getViewType(WallpaperGroup group) {
        // The first page has its own layout
        return group.getPage() == 0 ? 2131558472 : 2131558470;
    }

    @Override
    public void bindItem(WallpaperGroup model, ItemViewHolder holder) {
        View itemView = holder.itemView;
        // The listener is replaced on every bind, so a recycled row reports its new group.
        itemView.setOnClickListener((View.OnClickListener)(v -> onItemClick(this, model, v)));

        if(model.getPage() == 0){
            ImageView image = itemView.findViewById(R.id.img_first_pishi);
            TextView name = itemView.findViewById(R.id.txt_pishe_name);
            TextView subtitle = itemView.findViewById(R.id.txt_pishe_subtitle);
            String imageUrl = model.getCoverUrl();
            // A null cover URL skips the Glide request, so the image view keeps whatever it last
            // showed.
            if(imageUrl != null){
                Glide.with(itemView.getContext()).load(imageUrl).into(image);
            }

            // The text views are null-checked, unlike the image views, so a layout may leave them
            // out without a crash.
            if(name != null)
                name.setText(model.getName());
            if(subtitle != null)
                subtitle.setText(model.getSubtitle());
        }else{
            ImageView image = itemView.findViewById(R.id.img_pishi);
            ImageView more = itemView.findViewById(R.id.img_pishi_more);
            TextView name = itemView.findViewById(R.id.txt_pishe_name);
            TextView subtitle = itemView.findViewById(R.id.txt_pishe_subtitle);
            String imageUrl = model.getCoverUrl();
            if(imageUrl != null){
                Glide.with(itemView.getContext()).load(imageUrl).into(image);
            }
            String moreUrl = model.getMoreUrl();
            // The "more" image loads on its own; a null URL leaves it untouched while the cover
            // still loads.
            if(moreUrl != null){
                Glide.with(itemView.getContext()).load(moreUrl).into(more);
            }

            if(name != null)
                name.setText(model.getName());
            if(subtitle != null)
                subtitle.setText(model.getSubtitle());
        }
    }

    public Function1<WallpaperGroup, Unit> getCallback() {
        return this.callback;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
