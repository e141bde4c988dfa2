/*
 * Bound arity-one function reference for style selection: invoke casts its argument to
 * CreatePictureStyleItemEntity, passes it with the bound fragment to
 * ThemeCreateFragment.selectStyleItem, and returns Unit because the handler yields nothing.
 */
package app.createpicture.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.emoji.picture.CreatePictureStyleItemEntity;

public final class ThemeCreateFragment$15
extends FunctionReferenceImpl
implements Function1 {
    public ThemeCreateFragment$15(Object fragment) {
        // The first argument is the arity; the fragment becomes the receiver that selectStyle
        // casts back.
        super(1, fragment, ThemeCreateFragment.class, "onStyleItemSelected", "onStyleItemSelected(Lcom/ai/entity/CreatePictureStyleItemEntity;)V", 0);
    }

    public final void selectStyle(CreatePictureStyleItemEntity item) {
        ThemeCreateFragment.selectStyleItem((ThemeCreateFragment)this.receiver, item);
    }

    @Override
    public Object invoke(Object object) {
        this.selectStyle((CreatePictureStyleItemEntity)object);
        return Unit.INSTANCE;
    }
}
