package app.image.core.ui;

import android.app.Dialog;
import android.content.Context;

import app.image.res.R;

/**
 * Dialog base with the MyDialog style (no title, transparent window background), so that the
 * subclass's own layout draws the whole dialog.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Every subclass gets this style, since the theme is fixed in this constructor.
        super(context, R.style.MyDialog);
    }
}
