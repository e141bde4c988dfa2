// Stand-in for com.qmuiteam.qmui.widget.QMUITopBar (QMUI is not served here): a bar with a title and a back button on the left, only the members the app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import title.WallpaperItem;
import widget.TopBarImageButton;

public class QMUITopBar extends RelativeLayout {

    private WallpaperItem titleView;

    public QMUITopBar(Context context) {
        super(context);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WallpaperItem setTitle(String title) {
        if (titleView == null) {
            titleView = new WallpaperItem(getContext());
            titleView.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_IN_PARENT);
            addView(titleView, params);
        }
        titleView.setText(title);
        return titleView;
    }

    public void setTitleGravity(int gravity) {
        if (titleView != null) {
            LayoutParams params = (LayoutParams) titleView.getLayoutParams();
            params.removeRule(CENTER_IN_PARENT);
            params.addRule(CENTER_VERTICAL);
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                params.addRule(CENTER_HORIZONTAL);
            }
            titleView.setLayoutParams(params);
        }
    }

    public TopBarImageButton addLeftBackImageButton() {
        // In this stub the button gets no back-arrow image and no id, unlike QMUI's
        // addLeftBackImageButton, which sets both.
        TopBarImageButton button = new TopBarImageButton(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(button, params);
        return button;
    }
}
