/*
 * Holds the footer row's progress bar and message text and redraws them from a page state passed
 * in by the adapter. The adapter is held only through a weak reference. In the network-error state
 * a click on the message runs the adapter's retry action, if one is set. If the adapter has been
 * collected by then, the click does nothing.
 */
package app.loadmore.footer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

public final class FooterViewHolder extends BaseAdapter.BaseViewHolder {


    public final ProgressBar progressBar;
    public final TextView messageView;
    /**
     * Weak, so the holder does not keep the adapter reachable; get() may return null.
     */
    public final WeakReference<LoadMoreAdapter<?>> adapterRef;

    public FooterViewHolder(View view, LoadMoreAdapter<?> adapter)
    {
        super(view);
        this.adapterRef = new WeakReference<>(adapter);
        progressBar = view.findViewById(R.id.pb_loading);
        messageView = view.findViewById(R.id.tv_message);
    }


    /**
     * Does nothing when the adapter is gone or no retry action is set; otherwise it runs the
     * action on the click's thread.
     */
    public static final void onRetryClick(FooterViewHolder holder, View view)
    {
        LoadMoreAdapter adapter;
        if ((adapter = holder.adapterRef.get()) != null) {
            Function0 retryAction;
            if ((retryAction = adapter.getRetryAction()) != null) {
                retryAction.invoke();
            }

        }
    }

    public final void bindState(PageState state)
    {
        // Cleared on every bind so a recycled holder keeps no retry listener from an earlier
        // network-error state; only NET_ERROR sets one again.
        this.messageView.setOnClickListener(null);
        switch (state) {
            case LOADING:
                this.progressBar.setVisibility(View.VISIBLE);
                this.messageView.setVisibility(View.VISIBLE);
                TextView textView = this.messageView;
                String text = this.itemView.getResources().getString(R.string.loading);
                textView.setText(text);
                break;
            case NO_DATA:
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setVisibility(View.VISIBLE);
                this.messageView.setText(this.itemView.getResources().getString(R.string.store_no_more));
                break;
            // The only state in which the message is clickable.
            case NET_ERROR:
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setVisibility(View.VISIBLE);
                this.messageView.setText(this.itemView.getResources().getString(R.string.no_network));
                this.messageView.setOnClickListener(view -> {
                    FooterViewHolder.onRetryClick(this, view);
                });
                break;
            // Both views are hidden, so the row stays in the list but shows nothing.
            case COMPLETE:
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setVisibility(View.GONE);
                this.messageView.setText(this.itemView.getResources().getString(R.string.done));
                break;
            // Hides both views like COMPLETE but leaves the text unchanged, then falls through to
            // default, which returns.
            case NONE:
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setVisibility(View.GONE);
            default:
                return;
        }

    }

}
