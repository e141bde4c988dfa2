/*
 * Wraps TopicsActivity.gotoPreviewPage as a one-argument Kotlin function for CoverAdapter: the
 * boxed argument is converted to an int and passed to the activity given as receiver.
 */
package syleVel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to {@link TopicsActivity#gotoPreviewPage(int)} handed to the cover adapter.
 */
public final class TopicsGotoPreview extends FunctionReferenceImpl implements Function1 {

    public TopicsGotoPreview(Object receiver) {
        super(1, receiver, TopicsActivity.class, "gotoPreviewPage", "gotoPreviewPage(I)V", 0);
    }

    @Override
    public Object invoke(Object p) {
        // The argument must be a Number and the receiver a TopicsActivity, or a ClassCastException
        // follows.
        int index = ((Number) p).intValue();
        invoke(index);
        return Unit.INSTANCE;
    }

    public final void invoke(int index) {
        ((TopicsActivity) receiver).gotoPreviewPage(index);
    }
}
