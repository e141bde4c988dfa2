package app.goods.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import syleVel.AutoPlayView;
import syleVel.SplashActivity;
import syleVel.WallpaperSubjectActivity;
import syleVel.TabStyleV2MainActivity;
import syleVel.CreateActivity;

import app.camera.wallpaper.LookupHelper;
import ui.loading.widget.overlay.LoadingOverlay;
import app.core.internal.AppUtils;

public final class AnimatedIntroLauncher {
    public static final AnimatedIntroLauncher INSTANCE;

    static {
        LookupHelper.lookup("");
        AnimatedIntroLauncher instance = new AnimatedIntroLauncher();
        INSTANCE = instance;
    }

    // Uses false for flag when bit 2 of mask is set.
    public static void startSplash$default(AnimatedIntroLauncher launcher, Context context, boolean flag, int mask, Object unused) {
        launcher.startSplash(context, (mask & 2) != 0 ? false : flag);
    }

    public final void showIntroAnimation() {
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.toast_layout, null, false);
        View animationHolder = view.findViewById(R.id.ToastMessage);
        AutoPlayView animationView = (AutoPlayView) animationHolder;
        animationView.setRepeatCount(-1);
        animationView.setRepeatMode(1);
        animationView.setImageAssetsFolder(LookupHelper.lookup(""));
        animationView.setAnimation(LookupHelper.lookup(""));
        LoadingOverlay.factory.getInstance(AppUtils.getContext()).show(view, new Settings2(animationView), new RunSafelyAction(animationView));
    }

    public final void startSplash(Context context, boolean flag) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(LookupHelper.lookup(""), flag);
        context.startActivity(intent);
    }

    public final Class<TabStyleV2MainActivity> getMainActivityClass() {
        return TabStyleV2MainActivity.class;
    }

    public final Class<CreateActivity> getCreateActivityClass() {
        return CreateActivity.class;
    }

    public final boolean isEnabled() {
        return true;
    }

    // Whether the app runs with its intro (create tab, author line, contact and logout rows): the
    // same switch as isEnabled().
    public static boolean shouldShowIntro() {
        return INSTANCE.isEnabled();
    }

    public final Class<WallpaperSubjectActivity> getSubjectActivityClass() {
        return WallpaperSubjectActivity.class;
    }

    public final Class<SplashActivity> getSplashActivityClass() {
        return SplashActivity.class;
    }
}
