/*
 * Builds a confirm dialog from a fixed layout with a title, an optional description, a confirm
 * button and a close button. The constructor inflates the layout, creates the AlertDialog and
 * wires both buttons to the listener; confirm shows the dialog and dismiss hides it, both through
 * DialogUtil. Each button first calls its listener method and then dismisses the dialog.
 */
package app.image.core.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.media.store.cache.DialogUtil;
import app.media.store.cache.ScreenUtils;
import app.image.res.R;

public class ConfirmDialog {
    public final AlertDialog dialog;
    public final Listener listener;
    public final TextView confirmButton;

    public ConfirmDialog(Context context, CharSequence title, CharSequence desc, Listener listener) {
        this.listener = listener;

        // Inflated with no parent, so the dialog's window supplies the size instead of the
        // layout's root parameters.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_confirm, null, false);

        dialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .create();

        // The back key and outside touches do not close the dialog, so it closes only through the
        // two buttons or an explicit dismiss.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show. Padding the decor
            // view keeps 26dp clear on each side of the screen.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getDecorView().setPadding(ScreenUtils.dpToPx(context, 26.0F), 0, ScreenUtils.dpToPx(context, 26.0F), 0);
        }



        ((TextView) contentView.findViewById(R.id.common_confirm_dialog_title)).setText(title);

        // A null or empty description hides its view entirely, so it takes no space.
        if (TextUtils.isEmpty(desc)) {
            contentView.findViewById(R.id.common_confirm_dialog_desc)
                    .setVisibility(View.GONE);
        } else {
            ((TextView) contentView.findViewById(R.id.common_confirm_dialog_desc)).setText(desc);
        }

        // Kept in a field so that callers can change the button after construction.
        this.confirmButton = contentView.findViewById(R.id.common_confirm_dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is tied to the listener: the listener is notified first, and the
                // dialog closes only when a listener was given.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });

        // The close button mirrors confirm but reports onCancel.
        contentView.findViewById(R.id.common_confirm_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
            }
        });
    }


    public void dismiss() {
        DialogUtil.dismiss(dialog);
    }

    /**
     * Construction only builds the dialog; this call is what puts it on screen.
     */
    public void confirm() {

        DialogUtil.show(dialog);
    }

    /**
     * Receives exactly one of its two callbacks for each button press, before the dialog is
     * dismissed.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
