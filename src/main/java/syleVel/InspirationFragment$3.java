/*
 * Wraps InspirationFragment.onItemViewClick as a one-argument Kotlin function bound to one
 * fragment, so the ActionItem cell can pass a tapped Emoji back to it.
 */
package syleVel;

import com.vanniktech.emoji.Emoji;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class InspirationFragment$3 extends FunctionReferenceImpl implements Function1 {

    public InspirationFragment$3(Object receiver) {
        super(1, receiver, InspirationFragment.class, "onItemViewClick", "onItemViewClick(Lcom/vanniktech/emoji/Emoji;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Emoji) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Emoji emoji) {
        // The receiver given to the constructor is cast back to the fragment and reached through
        // its static bridge.
        InspirationFragment.access$onItemViewClick((InspirationFragment) receiver, emoji);
    }
}
