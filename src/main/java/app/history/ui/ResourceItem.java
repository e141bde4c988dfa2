/*
 * Binds a resource entry into a row. The row shows the entry's icon and its text, which is
 * resolved from a string resource. A click is wired through ViewHelper and runs one argument-free
 * action. Every row bound by the same instance therefore triggers the same action, whichever entry
 * it shows.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.component.ViewHelper;
import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.history.picture.ResourceEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 资源项
 */
public final class ResourceItem extends ItemBinder<ResourceEntity> {
    public final Function0<Unit> callback;

    public ResourceItem(final Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return 2131558482;
    }

    @Override
    public void bindItem(final ResourceEntity data, final ItemViewHolder holder) {
        final View view = holder.itemView;

        // The click handler ignores both the view and the entry. It just invokes the stored action
        // and returns Unit.
        ViewHelper.ViewClicks.setOnClick(
                view, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View it) {
                        getAction()
                                .invoke();
                        return Unit.INSTANCE;
                    }
                }
        );

        ((ImageView)view.findViewById(2131362180)).setImageResource(data.getIconRes());
        ((TextView)view.findViewById(2131362185))
                .setText(view.getResources().getString(data.getTextRes()));
    }

    /**
     * Returns the same callback that was passed to the constructor.
     */
    public final Function0<Unit> getAction() {
        return this.callback;
    }

}
