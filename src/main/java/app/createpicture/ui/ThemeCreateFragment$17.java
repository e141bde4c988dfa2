/*
 * Stateless one-argument lambda that cancels the ConfirmDialog it receives and returns Unit.
 */
package app.createpicture.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.ui.component.dialog.ConfirmDialog;

public final class ThemeCreateFragment$17
extends Lambda
implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller instead of a new lambda each
     * time.
     */
    public static final ThemeCreateFragment$17 INSTANCE = new ThemeCreateFragment$17();

    public ThemeCreateFragment$17() {
        super(1);
    }

    public final void cancelRequest(ConfirmDialog confirmDialog) {
        confirmDialog.cancel();
    }

    @Override
    public Object invoke(Object object) {
        this.cancelRequest((ConfirmDialog)object);
        return Unit.INSTANCE;
    }
}
