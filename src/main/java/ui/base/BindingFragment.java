package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a ViewBinding. onCreateView inflates it through {@link #inflateBinding}
 * and returns its root; onViewCreated hands it to the setup hook ({@link #onBindingCreated}, or
 * {@link #onViewCreated2} in the older generation of subclasses). The binding lives as long as
 * the view: it is dropped in onDestroyView, after which {@link #requireBinding} throws.
 */
public abstract class BindingFragment<VB extends ViewBinding> extends Fragment {

    private VB binding;

    public abstract VB inflateBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Both hooks are empty, so a subclass overrides only the one it uses.
     */
    public void onBindingCreated(VB binding, Bundle savedInstanceState) {
    }

    public void onViewCreated2(VB binding, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VB created = inflateBinding(inflater, container);
        // Kept before returning, so onViewCreated can require it.
        binding = created;
        return created.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VB current = requireBinding();
        onBindingCreated(current, savedInstanceState);
        onViewCreated2(current, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack, and keeping the
        // binding would keep the old views alive.
        binding = null;
    }

    /**
     * Works only between onCreateView and onDestroyView.
     */
    public VB requireBinding() {
        VB current = binding;
        if (current == null) {
            throw new IllegalStateException("Binding of " + getClass().getName() + " is not created or already destroyed");
        }
        return current;
    }
}
