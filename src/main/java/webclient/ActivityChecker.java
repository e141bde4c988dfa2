package webclient;

import android.content.Context;

import com.brilaria.lazyprofit.web.LpWebView;

/**
 * Makes the web views of the app's web pages.
 */
public final class ActivityChecker {
    public static final ActivityChecker INSTANCE = new ActivityChecker();

    private ActivityChecker() {
    }

    /**
     * Returns the single instance itself.
     */
    public ActivityChecker get() {
        return this;
    }

    public LpWebView create(Context context) {
        // A new web view on every call; nothing is kept here.
        return new LpWebView(context);
    }
}
