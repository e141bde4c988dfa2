// Stand-in for the QMUI top-bar image button (QMUIAlphaImageButton; QMUI is not served here): a plain ImageButton.
package widget;

import android.content.Context;
import android.widget.ImageButton;

/**
 * No pressed or disabled alpha here, unlike QMUI's button, which fades on press.
 */
public class TopBarImageButton extends ImageButton {

    public TopBarImageButton(Context context) {
        super(context, null, 0);
        setBackground(null);
    }
}
