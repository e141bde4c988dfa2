/*
 * Zero-argument callback that holds a FragmentActivity and, when invoked, calls
 * PayIntents.startForResult from it with fixed arguments, so every call makes the same request; it
 * returns Unit.
 */
package app.createpicture.ui;

import androidx.fragment.app.FragmentActivity;

import app.goods.view.list.PayIntents;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ThemeCreateFragment$8 implements Function0 {

    public final FragmentActivity activity;
    public ThemeCreateFragment$8(FragmentActivity fragmentactivity) {
        super();
        // The activity is captured here and used only when invoke runs, possibly much later.
        activity = fragmentactivity;
    }

    @Override
    public Object invoke() {
        openPhotoCreate();
        return Unit.INSTANCE;
    }

    public void openPhotoCreate() {
        // default-argument variant: mask 16 leaves the fifth argument at its default
        PayIntents.startForResult(activity, "StartCreate", "PhotoCreate", 1001, false, true, false);
    }
}
