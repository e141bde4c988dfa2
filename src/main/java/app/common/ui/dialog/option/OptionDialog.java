/*
 * Collects option labels with their click listeners in a builder and turns them into an
 * AlertDialog list; the position of a tapped row picks the listener added at the same position.
 */
package app.common.ui.dialog.option;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/** A dialog offering a list of options; tapping one runs its listener. */
public final class OptionDialog {
    private OptionDialog() {
    }

    public static final class Builder {
        private final Context context;
        /**
         * labels and listeners grow together in addItem, so index i of one always matches index i
         * of the other.
         */
        private final List<CharSequence> labels = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> listeners = new ArrayList<>();
        /**
         * Zero, the default, means no title is set.
         */
        private int titleRes;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(final Context context) {
            this.context = context;
        }

        public Builder addItem(final CharSequence label, final DialogInterface.OnClickListener listener) {
            labels.add(label);
            listeners.add(listener);
            return this;
        }

        public Builder setTitle(@StringRes final int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setCancelable(final boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(final boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Labels are copied into an array here, so items added after create do not appear in a
         * dialog already built.
         */
        public Dialog create() {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> {
                        final DialogInterface.OnClickListener listener = listeners.get(which);
                        // A null listener is allowed; tapping that row then runs nothing beyond
                        // the dialog's own handling.
                        if (listener != null) listener.onClick(dialog, which);
                    })
                    .setCancelable(cancelable);
            if (titleRes != 0) builder.setTitle(titleRes);
            final AlertDialog dialog = builder.create();
            // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
            // setCancelable(false) holds only if canceledOnTouchOutside is set to false as well.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
