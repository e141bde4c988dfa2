/*
 * Binds each wallpaper group to one list row holding a header, title, item count, action button,
 * info view and a nested horizontal thumbnail list. A group with a non-zero total gets a
 * scrollable thumbnail list wired to the selection listener, plus an action button whose text,
 * color and background follow the data source's subscription answer. A group with a zero total
 * instead shows the info view and a fixed, non-scrolling thumbnail strip. Taps on the action
 * button go to the click handler with the row position and its group.
 */
package com.ai.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.model.WallpaperGroup;
import app.ai.model.WallpaperItem;
import app.category.viewmodel.SubscriptionListViewModel;
import app.loadmore.footer.BaseAdapter;
import app.lockscreen.preview.ThumbnailAdapter;
import app.ui.component.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter rendering grouped wallpaper sections.
 */
public final class WallpaperSubjectAdapter extends BaseAdapter<WallpaperGroup> {

    /**
     * May be null; binding then treats every group as not subscribed.
     */
    public final SubscriptionListViewModel dataSource;
    /**
     * Passed to the nested thumbnail adapter of each populated row; placeholder rows pass null
     * instead.
     */
    public final Function1<WallpaperGroup, Unit> selectionListener;
    /**
     * Receives the adapter position and group when an action button is tapped; may be null, in
     * which case taps do nothing.
     */
    public final Function2<Integer, WallpaperGroup, Unit> clickHandler;

    public WallpaperSubjectAdapter(SubscriptionListViewModel dataSource, Function1<? super WallpaperGroup, Unit> selectionListener, Function2<? super Integer, ? super WallpaperGroup, Unit> clickHandler) {
        this.dataSource = dataSource;
        // The unchecked casts only drop the wildcard bounds, and the functions only ever receive
        // these exact types as arguments.
        this.selectionListener = (Function1<WallpaperGroup, Unit>) selectionListener;
        this.clickHandler = (Function2<Integer, WallpaperGroup, Unit>) clickHandler;
    }

    /**
     * Binds a wallpaper section; a section whose total is zero shows the placeholder state.
     */
    @Override
    public void onBindItem(BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A null group leaves the recycled row exactly as it was, including its header visibility.
        WallpaperGroup group = this.getData(position);
        if (group != null) {
            if (group.getTotal() != 0) {
                holder.getTitleView().setText(group.getName());
                TextView countView = holder.getCountView();
                TextView textView = holder.getCountView();
                Resources resources = textView.getResources();
                // The count shown is the size of the loaded items list, not getTotal; a group with
                // total 40 but 12 loaded items shows 12.
                countView.setText(resources.getString(2131887053, group.getItems().size()));

                TextView actionView = holder.getActionView();
                // Function of arity 1 that captures this bind's position and group, so the
                // listener always reports the row as it was last bound.
                final class ClickAction extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        TextView text = (TextView) arg;
                        this.onClick(text);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(TextView it) {
                        // The handler is read at click time through the static accessor, and a
                        // null handler makes the tap a no-op.
                        Function2 clickListener = getClickHandler(WallpaperSubjectAdapter.this);
                        if (clickListener != null) {
                            clickListener.invoke(position, group);
                        }
                    }

                    ClickAction() {
                        super(1);
                    }
                }
                // Installed on every bind so the listener carries the current position and group.
                ViewHelper.ViewClicks.setOnClick(actionView, new ClickAction());

                SubscriptionListViewModel data = getDataSource();

                // The group's total is the key passed to isSubscribed; a null data source yields
                // null rather than false.
                Boolean isSubscribed = data != null ? Boolean.valueOf(data.isSubscribed(Long.valueOf(group.getTotal()))) : null;

                // areEqual accepts null, so a null answer falls through to the unsubscribed
                // styling.
                if (Intrinsics.areEqual(Boolean.TRUE, isSubscribed)) {
                    holder.getActionView().setText(holder.getActionView().getResources().getString(2131887060));
                    holder.getActionView().setTextColor(ContextCompat.getColor(holder.getActionView().getContext(), 2131099785));
                    android.content.Context ctx = holder.getActionView().getContext();
                    holder.getActionView().setBackground(ContextCompat.getDrawable(ctx, 2131230911));
                } else {
                    holder.getActionView().setText(holder.getActionView().getResources().getString(2131887055));
                    // Unsubscribed styling pairs white text with its own background drawable.
                    holder.getActionView().setTextColor(ContextCompat.getColor(holder.getActionView().getContext(), com.bytedance.sdk.openadsdk.R.color.white));
                    android.content.Context ctx = holder.getActionView().getContext();
                    int id_bg = 2131230902;
                    holder.getActionView().setBackground(ContextCompat.getDrawable(ctx, id_bg));
                }

                // Visibility 8 is GONE and 0 is VISIBLE; all four are set because a recycled row
                // may come from the placeholder branch, which hides the title and count and shows
                // the info view.
                holder.getInfoView().setVisibility(8);
                holder.getTitleView().setVisibility(0);
                holder.getActionView().setVisibility(0);
                holder.getCountView().setVisibility(0);

                boolean isEmpty = group.getItems().isEmpty();
                if (isEmpty) {
                    // An empty items list hides the nested list instead of binding an adapter to
                    // it.
                    holder.getRecyclerView().setVisibility(8);
                } else {
                    BaseAdapter<WallpaperItem> adapter;
                    // A new adapter and layout manager are created on every bind, so the strip
                    // reflects only this group's items.
                    adapter = new ThumbnailAdapter(selectionListener, group);
                    adapter.setData(group.getItems());
                    RecyclerView recyclerView = holder.getRecyclerView();

                    // Populated rows scroll sideways, unlike the placeholder strip below.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    holder.getRecyclerView().setVisibility(0);
                }


            } else {
                // Texts are cleared so no title, count or action text from a previously bound
                // group remains visible in the placeholder row.
                holder.getActionView().setText("");
                holder.getCountView().setText("");
                holder.getTitleView().setText("");
                holder.getActionView().setBackground(ContextCompat.getDrawable(holder.getActionView().getContext(), 2131230899));
                holder.getInfoView().setVisibility(0);
                holder.getActionView().setVisibility(0);
                holder.getCountView().setVisibility(8);
                holder.getTitleView().setVisibility(8);
                RecyclerView it = holder.getRecyclerView();
                BaseAdapter<WallpaperItem> subscriptionsAdapter;
                // Built with a null listener and a null group, yet still filled with the group's
                // items.
                subscriptionsAdapter = new ThumbnailAdapter(null, null);

                subscriptionsAdapter.setData(group.getItems());

                Context context = it.getContext();
                // The non-scrolling manager keeps the placeholder strip fixed in place.
                NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(context);
                it.setLayoutManager(layoutManager);
                it.setAdapter(subscriptionsAdapter);
            }
            View headerView = holder.getHeaderView();
            // Only the first row hides its header: position 0 gets GONE, position 1 and later get
            // VISIBLE.
            headerView.setVisibility(position != 0 ? 0 : 8);
        }

    }

    public final SubscriptionListViewModel getDataSource() {
        return this.dataSource;
    }


    /**
     * Static accessor the click action uses to read the handler at the moment of the tap.
     */
    public static final Function2<Integer, WallpaperGroup, Unit> getClickHandler(WallpaperSubjectAdapter adapter) {
        return adapter.clickHandler;
    }

    /**
     * Inflates the row layout rendered for each wallpaper section.
     */
    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558494, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so it changes whenever items shift.
        return position;
    }

    /**
     * Keeps references to row UI components so they can be updated when bound.
     */
    public static final class ViewHolder extends BaseViewHolder {
        /**
         * Each view is looked up once when the holder is created, so binding touches no view
         * lookups.
         */
        public final View headerView;
        public final TextView titleView;
        public final TextView countView;
        public final TextView actionView;
        public final View infoView;
        public final RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.headerView = itemView.findViewById(2131363215);
            this.titleView = (TextView) itemView.findViewById(com.kwad.sdk.R.id.title);
            this.countView = (TextView) itemView.findViewById(2131363165);
            this.actionView = (TextView) itemView.findViewById(2131363536);
            this.infoView = itemView.findViewById(2131363216);
            this.recyclerView = (RecyclerView) itemView.findViewById(2131363341);
        }

        public final View getHeaderView() {
            return this.headerView;
        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }

        public final TextView getActionView() {
            return this.actionView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final View getInfoView() {
            return this.infoView;
        }
    }
}
