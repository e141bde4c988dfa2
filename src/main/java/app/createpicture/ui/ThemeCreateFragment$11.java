/*
 * Bound function reference of arity one that lets Kotlin code pass a fragment's scale handler as a
 * callback: invoke casts its argument to CreatePictureScaleItemEntity and forwards it, with the
 * bound fragment, to ThemeCreateFragment.onOrientationSelected.
 */
package app.createpicture.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.emoji.picture.CreatePictureScaleItemEntity;

public final class ThemeCreateFragment$11
extends FunctionReferenceImpl
implements Function1 {
    public ThemeCreateFragment$11(Object fragment) {
        super(1, fragment, ThemeCreateFragment.class, "onScaleItemSelected", "onScaleItemSelected(Lcom/ai/entity/CreatePictureScaleItemEntity;)V", 0);
    }

    public final void selectScale(CreatePictureScaleItemEntity item) {
        ThemeCreateFragment.onOrientationSelected((ThemeCreateFragment)this.receiver, item);
    }

    @Override
    public Object invoke(Object object) {
        // An argument of any other type fails here with ClassCastException.
        this.selectScale((CreatePictureScaleItemEntity)object);
        return Unit.INSTANCE;
    }
}
