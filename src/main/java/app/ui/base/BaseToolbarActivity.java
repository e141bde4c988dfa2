package app.ui.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.R;

import java.util.LinkedHashMap;

import app.bar.core.StatusBarHelper;
import app.loadmore.footer.BaseActivity;

/**
 * Base for screens whose layout may hold R.id.toolbar and R.id.toolbarTitle. Either can be absent,
 * and every use checks for null.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView titleView;

    public BaseToolbarActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Sets up the toolbar's navigation icon, menu and title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = findViewById(R.id.toolbar);
        // This runs before the toolbar null check. applyStatusBarInset ignores a null view.
        if (shouldApplyToolbarInset()) {
            applyStatusBarInset(toolbar);
        }

        // Set self-defined title and color.
        titleView = findViewById(R.id.toolbarTitle);

        // Set up tool bar.
        if (toolbar != null) {
            toolbar.setNavigationIcon(getNavigationIconRes());
            // Navigation clicks go through onNavigateBack, so subclasses can replace the default
            // back press.
            toolbar.setNavigationOnClickListener(v -> onNavigateBack());

            // Only a positive resource id is inflated, and 0 means no menu.
            if (getMenuResId() > 0) {
                toolbar.inflateMenu(getMenuResId());
            }

            // The listener is installed even without a menu. By default, clicks are reported as
            // unhandled.
            toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        }

        // The title defaults to the activity title in white. setTitleColor and setTitleText can
        // change it later.
        if (titleView != null) {
            titleView.setText(getTitle());
            // Default title color setup.
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.white));
        }

        TextView titleView = findViewById(R.id.toolbarTitle);
        if (titleView != null) {
            titleView.setText(getTitle());
        }
    }


    /**
     * Override to handle toolbar menu item clicks. Returns whether the click was handled.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Override this to provide a different navigation treatment to perform when the toolbar's
     * navigation icon is clicked. You may wish to set a new icon via {@link
     * #getNavigationIconRes()}.
     */
    public void onNavigateBack() {
        onBackPressed();
    }

    /**
     * Override whether to add extra insets on top of the {@link Toolbar}.
     */
    public boolean shouldApplyToolbarInset() {
        return false;
    }

    /**
     * Override to provide a other menu resource. Return 0 for no menu.
     */
    public int getMenuResId() {
        return 0;
    }

    /**
     * Override to provide your own toolbar navigation icon.
     *
     * @return a drawable resource reference for the icon to use with the Toolbar
     */
    public int getNavigationIconRes() {
        return 2131231481;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    public final MenuItem findMenuItem(final int id) {
        // Returns null when there is no toolbar or menu, so callers must check.
        return (toolbar == null || toolbar.getMenu() == null) ? null : toolbar.getMenu().findItem(id);
    }

    public final void setTitleText(String title) {
        if(titleView != null) {
            // A null title clears the text instead of being passed on.
            titleView.setText(title != null ? title : "");
        }
    }

    @Override
    public void setTitleColor(@ColorInt int color) {
        if(titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public final void applyStatusBarInset(View statusBarView) {
        if (statusBarView != null) {
            setStatusBarHeight(statusBarView);
        }
    }

    @Override
    public void setFullScreen() {
        // The status bar is made transparent with light text, and all bar settings are applied
        // together by apply().
        StatusBarHelper executor = StatusBarHelper.from(this);
        executor.setTranslucent(true);
        executor.setStatusBarColor(2131100295);
        executor.setDarkText(false);
        executor.setNavigationColor(2131099738);
        executor.apply();
    }
}
