/*
 * Builds all of its content in code: a vertical card with a spinner over a text line that starts
 * hidden, so until setMessage gets text the dialog shows only the spinner.
 */
package app.image.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner on a dark rounded card with an optional message under it. The user
 * can't cancel it; its owner dismisses it when the work ends.
 */
public class LoadingDialog extends BaseDialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Sizes are dp times density; at density 2.0 the 20dp padding is 40px, the minimum width
        // 200px and the corner radius 20px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(padding, padding, padding, padding);
        card.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // Alpha 204 of 255 makes the card about 80 percent opaque black behind the white text.
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(10 * density);
        card.setBackground(background);

        card.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        messageView.setVisibility(View.GONE);
        card.addView(messageView);

        setContentView(card);
        // Together these stop both the back key and taps outside from closing it, so only dismiss
        // ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** An empty or null message hides the text line. */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * The resource is resolved first, so a resource holding an empty string also hides the line.
     */
    public void setMessage(int messageRes) {
        setMessage(getContext().getString(messageRes));
    }
}
