/*
 * Binds a placeholder row whose button text and icon depend on whether VipManager reports the
 * account as valid.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.emoji.picture.Placeholder;
import app.ui.component.adapter.ItemBinder;
import app.ui.component.adapter.ItemViewHolder;
import vip.sdk.account.VipManager;

public final class SwitchItemBinder extends ItemBinder<Placeholder> {
    @Override
    public void bindItem(Placeholder selectableItem, ItemViewHolder holder) {
        final boolean isValid = VipManager.INSTANCE.isAccountValid();
        View itemView = holder.itemView;
        TextView button1 = (TextView) itemView.findViewById(R.id.button1);
        // An invalid account gets the first string resource and a hidden icon, while a valid one
        // gets the second string and a visible icon.
        button1.setText(!isValid ? itemView.getContext().getString(2131886843) : itemView.getContext().getString(2131886842));

        ((ImageView) itemView.findViewById(R.id.icon1)).setVisibility(!isValid ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return 2131558485;
    }
}
