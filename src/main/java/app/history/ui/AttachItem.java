package app.history.ui;

import android.view.View;

import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 条目附加到窗口时触发回调
 */
public final class AttachItem extends ItemBinder<Object> {
    public final Function0<Unit> callback;

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        public void onViewAttachedToWindow(View view) {
            getCallback()
                    .invoke();
        }

        // Detach needs no action; only attachment is reported.
        public void onViewDetachedFromWindow(View view) {
        }
    };

    public AttachItem(final Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return 2131558470;
    }

    @Override
    public void bindItem(Object data, ItemViewHolder holder) {
        // The shared listener is removed before it is added, so a recycled view holds it only once
        // and fires the callback once each time it attaches.
        holder.itemView.removeOnAttachStateChangeListener(attachListener);
        holder.itemView.addOnAttachStateChangeListener(attachListener);
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

}
