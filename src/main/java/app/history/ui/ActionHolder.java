/*
 * Binds an AI history record to a list row and shows one of three child views according to the
 * record's status. Taps on the row go to the listener that subclasses supply, with the row's
 * position and the record. bindRecord first hides all three views and then reveals at most one, so
 * a recycled row never keeps the previous record's state. A status that matches none of the three
 * leaves every view hidden and the background as it was.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.ui.component.ViewHelper;
import app.history.data.entity.OrderConstants;
import app.ai.model.AiHistoryRecord;
import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public abstract class ActionHolder<Model> extends ItemBinder<Model> {

    public ActionHolder(Function2<? super Integer, ? super AiHistoryRecord, Unit> listener) {}

    public final void bindRecord(final AiHistoryRecord record, final ItemViewHolder holder) {
        // Wraps the click as a one-argument Kotlin function so it can be passed to
        // ViewHelper.ViewClicks.click; the clicked view itself is not used.
        final class ClickCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                // The position is read when the click happens, not at bind time, so it reflects
                // any moves since the row was bound.
                ActionHolder.this.getListener().invoke(Integer.valueOf(holder.getLayoutPosition()), record);
            }

            public ClickCallback() {
                // Arity 1 tells the Kotlin Lambda base class that this function takes one
                // argument.
                super(1);
            }
        }
        ViewHelper.ViewClicks
                .click(holder.itemView, new ClickCallback());
        ImageView image = holder.itemView.findViewById(R.id.img_first_pishi);
        View loading = holder.itemView.findViewById(R.id.cute_loading);
        View successed = holder.itemView.findViewById(R.id.cute_successd);

        // Hiding all three before the status check stops a recycled row from showing two states at
        // once.
        image.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.INVISIBLE);
        successed.setVisibility(View.INVISIBLE);

        // Show the view and background that match the record's state
        int status = record.getStatus();
        // Statuses are compared against the values from OrderConstants.SORT_ORDER (1, 2, 3),
        // checked in first, second, third order.
        if(status == OrderConstants.SORT_ORDER.getIdOrder()){
            loading.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(2131230878);
        }else if(status == OrderConstants.SORT_ORDER.getCreateTimeOrder()){
            successed.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(2131230879);
        }else if(status == OrderConstants.SORT_ORDER.getPathOrder()){
            image.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(2131230880);
            // Only this state loads an image, with Glide putting the result URL into the image
            // view made visible just above.
            String resultUrl = record.getResultUrl();
            Glide.with(holder.itemView.getContext()).load(resultUrl).into(image);
        }
    }

    /**
     * Supplied by subclasses and read on every click, so it must be non-null before a row is
     * tapped.
     */
    public abstract Function2<Integer, AiHistoryRecord, Unit> getListener();
}
