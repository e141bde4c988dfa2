/*
 * Supplies the initializer for AppContext's lazy stickers property: each invoke returns a new
 * empty ArrayList, and the shared INSTANCE holds no state.
 */
package app.camerax.sticker.edit;

import java.util.ArrayList;
import java.util.List;

import app.camerax.sticker.view.Facing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StickerListFactory extends Lambda<List<Facing>>
        implements Function0<List<Facing>> {

    public static final StickerListFactory INSTANCE = new StickerListFactory();

    public StickerListFactory() {
        super(0);
    }

    @Override
    public final List<Facing> invoke() {
        return new ArrayList<>();
    }
}
