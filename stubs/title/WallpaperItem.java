// Stand-in for the QMUI title view that QMUITopBar.setTitle returns (QMUIQQFaceView; QMUI is not served here): a TextView whose int text size is in pixels.
package title;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class WallpaperItem extends TextView {

    public WallpaperItem(Context context) {
        super(context);
    }

    /** The text size in pixels. */
    public void setTextSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
