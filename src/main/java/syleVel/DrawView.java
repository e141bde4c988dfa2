package syleVel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The graffiti screen's drawing surface: shows the picture that the graffiti pens draw into. */
public class DrawView extends AppCompatImageView {
    /**
     * Constructor for code; layouts inflate through the one taking attrs.
     */
    public DrawView(final Context context) {
        this(context, null);
    }

    public DrawView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
