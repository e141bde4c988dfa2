/*
 * A Kotlin Function1 click handler for a sticker row. It first adds its sticker to the owning
 * fragment, then clears any checked row in the shared list. Last, it marks its own position
 * checked, with notifyItemChanged on each row it touches.
 */
package app.camerax.sticker.edit;

import android.view.View;

import java.util.List;

import app.camerax.sticker.StickerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StickerClick extends Lambda implements Function1 {
    public final AppContext owner;
    public final StickerItem sticker;
    public final List<AppContext.CheckedSticker> list;
    public final StickerAdapter adapter;
    public final int position;

    public StickerClick(AppContext owner, StickerItem sticker, List<AppContext.CheckedSticker> list, StickerAdapter adapter, int position) {
        super(1);
        this.owner = owner;
        this.sticker = sticker;
        this.list = list;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object o) {
        // The throttled listener passes the clicked View; Unit is returned because Function1 must
        // return a value.
        onClick((View) o);
        return Unit.INSTANCE;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The sticker is added before any check, so every click adds another copy, even on the row
        // already checked.
        AppContext.access$addSticker(owner, sticker);
        int size = list.size();
        int idx = -1;
        // Finds the first checked row; idx stays -1 when none is checked, as on the first click.
        for (int i = 0; i < size; i++) {
            AppContext.CheckedSticker sticker = list.get(i);
            if (sticker.isChecked()) {
                idx = i;
                break;
            }
        }
        // With row 2 checked and row 4 clicked, row 2 is unchecked and bound again, then row 4 is
        // checked and bound again. Clicking the checked row unchecks it and then checks it again.
        if (idx != -1) {
            list.get(idx).setChecked(false);
            adapter.notifyItemChanged(idx);
        }
        list.get(position).setChecked(true);
        adapter.notifyItemChanged(position);
    }
}
