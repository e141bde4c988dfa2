/*
 * Provides a text switcher that builds its own child text views as its view factory. It keeps each
 * child it creates in a list, so a later color change reaches the children that already exist. The
 * constructor loads the in and out animations, gives each an accelerate interpolator, keeps their
 * end state, and then registers the factory. After that, the switcher calls makeView for each
 * child it needs. setTextColor stores the color for future children and recolors the tracked ones.
 */
package syleVel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class AnimatedTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public int textColor;

    public List<TextView> textViews;

    public final List<TextView> getViewList() {
        return this.textViews;
    }

    public final void setViewList(List<TextView> list) {
        this.textViews = list;
    }

    @Override
    public View makeView() {
        // setFactory in the constructor already calls makeView, and the list has no initializer,
        // so it is created here on first use.
        if (null == this.textViews) {
            this.setViewList(new ArrayList<>());
        }

        TextView view = new TextView(this.getContext());
        view.setTextSize(16.0F);
        view.setGravity(48);
        view.setLineSpacing(1.5F, 1.5F);
        view.getPaint().setFakeBoldText(true);
        view.setTextColor(this.textColor);
        view.setLines(5);
        List<TextView> list = this.getViewList();
        if (list != null)
            list.add(view);

        return view;
    }

    /**
     * Only views made by makeView are in the list; while the list is null no child exists yet, so
     * only the stored color changes.
     */
    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        if (null != this.textViews) {
            Iterator<TextView> iterator = this.textViews.iterator();

            while(iterator.hasNext()) {
                TextView view = iterator.next();
                view.setTextColor(textColor);
            }
        }

    }

    public AnimatedTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before setFactory runs, so the children created during registration start with this
        // default color.
        this.textColor = -65536;
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        Animation inAnim = AnimationUtils.loadAnimation(context, 2130772040);
        inAnim.setFillAfter(true);
        inAnim.setInterpolator(interpolator);
        interpolator = new AccelerateInterpolator();
        Animation outAnim = AnimationUtils.loadAnimation(context, 2130772041);
        outAnim.setFillAfter(true);
        outAnim.setInterpolator(interpolator);
        this.setInAnimation(inAnim);
        this.setOutAnimation(outAnim);
        // Registering the factory last makes the switcher create its children now, after the color
        // and animations above are in place.
        this.setFactory(this);
        new LinkedHashMap<>();
    }
}
