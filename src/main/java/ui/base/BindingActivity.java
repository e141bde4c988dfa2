package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Activity whose content is a ViewBinding. onCreate inflates it through {@link #inflateBinding},
 * sets its root as the content view, keeps it, and then hands it to the setup hook. Subclasses
 * of the older generation override {@link #initView}, the newer ones {@link #setupViews}; both
 * run once, in that order, right after the content view is set.
 */
public abstract class BindingActivity<VB extends ViewBinding> extends AppCompatActivity {

    private VB binding;

    public abstract VB inflateBinding(LayoutInflater inflater);

    /**
     * Both hooks are empty, so a subclass overrides only the one it uses.
     */
    public void initView(VB binding, Bundle savedInstanceState) {
    }

    public void setupViews(VB binding, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VB created = inflateBinding(getLayoutInflater());
        // Kept before the hooks run, so they can call requireBinding.
        binding = created;
        setContentView(created.getRoot());
        initView(created, savedInstanceState);
        setupViews(created, savedInstanceState);
    }

    /**
     * The binding, or null before onCreate has inflated it. It is kept after onDestroy, because
     * subclasses still release their views there.
     */
    public VB getBinding() {
        return binding;
    }

    /**
     * Throws only before onCreate, since the binding is never dropped afterwards.
     */
    public VB requireBinding() {
        VB current = binding;
        if (current == null) {
            throw new IllegalStateException("Binding of " + getClass().getName() + " is not created yet");
        }
        return current;
    }
}
