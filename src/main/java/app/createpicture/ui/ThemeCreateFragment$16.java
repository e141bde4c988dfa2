/*
 * Bound arity-one function reference for banner clicks: invoke casts its argument to
 * WallpaperGroup and calls onPictureAdded on the bound fragment, an instance call rather than a
 * static helper, then returns Unit.
 */
package app.createpicture.ui;

import app.ai.model.WallpaperGroup;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ThemeCreateFragment$16
extends FunctionReferenceImpl
implements Function1 {
    public ThemeCreateFragment$16(Object fragment) {
        super(1, fragment, ThemeCreateFragment.class, "onClickBanner", "onClickBanner(Lcom/ai/data/ClassifyInfo;)V", 0);
    }

    public final void clickBanner(WallpaperGroup item) {
        ((ThemeCreateFragment)this.receiver).onPictureAdded(item);
    }

    @Override
    public Object invoke(Object object) {
        this.clickBanner((WallpaperGroup)object);
        return Unit.INSTANCE;
    }
}
