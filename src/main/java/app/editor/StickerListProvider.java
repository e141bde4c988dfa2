/*
 * Supplies the initial value for the fragment's lazy stickers list. Each invoke returns a new,
 * empty, mutable ArrayList of StickerView.
 */
package app.editor;

import java.util.ArrayList;
import java.util.List;

import sticker.context.widget.view.StickerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StickerListProvider extends Lambda<List<StickerView>> implements Function0<List<StickerView>> {

public static final StickerListProvider INSTANCE = new StickerListProvider();

@Override
public final List<StickerView> invoke() {
return new ArrayList<>();
}

public StickerListProvider() {
// Arity 0 matches Function0, which takes no arguments.
super(0);
}
}
