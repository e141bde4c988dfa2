// Stand-in for the animated call-to-action button of the maker's UI library (org.diversion.utility), not
// served here: a plain TextView whose label is its text; it plays no animation.
package org.diversion.utility.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimationEffectButton extends TextView {
    public AnimationEffectButton(Context context) {
        super(context);
    }

    public AnimationEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(CharSequence label) {
        setText(label);
    }
}
