/*
 * Shows a two-button tip dialog that cannot be cancelled by the back key or by taps outside it.
 * Callers fill the title, content, button texts and the two actions through the setters before the
 * dialog is first created. onCreate copies each non-null text into the layout and wires the left
 * button to onCancel and the right one to onConfirm. Texts set after onCreate has run are not
 * shown, since nothing reads them again.
 */
package app.core.auth.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import vip.sdk.account.ActionHolder;
import vip.sdk.account.LayoutRes;
import vip.sdk.account.ResId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoginDialog extends Dialog {
    public String content;
    public Function0<Unit> onCancel;
    public Function0<Unit> onConfirm;
    public String leftButtonText;
    public String rightButtonText;
    public String title;

    public LoginDialog(Context context) {
        super(context, ActionHolder.dialog);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setTitleText(String text) {
        title = text;
    }

    /**
     * Runs onConfirm if one is set; the dialog stays open unless the action closes it.
     */
    public static final void handleConfirmClick(LoginDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> action = this$0.onConfirm;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Same as the confirm handler, but for onCancel; with no action set, the tap does nothing.
     */
    public static final void handleCancelClick(LoginDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> action = this$0.onCancel;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_layout_tip);
        // With both off, the dialog closes only when code dismisses it, for example from one of
        // the button actions.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A null text leaves whatever the layout itself shows in that view.
        String s = title;
        if (s != null) {
            ((TextView) findViewById(ResId.titleView)).setText(s);
        }
        String s2 = content;
        if (s2 != null) {
            ((TextView) findViewById(ResId.contentView)).setText(s2);
        }
        String s3 = leftButtonText;
        if (s3 != null) {
            ((TextView) findViewById(ResId.leftButton)).setText(s3);
        }
        String s4 = rightButtonText;
        if (s4 != null) {
            ((TextView) findViewById(ResId.rightButton)).setText(s4);
        }
        ((TextView) findViewById(ResId.leftButton)).setOnClickListener(v -> handleCancelClick(this, v));
        ((TextView) findViewById(ResId.rightButton)).setOnClickListener(v -> handleConfirmClick(this, v));
    }

    public final void setContentText(String text) {
        content = text;
    }

    public final void setLeftButtonText(final String text) {
        this.leftButtonText = text;
    }

    public final void setOnCancel(Function0<Unit> listener) {
        this.onCancel = listener;
    }

    public final void setOnConfirm(Function0<Unit> listener) {
        this.onConfirm = listener;
    }

    public final void setRightButtonText(final String text) {
        this.rightButtonText = text;
    }
}
