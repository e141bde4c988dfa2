package base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Activity whose content is a ViewBinding. onCreate first calls {@link #onPreCreate} (before the
 * window is built, so a subclass can still set its theme there), then inflates the binding
 * through {@link #createBinding}, sets its root as the content view, keeps it, and hands it to
 * {@link #initViews}.
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends AppCompatActivity {

    private B binding;

    public void onPreCreate(Bundle savedInstanceState) {
    }

    public abstract B createBinding(LayoutInflater inflater);

    public abstract void initViews(B binding, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        B created = createBinding(getLayoutInflater());
        binding = created;
        setContentView(created.getRoot());
        initViews(created, savedInstanceState);
    }

    /**
     * The binding, or null before onCreate has inflated it.
     */
    public B getBinding() {
        return binding;
    }
}
