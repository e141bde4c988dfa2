package weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The brush screen's drawing board: shows the picture that the brush and eraser draw into. */
public class CustomDrawingBoardView extends AppCompatImageView {
    public CustomDrawingBoardView(final Context context) {
        // A board made in code has no attributes; the two-argument constructor serves inflation
        // from XML.
        this(context, null);
    }

    public CustomDrawingBoardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
