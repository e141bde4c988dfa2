/*
 * Builds a two-button confirmation dialog from the shared dialog_default layout, filling title,
 * message and button labels from the constructor. Each button passes the dialog itself to its own
 * callback, and nothing here dismisses it, so a callback that wants it closed must do so.
 */
package app.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConfirmDialog extends Dialog {

    /**
     * Static bridges used by the button listeners; the clicked view is ignored.
     */
    public static final void onPositiveClick(Function1<? super ConfirmDialog, Unit> lfun, ConfirmDialog ConfirmDialog, View view) {
        lfun.invoke(ConfirmDialog);
    }

    public static final void onNegativeClick(Function1<? super ConfirmDialog, Unit> lfun, ConfirmDialog ConfirmDialog, View view) {
        lfun.invoke(ConfirmDialog);
    }

    public ConfirmDialog(Context context, String title, String msg, String positive, String negative, Function1<? super ConfirmDialog, Unit> onPositive, Function1<? super ConfirmDialog, Unit> onNegative) {
        super(context);
        // Inflated with no parent, so the layout's root layout params are dropped.
        View view = LayoutInflater.from(context).inflate(common.R.layout.dialog_default, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(common.R.id.text_title);
        TextView tvMessage = view.findViewById(common.R.id.text_message);
        TextView btnPositive = view.findViewById(common.R.id.button_positive);
        TextView btnNegative = view.findViewById(common.R.id.button_negative);
        tvTitle.setText(title);
        tvMessage.setText(msg);
        btnPositive.setText(positive);
        btnNegative.setText(negative);
        btnPositive.setOnClickListener(v -> onPositiveClick(onPositive, this, v));
        btnNegative.setOnClickListener(v -> onNegativeClick(onNegative, this, v));

    }
}
