// Stand-in for com.qmuiteam.qmui.widget.QMUIEmptyView (QMUI is not served here): a cover showing a spinner and a title while loading.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUIEmptyView extends LinearLayout {

    private final ProgressBar progress;
    private final TextView titleView;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        titleView = new TextView(context);
        addView(progress);
        addView(titleView);
    }

    /**
     * The detail, buttonText and onButtonClick arguments are ignored in this stub, unlike QMUI,
     * which shows a detail line and a button.
     */
    public void show(boolean loading, String title, String detail, String buttonText, View.OnClickListener onButtonClick) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        titleView.setText(title);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
