/*
 * Builds a toolbar with a navigation icon, a title and a row of menu items inflated from a layout
 * resource, configured by styled XML attributes. The constructor inflates the toolbar layout,
 * binds its views and reads the attributes: text color and icon are applied at once, while title,
 * style, alignment and menu resource are kept in fields. onFinishInflate then applies those fields
 * and fills the menu row, so it relies on the constructor having run first. Clicks on the
 * navigation icon and on every menu item reach onClick, which calls onBackPressed on the host
 * Activity when AdAvailability allows.
 */
package syleVel;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.base.res.LayoutIds;
import app.core.base.res.Styleables;
import app.core.base.res.ViewIds;
import app.install.dialog.AdAvailability;

public class ToolbarView extends RelativeLayout implements View.OnClickListener {

    public String titleString = null;

    public int menuItemsResId = 0;

    public TextView titleText;
    public LinearLayout menuItems;

    public String titleTextStyle = null;
    public String titleTextAlign = null;

    public ImageView navIcon;

    @Override

    public void onClick(View v) {
        // getContext() has to be an Activity, otherwise the cast below throws ClassCastException.
        if (!AdAvailability.isAllowed()) {
            return;
        }
        ((Activity) getContext()).onBackPressed();
    }

    public ToolbarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setTitleText(titleString);
        setTextStyle(titleTextStyle);
        setTextAlign(titleTextAlign);
        inflateMenuItems();
    }
    public void setTextAlign(String align)
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        // null or "left" puts the title right of the navigation icon, "center" centers it, and any
        // other value keeps the current rules. addRule adds without clearing, so a later call
        // keeps earlier placement rules.
        if (align == null || "left".equals(align)) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, ViewIds.toolbar_home);
        }
        else if ("center".equals(align)) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        titleText.setLayoutParams(layoutParams);
    }

    public void setTextStyle(String titleText_style)
    {
        // Only exactly "bold" gives bold text; null or any other string resets to normal.
        if (titleText_style != null && "bold".equals(titleText_style))
        {
            titleText.setTypeface(null, Typeface.BOLD);
        }
        else
        {
            titleText.setTypeface(null, Typeface.NORMAL);
        }

    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public final void bindViews() {
        navIcon = (ImageView) findViewById(ViewIds.toolbar_home);
        titleText = (TextView) findViewById(ViewIds.toolbar_text);
        menuItems = (LinearLayout) findViewById(ViewIds.toolbar_menu_items);
        navIcon.setOnClickListener(v -> onNavClicked());
    }

    public final void initAttributes(Context context, AttributeSet attrs)
    {
        // Using this as the root attaches the layout's children here, which lets bindViews find
        // them.
        inflate(context, LayoutIds.toolbar, this);
        bindViews();
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ToolbarWidget);

        // 0 marks the attribute as unset, so a fully transparent color from XML is ignored and the
        // layout's own text color stays.
        int titleTextColor = a.getColor(Styleables.ToolbarWidget_title_text_color, 0);
        if (titleTextColor != 0) {
            titleText.setTextColor(titleTextColor);
        }

        Drawable icon = a.getDrawable(Styleables.ToolbarWidget_nav_icon);
        if (icon != null) {
            navIcon.setImageDrawable(icon);
        }
        int indexCount = a.getIndexCount();
        // Only attributes present in the XML are visited, so missing ones leave the fields null or
        // 0.
        for (int i = 0; i < indexCount; i++)
        {
            int index = a.getIndex(i);
            if (index == Styleables.ToolbarWidget_title_text) {
                titleString = a.getString(index);
            } 
            else if (index == Styleables.ToolbarWidget_menu_items) {
                menuItemsResId = a.getResourceId(index, 0);
            }
            else if (index == Styleables.ToolbarWidget_title_text_style) {
                titleTextStyle = a.getString(index);
            }
            else if (index == Styleables.ToolbarWidget_title_text_align) {
                titleTextAlign = a.getString(index);
            }
        }
        a.recycle();
    }

    public void onNavClicked()
    {
        onClick(navIcon);
    }

    public final void inflateMenuItems()
    {
        // Clearing first keeps repeated calls from stacking duplicate items.
        menuItems.removeAllViews();
        if (menuItemsResId != 0)
        {
            // With attachToRoot true, inflate returns menuItems itself, so the loop gives every
            // child of the row this view as its click listener, and a menu item click therefore
            // also triggers back navigation.
            ViewGroup itemsGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(menuItemsResId, menuItems, true);
            for (int i = 0; i < itemsGroup.getChildCount(); i++)
            {
                itemsGroup.getChildAt(i).setOnClickListener(this);
            }
        }
    }
}
