package app.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import java.lang.reflect.Method;

import app.camera.wallpaper.LookupHelper;
import sdk.browser.core.util.WebDialogs;

public class BaseWebView extends WebView {

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        if (Build.VERSION.SDK_INT == 15 && getSettings() == null) return false;
        return super.isPrivateBrowsingEnabled();
    }

    // Calls a non-public single-String WebView method by reflection
    public final void invokeHiddenMethod(String methodName, String param) {
        try {
            Method method = WebView.class.getDeclaredMethod(methodName, String.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(this, param);
            }
        } catch (Exception ignore) {}
    }

    public final void initialize() {
        disableLegacyFeature();
        try {
            WebDialogs.applySettings(getSettings());
        } catch (Throwable ignore) {}

        workaroundAccessibility();
    }

    // On API 17 with accessibility enabled, invokes a hidden AccessibilityManager method with 0
    public final void workaroundAccessibility() {
        if (Build.VERSION.SDK_INT == 17) {
            Context ctx = getContext();
            if (ctx == null) return;
            try {
                AccessibilityManager am = (AccessibilityManager) ctx.getSystemService(LookupHelper.lookup(""));
                if (!am.isEnabled()) return;
                Method method = am.getClass()
                        .getDeclaredMethod(LookupHelper.lookup(""), int.class);
                method.setAccessible(true);
                method.invoke(am, 0);
            } catch (Exception ignore) {}
        }
    }

    public final boolean disableLegacyFeature() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                invokeHiddenMethod(
                        LookupHelper.lookup(""),
                        LookupHelper.lookup("")
                );
                return true;
            }
        } catch (Exception ignore) {}
        return false;
    }

}
