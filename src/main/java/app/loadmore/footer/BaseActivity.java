/*
 * Base screen class: a subclass supplies a layout id and may override the full-screen,
 * light-status-bar and notch hooks. onCreate picks a notch theme before the superclass call, sets
 * the content view, and then either hides the status bar or adjusts the layout for a notched
 * display. finish plays a custom exit animation. A result for request code 9000 can close this
 * screen and pass 9002 back. onDestroy clears a framework reference by reflection.
 */
package app.loadmore.footer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.emoji.notch.Analytics;
import app.Facing.notch.NotchUtil;
import app.bar.core.BarMode;
import app.bar.core.StatusBarHelper;

/**
 * 统一Activity
 */
public abstract class BaseActivity extends app.lifecycle.BaseActivity {
    /**
     * When true, finish() replaces the exit transition with no enter animation and
     * AppState.activity_out as the exit. When false, the system transition is kept.
     */
    public boolean animateFinish = true;


    @Override
    public void finish() {
        super.finish();
        // The override has to follow super.finish() so that it applies to this closing.
        if (animateFinish)
            overridePendingTransition(0, AppState.activity_out);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Every lookup goes through the application context instead of this activity.
        return getApplicationContext().getSharedPreferences(name, mode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 9000 can end this one. Result 9001 just closes
        // this screen, and 9002 closes it and hands 9002 to this screen's own caller. Any other
        // result code is ignored.
        if (requestCode == 9000) {
            switch (resultCode) {
                case 9001:
                    finish();
                    break;
                case 9002:
                    setResult(9002);
                    finish();
                    break;
            }
        }
    }

    /**
     * With the default of true, onCreate hides the status bar. Subclasses return false to keep the
     * bar and get the notch handling instead.
     */
    public boolean isFullScreen(){
        return true;
    }

    /**
     * Only setFullScreen reads this. The default of false makes it request a light status bar.
     */
    public boolean isLightStatusBar(){
        return false;
    }

    /**
     * Opts this screen into drawing under the notch. It is consulted only when isFullScreen()
     * returns false.
     */
    public boolean hasNotch(){
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A theme must be set before super.onCreate builds the window, so the notch theme is
        // chosen here. API 26 gets its own style variant.
        if (!isFullScreen() && hasNotch()){
            if (NotchUtil.hasNotch(this)) {
                if (Build.VERSION.SDK_INT == 26) {
                    setTheme(DensityUtils.NotchActivityStyle_O);
                } else {
                    setTheme(DensityUtils.NotchActivityStyle);
                }
            }
        }
        super.onCreate(savedInstanceState);

        int layoutId = getLayoutId();
        // A layout id of 0 means the subclass sets its content itself.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        if (isFullScreen()) {
            setFullScreen();
        } else {
            if (NotchUtil.hasNotch(this)){
                if (hasNotch()){
                    Analytics.mp4Editor(this);
                    //设置内容布局是否全屏绘制
                    Analytics.setFullScreenLayout(this, true);
                    Analytics.setNotchLayout(this, true);

                    // When this device check matches and the content root's first child has no
                    // background, the status bar is hidden outright.
                    if (NotchUtil.isVivoNotch(this)) {
                        ViewGroup decorView = findViewById(android.R.id.content);
                        if (decorView != null) {
                            View view = decorView.getChildAt(0);
                            if (view != null && view.getBackground() == null) {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                            }
                        }
                    }
                }else {

                    // Screens that did not opt in push their content below the status bar when
                    // this device check matches.
                    if (NotchUtil.isOppoNotch(this)) {
                        View root = findViewById(android.R.id.content);
                        if (root != null) {
                            int height = StatusBarHelper.getStatusBarHeight(this);
                            ViewGroup.LayoutParams params = root.getLayoutParams();
                            // Only LinearLayout and FrameLayout params are adjusted; any other
                            // params type leaves the root where it was. The margin is assigned
                            // rather than added, so repeating this does not stack.
                            if (params instanceof LinearLayout.LayoutParams) {
                                ((LinearLayout.LayoutParams) params).topMargin = height;
                                root.setLayoutParams(params);
                            } else if (params instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) params).topMargin = height;
                                root.setLayoutParams(params);
                            }
                        }
                    }
                }
            }
        }
    }

    public abstract int getLayoutId();

    /**
     * Adds the status bar height to the view's existing top margin. For example, a margin of 8
     * with a bar of 24 becomes 32, and a second call adds another 24. A view whose params are not
     * margin-based is left alone.
     */
    public void setStatusBarHeight(View view) {
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = params.topMargin + statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. Any reflection failure is caught and printed, so this call
        // never throws.
        clearActivityLeak();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 通过反射清空 ActivityThread 中待处理 Activity 记录的 nextIdle 引用
    public final void clearActivityLeak() {
        try {
            // The ActivityThread comes from its static currentActivityThread accessor. If
            // mNewActivities holds null, getClass() throws and the catch absorbs the exception.
            Class<?> threadclass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = threadclass.getMethod("currentActivityThread");
            Object current = currentActivityThread.invoke(null);
            Field mNewActivities = threadclass.getDeclaredField("mNewActivities");
            mNewActivities.setAccessible(true);
            Object activityRecord = mNewActivities.get(current);
            Field activity = activityRecord.getClass().getDeclaredField("nextIdle");
            activity.setAccessible(true);
            activity.set(activityRecord, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏状态栏,子类重写可修改
     */
    public void setFullScreen() {
        // The status bar is hidden through FLAG_HIDE_STATUS_BAR. Light mode is requested only when
        // isLightStatusBar() returns false.
        StatusBarHelper executor = StatusBarHelper.getInstance(this);
        executor.addFlags(BarMode.FLAG_HIDE_STATUS_BAR);
        if (!isLightStatusBar()) {
            executor.setLightStatusBar(true);
        }
        executor.apply();
    }

}
