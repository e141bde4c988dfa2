/*
 * Describes how one model type is shown; its layout id doubles as the default view type, and bind
 * drops the position.
 */
package app.ui.component.adapter;

public abstract class ItemBinder<Model> {
    public abstract int getLayoutId();
    public abstract void bindItem(Model model, ItemViewHolder itemViewHolder);
    public int getViewType(Model model) {
        return this.getLayoutId();
    }
    public void bind(int i, Model model, ItemViewHolder itemViewHolder) {
        this.bindItem(model, itemViewHolder);
    }

}
