/*
 * Base for dialog fragments that take their content from a layout id returned by the subclass.
 * onCreate applies the shared MyDialog style, onCreateView inflates the layout and keeps it in
 * rootView, and onStart makes the dialog dismissable by the back key and by touches outside it.
 */
package app.image.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.image.res.R;

public abstract class BaseDialogFragment extends DialogFragment {

    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, or it does not take
        // effect.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // attaching it here as well would fail.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so it overrides any cancel settings a subclass changed earlier.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        setCancelable(true);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Nullable
    public final View getRootView() {
        return rootView;
    }
}
