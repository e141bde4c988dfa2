/*
 * A settings row inflated from a layout resource and configured from Styleable.SettingPreference
 * attributes: title text, one text colour shared by the title and the right-hand description, an
 * optional icon and an optional coloured divider. setTitle and setRightDesc replace the texts
 * later but ignore null or empty strings.
 */
package syleVel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.wallpaper.Styleable;

public class SettingRow extends RelativeLayout {
    public TextView titleView;
    public TextView descriptionView;

    public SettingRow(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SettingRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflates into this layout first, so the findViewById calls below can find the row's
        // children.
        inflate(context, 2131559582, this);
        final TypedArray arr =
                context.obtainStyledAttributes(attrs, Styleable.SettingPreference);
        // Index 4 holds the title. A missing attribute yields null, which shows as empty text.
        final String title = arr.getString(4);

        this.titleView = findViewById(R.id.title_view);
        titleView.setText(title);

        final int textColor = arr.getColor(5, Color.BLACK);
        descriptionView = findViewById(R.id.right_desc);

        titleView.setTextColor(textColor);
        descriptionView.setTextColor(textColor);

        View divider = findViewById(R.id.setting_divider);
        boolean showDivider =
                arr.getBoolean(0, false);

        ImageView iconView = findViewById(R.id.setting_icon);
        // Index 2 is the icon. The -1 default means none, and then the icon is GONE so it takes no
        // space.
        int resource = arr.getResourceId(2, -1);

        if (resource != -1) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resource);
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (showDivider) {
            divider.setVisibility(View.VISIBLE);
            divider.setBackgroundColor(
                    arr.getColor(1, Color.TRANSPARENT));
        } else {
            divider.setVisibility(View.GONE);
        }

        // Recycled after the last attribute read, since the array cannot be used once recycled.
        arr.recycle();
    }

    public void setTitle(String title){
        // Null or empty text is ignored, so these setters cannot clear a field.
        if (titleView != null && !TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    public void setRightDesc(String desc){
        if (descriptionView != null && !TextUtils.isEmpty(desc))
            descriptionView.setText(desc);
    }

}
