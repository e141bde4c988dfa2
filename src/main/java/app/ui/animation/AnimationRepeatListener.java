package app.ui.animation;

import android.view.animation.Animation;

/**
 * This class implements the animation listener methods
 * as no operations. We can then extend this class,
 * overriding only the event we are interested in.
 */
public class AnimationRepeatListener implements Animation.AnimationListener
{

    public AnimationRepeatListener()
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
