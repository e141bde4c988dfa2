/*
 * Bound arity-one function reference for history picture long clicks: invoke casts its argument to
 * SelectedEvriFen and returns, unchanged, whatever ThemeCreateFragment.onPictureClick gives for
 * the bound fragment, so the caller gets that value rather than Unit.
 */
package app.createpicture.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

import app.emoji.picture.SelectedEvriFen;

public final class ThemeCreateFragment$14
extends FunctionReferenceImpl
implements Function1 {
    public ThemeCreateFragment$14(Object fragment) {
        super(1, fragment, ThemeCreateFragment.class, "onHistoryPictureLongClick", "onHistoryPictureLongClick(Lcom/ai/entity/SelectedEvriFenBean;)Z", 0);
    }

    @Override
    public final Object invoke(Object item) {
        return ThemeCreateFragment.onPictureClick((ThemeCreateFragment)this.receiver, (SelectedEvriFen)item);
    }
}
