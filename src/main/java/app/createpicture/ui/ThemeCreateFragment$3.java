/*
 * Zero-argument callback that starts creation from a ThemeCreateFragment, using the activity and
 * fragment captured when it was built.
 */
package app.createpicture.ui;

import androidx.fragment.app.FragmentActivity;

import app.install.dialog.ToastUtils;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ThemeCreateFragment$3 implements Function0 {

    public final FragmentActivity activity;
    public final ThemeCreateFragment fragment;

    public ThemeCreateFragment$3(FragmentActivity fragmentactivity, ThemeCreateFragment createfragment) {
        this.fragment = createfragment;
        activity = fragmentactivity;
    }

    @Override
    public Object invoke() {
        proceedIfAllowed();
        return Unit.INSTANCE;
    }

    public void proceedIfAllowed() {
        // Does nothing once the activity is going away, so no message or launch touches a dying
        // activity.
        if(activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // A theme id must be set before creation; without one the user sees a message and
        // launchCreate is never called.
        if(fragment.getThemeId() == null) {
            // string resource id of the message shown
            ToastUtils.showMessageRes(activity, 2131886834);
            return;
        }else {
            ThemeCreateFragment.launchCreate(fragment);
            return;
        }
    }
}
