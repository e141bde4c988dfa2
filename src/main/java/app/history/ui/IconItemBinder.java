/*
 * Binds share targets to clickable rows that show an icon and a label; a click passes the row's
 * layout position and its target to the callback given to the constructor.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.picture.share.ShareTarget;
import app.ui.component.ViewHelper;
import app.ui.component.adapter.ItemBinder;
import app.ui.component.adapter.ItemViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IconItemBinder extends ItemBinder<ShareTarget> {
    public final Function2<Integer, ShareTarget, Unit> callback;

    public IconItemBinder(Function2<? super Integer, ? super ShareTarget, Unit> action) {
        callback = (Function2<Integer, ShareTarget, Unit>) action;
    }

    @Override
    public void bindItem(ShareTarget selectableItem, ItemViewHolder holder) {
        // The click handler is wrapped in a Kotlin Function1 because ViewHelper.ViewClicks.clicks
        // takes one, and invoke returns Unit.INSTANCE to satisfy that type.
        ViewHelper.ViewClicks.clicks(holder.itemView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                // The position is read when the click happens rather than at bind time, so it
                // matches where the row sits at that moment.
                getCallback().invoke(holder.getLayoutPosition(), selectableItem);
            }
        });
        final ImageView appIcon = (ImageView) holder.itemView.findViewById(com.kwad.sdk.R.id.icon);
        final TextView labelText = (TextView) holder.itemView.findViewById(R.id.text);
        // The value from getRank is used directly as a drawable resource id.
        appIcon.setImageResource(selectableItem.getRank());
        labelText.setText(selectableItem.getLabel());
    }

    @Override
    public int getLayoutId() {
        return 2131558489;
    }

    public final Function2<Integer, ShareTarget, Unit> getCallback() {
        return callback;
    }
}
