/*
 * Wraps InspirationFragment.onItemBackupsClick as a one-argument Kotlin function bound to one
 * fragment, so the SelectableHolder cell can report taps on placeholder pictures.
 */
package syleVel;

import app.emoji.picture.SelectablePicture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class InspirationFragment$2 extends FunctionReferenceImpl implements Function1 {

    public InspirationFragment$2(Object receiver) {
        super(1, receiver, InspirationFragment.class, "onItemBackupsClick", "onItemBackupsClick(Lcom/ai/entity/EmojiBlank;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The untyped entry casts its argument, so anything other than a SelectablePicture throws
        // ClassCastException; Unit stands in for the void result.
        invoke((SelectablePicture) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(SelectablePicture item) {
        InspirationFragment.access$onItemBackupsClick((InspirationFragment) receiver, item);
    }
}
