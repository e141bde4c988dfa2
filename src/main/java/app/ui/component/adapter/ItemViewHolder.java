/*
 * Plain holder that wraps an inflated item view with no cached child lookups.
 */
package app.ui.component.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

}
