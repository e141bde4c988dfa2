/*
 * Shows a splash fragment and, once that fragment's view model emits a loaded value, routes onward
 * and closes itself. On a fresh start, whether the launch came from the app entering the
 * foreground is read from the intent extra; after recreation it is read from saved state under the
 * same key that is registered for saving. onCreate must place the fragment before onStart can
 * observe it. When foreground-started the activity just finishes; otherwise it opens one of two
 * activities and then finishes.
 */
package syleVel;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;

import app.loadmore.footer.BaseActivity;
import app.common.view.StatusItem;
import app.goods.view.viewmodel.SplashViewModel;
import app.bar.core.BarMode;
import app.bar.core.StatusBarHelper;

import kotlin.TuplesKt;

import app.splash.SplashFragment;

/**
 * 启动页面
 */
public final class SplashActivity extends BaseActivity {

    /**
     * Shared instance handed to the static helper in onCreate.
     */
    public static final ForegroundCheck foregroundCheck = new ForegroundCheck();

    /**
     * 是否因进入前台而启动
     */
    public boolean mStartedByForeground;

    /**
     * 启动页Fragment，onCreate时添加
     */
    public SplashFragment mSplashFragment;

    @Override
    public int getLayoutId() {
        return 2131558455;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animateFinish = false;
        // Returns null on first creation and a bundle only after recreation; a key can be consumed
        // once, so this runs before the provider below re-registers it.
        Bundle restoredState = getSavedStateRegistry().consumeRestoredStateForKey("cn.SplashActivity.key");
        mStartedByForeground = restoredState == null ?
                ForegroundCheck.isStartedByForeground(foregroundCheck, getIntent()) :
                restoredState.getBoolean("STARTED_BY_ENTER_FOREGROUND", false);

        // The provider reads the field when state is saved, so the latest flag is stored for the
        // next recreation.
        getSavedStateRegistry().registerSavedStateProvider("cn.SplashActivity.key", () ->
                BundleKt.bundleOf(TuplesKt.to("STARTED_BY_ENTER_FOREGROUND", mStartedByForeground))
        );
        // A new instance starts with a null field, so each onCreate builds a fresh fragment and
        // replaces whatever the container held.
        if (mSplashFragment == null) mSplashFragment = new SplashFragment();
        getSupportFragmentManager().beginTransaction().replace(2131362297, mSplashFragment, "SplashFragment_").
                commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mSplashFragment == null) {
            mSplashFragment = new SplashFragment();
        }
        // Reuses the existing fragment; the foreground flag is not re-read from the new intent.
        getSupportFragmentManager().beginTransaction().replace(2131362297, mSplashFragment, "SplashFragment_")
                .commit();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Nothing to observe until onCreate has added the fragment.
        if (mSplashFragment == null || mSplashFragment.isDetached()) return;
        // The view model is scoped to the fragment, not the activity, so it is looked up in the
        // fragment's store.
        ViewModelProvider provider = new ViewModelProvider(mSplashFragment);
        SplashViewModel viewModel = provider.get(SplashViewModel.class);
        // onStart runs on every return to the foreground; this check keeps repeated starts from
        // stacking observers.
        if (!viewModel.loaded().hasObservers()) {
            viewModel.loaded().observe(SplashActivity.this, this::routeByStatus);
        }
    }


    /**
     * 收到路由结果后按启动来源跳转，并关闭启动页
     *
     * @param aBoolean 路由结果（未使用）
     */
    private void routeByStatus(final Boolean aBoolean) {
        // The emitted value is not read; any emission triggers routing.
        if (mStartedByForeground) {
            finish();
        } else {
            if (!StatusItem.helper.isForeground(this)) {
                MediaTypeActivity.Companion.start(this);
            } else {
                startActivity(new Intent(SplashActivity.this, TabStyleV2MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Back presses are ignored so the splash cannot be left before routing finishes.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setFullScreen() {
        final StatusBarHelper bar = StatusBarHelper.of(this);
        bar.setBarColor(2131100295);
        bar.setLightStatus(false);
        bar.setFlags(BarMode.FLAG_HIDE_BAR);
        bar.setNavigationColor(2131100295);
        bar.setFitsSystemWindows(false);
        bar.apply();
    }

    public static final class ForegroundCheck {

        public ForegroundCheck() {
        }

        public static boolean isStartedByForeground(ForegroundCheck check, Intent intent) {
            return check.hasForegroundExtra(intent);
        }

        /**
         * 是否因进入前台而启动
         *
         * @param intent 本次启动的intent
         * @return true-因进入前台而启动
         */
        public final boolean hasForegroundExtra(@Nullable Intent intent) {
            // A null intent, missing extras or absent key all yield false.
            return intent != null && (intent.getExtras() != null) && intent.getExtras().getBoolean("STARTED_BY_ENTER_FOREGROUND", false);
        }

    }
}
