// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served here): a binding holds the root view it was made from.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    /**
     * Keeps only the root; the component and field count are ignored here.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
