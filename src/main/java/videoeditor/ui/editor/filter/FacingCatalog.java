package videoeditor.ui.editor.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photo.filter.effect.Effects;

/** The video filters offered: the photo editor's effects, in its order; the effect id is the effect's ordinal (0 = none). */
public final class FacingCatalog {
    private FacingCatalog() {
    }

    public static List<Facing> getAll(Context context) {
        // A new list on every call.
        List<Facing> all = new ArrayList<>();
        for (photo.filter.effect.Facing effect : Effects.loadEffects(context)) {
            // Reordering the effect types shifts these ordinals and changes which effect an id
            // draws.
            all.add(new Facing(effect.getName(), effect.getType().ordinal()));
        }
        return all;
    }
}
