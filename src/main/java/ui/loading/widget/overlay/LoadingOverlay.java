/*
 * Builds and tracks one loading indicator: a centered, dimmed box that holds a tinted spinner
 * above a short label. Factory hands out one shared overlay, built from the application context.
 * The constructor forces the root view lazy, so the indicator exists right after construction, and
 * keeps it in a soft reference. show swaps that reference for the caller's view and records a
 * dismiss action. dismiss later removes whatever view the reference still holds from an activity's
 * content frame, then runs that action.
 */
package ui.loading.widget.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import ui.loading.widget.Strings;
import ui.loading.widget.AdDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LoadingOverlay {

    public static final LoadingOverlay.Factory factory = new LoadingOverlay.Factory(null);

    /**
     * Volatile so the double-checked locking in Factory never lets another thread see a partly
     * constructed overlay.
     */
    public static volatile LoadingOverlay instance;

    public final LinearLayout.LayoutParams getLayoutParams() {
        return (LinearLayout.LayoutParams)this.layoutParams.getValue();
    }

    public final View getRootView() {
        return (View)this.rootView.getValue();
    }

    /**
     * This is the view that dismiss removes; if the garbage collector clears it, dismiss does
     * nothing and skips the callback.
     */
    public SoftReference<View> viewRef;
    public final Lazy rootView;
    public final Lazy layoutParams;

    public Function0<Unit> dismissCallback;

    public final void dismiss(Activity activity) {
        View view = this.viewRef.get();
        if(view!=null){
            // Looks up the android.R.id.content frame, so the view is removed from there and not
            // from the decor view itself.
            ViewGroup decorView = (ViewGroup ) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            decorView.removeView(view);
            // The callback may be null, and it runs only after a view was found.
            if (this.dismissCallback != null) {
                this.dismissCallback.invoke();
            }
        }

    }

    public static  LoadingOverlay getInstance() {
        return instance;
    }

    public static  void setInstance( LoadingOverlay overlay) {
        instance = overlay;
    }

    public static final View createRootView( LoadingOverlay loadingOverlay, Context context) {
        return loadingOverlay.buildLoadingView(context);
    }

    public LoadingOverlay(Context context) {
        super();
        new SoftReference<>(context);
        final class RootViewFunction extends Lambda<View> implements Function0<View> {
            @Override
            public final View invoke() {
                return LoadingOverlay.createRootView(LoadingOverlay.this, context);
            }

            public RootViewFunction() {
                super(0);
            }
        }
        this.rootView = LazyKt.lazy(new RootViewFunction());
        LazyKt.lazy(new LayoutInflaterProvider(context));
        LazyKt.lazy(MatchParentLayoutParams.instance);
        this.layoutParams = LazyKt.lazy(WrapContentLayoutParams.instance);
        new ArrayList<>();
        // Calling getRootView here forces the lazy, so the indicator view is built during
        // construction.
        this.viewRef = new SoftReference<View>(this.getRootView());
    }

    /**
     * Drops the current reference and tracks the given view instead, storing dismissAction so that
     * the next dismiss removes this view and then runs it.
     */
    public final void show(View view,  Function0<Unit> showCallback, Function0<Unit> dismissAction) {

        this.viewRef.clear();
        this.viewRef = new SoftReference<View>(view);
        this.dismissCallback = dismissAction;
    }

    public final View buildLoadingView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // The tint APIs exist only from API 21, so older devices keep the default spinner color.
        if (Build.VERSION.SDK_INT >= 21) {
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            Resources resources = context.getResources();
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(resources.getColor(AdDelegate.colorPrimary)));
        }

        TextView textView = new TextView(context);
        textView.setText(context.getString(Strings.loading));
        // Passes a pixel value to setTextSize with the pixel unit, so 8sp is scaled only once.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.spToPx(context, 8.0F));
        textView.setPadding(0, this.dpToPx(context, 6.0F), 0, 0);
        textView.setTextColor(-1);
        LinearLayout contentLayout = new LinearLayout(context);
        // 1 is vertical and 17 is center, which stacks the spinner above the label in the middle
        // of the box.
        contentLayout.setOrientation(1);
        contentLayout.setGravity(17);
        // Black with partial alpha, which gives the dimmed box behind the spinner and label.
        contentLayout.setBackgroundColor( Color.parseColor("#73000000"));
        contentLayout.addView(progressBar, this.dpToPx(context, 48.0F), this.dpToPx(context, 48.0F));
        // The wrap-content params come from a lazy, so one instance is created on the first build
        // and reused afterwards.
        contentLayout.addView(textView, this.getLayoutParams());
        LinearLayout rootView = new LinearLayout(context);
        rootView.setGravity(17);
        // The outer layout is transparent and only centers the 114dp box, which is 228 pixels per
        // side at density 2.0.
        rootView.setBackgroundColor(0);
        rootView.addView(contentLayout, this.dpToPx(context, 114.0F), this.dpToPx(context, 114.0F));
        return (View)rootView;
    }

    /**
     * Converts with unit 1 (dip) and truncates toward zero: at density 1.33125, 6dp gives 7.9875,
     * which becomes 7 pixels.
     */
    public final int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(1, dp, metrics);
    }

    /**
     * Unit 2 (sp) also applies the user's font scale, and the float result is kept unrounded; 8sp
     * at density 2.0 and font scale 1.0 gives 16.0.
     */
    public final float spToPx(Context context, float sp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(2, sp, metrics);
    }

    public static final class Factory {
        // Lazily creates the shared overlay with double-checked locking.
        public final LoadingOverlay getInstance(Context context) {
            LoadingOverlay overlay = LoadingOverlay.getInstance();
            if (overlay==null) {
                // Locks on the factory and checks again, so two threads that both pass the first
                // null check still create only one overlay.
                synchronized(this) {
                    overlay = LoadingOverlay.getInstance();
                    if (overlay== null) {
                        // Uses the application context so that the shared overlay does not hold on
                        // to an activity.
                        overlay= new LoadingOverlay(context.getApplicationContext());
                        LoadingOverlay.setInstance(overlay);
                    }
                }
            }

            return overlay;
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

}
