/*
 * Bound arity-one function reference for history picture clicks: invoke casts its argument to
 * SelectedEvriFen and passes it with the bound fragment to ThemeCreateFragment.onItemSelected.
 */
package app.createpicture.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.emoji.picture.SelectedEvriFen;

public final class ThemeCreateFragment$5
extends FunctionReferenceImpl
implements Function1 {
    public ThemeCreateFragment$5(Object fragment) {
        super(1, fragment, ThemeCreateFragment.class, "onHistoryPictureClick", "onHistoryPictureClick(Lcom/ai/entity/SelectedEvriFenBean;)V", 0);
    }

    /**
     * The receiver cast back here is the fragment given to the constructor.
     */
    public final void onHistoryClick(SelectedEvriFen item) {
        ThemeCreateFragment.onItemSelected((ThemeCreateFragment)this.receiver, item);
    }

    @Override
    public Object invoke(Object object) {
        // The argument must be a SelectedEvriFen; the Kotlin caller receives Unit.
        this.onHistoryClick((SelectedEvriFen)object);
        return Unit.INSTANCE;
    }
}
