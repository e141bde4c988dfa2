package app.vip.order.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.app.CameraApp;

import java.util.ArrayList;

import app.camera.wallpaper.LookupHelper;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {

    public ArrayList<TabItem> tabItems;

    public int selectedIndex = 0;

    public TabAdapter() {
        tabItems = CollectionsKt.arrayListOf(
            new TabItem(
                43,
                CameraApp.Companion.getInstance().getString(2131886869),
                2131100139,
                2131232253
            ),
            new TabItem(
                52,
                CameraApp.Companion.getInstance().getString(2131886868),
                2131100140,
                2131232252
            )
        );
    }

    public static final void applySelection(TabAdapter adapter, int i) {
        adapter.selectedIndex = i;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final class SelectionListener
            extends Lambda
            implements Function1 {

            @Override
            public Object invoke(Object input) {
                select(((Number)input).intValue());
                return Unit.INSTANCE;
            }

            public final void select(int i) {
                applySelection(TabAdapter.this, i);
                TabAdapter.this.notifyDataSetChanged();
            }

            public SelectionListener() {
                super(1);
            }
        }

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131559254, viewGroup, false);
        return new TabViewHolder(itemView, new SelectionListener());
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        holder.bind(tabItems.get(position), selectedIndex == position, position);
    }

    @Override
    public int getItemCount() {
        return tabItems.size();
    }

    public final TabItem getSelectedItem() {
        return tabItems.get(selectedIndex);
    }

    public static final class TabItem {

        public final int type;
        public final String title;
        public final int colorRes;
        public final int iconRes;

        public TabItem(int type, String title, @ColorRes int colorRes, @DrawableRes int iconRes) {
            this.type = type;
            this.title = title;
            this.colorRes = colorRes;
            this.iconRes = iconRes;
        }

        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(!(other instanceof TabItem)) {
                    return false;
                }

                TabItem item = (TabItem)other;
                if(this.type != item.type) {
                    return false;
                }


                if(!Intrinsics.areEqual(this.title, item.title)) {
                    return false;
                }

                if(this.colorRes != item.colorRes) {
                    return false;
                }

                if(this.iconRes != item.iconRes) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.type;
            result = result * 31 + this.title.hashCode();
            result = result * 31 + this.colorRes;
            result = result * 31 + this.iconRes;
            return result;
        }

        @Override
        public String toString() {
            return LookupHelper.lookup("") + this.type + LookupHelper.lookup("") + this.title + LookupHelper.lookup("") + this.colorRes + LookupHelper.lookup("") + this.iconRes + ')';
        }

        public final int getType() {
            return this.type;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getColorRes() {
            return this.colorRes;
        }
    }

}
