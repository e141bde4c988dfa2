/*
 * Wraps a Lottie animation view so that each finished animation is replayed after a delay, once an
 * interrupt wait time has been set. Setting the wait time creates the handler that the end
 * listener posts to, and until then the listener does nothing. Detaching from the window removes
 * the listeners, any pending replay and the handler, then cancels the animation. Loading failures
 * and exceptions thrown by play or resume are ignored.
 */
package syleVel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public class AutoPlayView extends LottieAnimationView {

    /* 监听滚动播放动画变化, 动画结束后延迟重新播放 */
    public Animator.AnimatorListener animationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The handler stays null until setInterruptWaitTime runs; removing before posting
            // keeps at most one replay pending.
            if (handler != null) {
                handler.removeCallbacks(autoPlayRunnable);
                handler.postDelayed(autoPlayRunnable, interruptWaitTime);
            }
        }
    };

    public int interruptWaitTime;

    public Handler handler;

    public Runnable autoPlayRunnable;

    public AutoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A method reference to the overridden playAnimation, so delayed replays also go through
        // its exception guard.
        this.autoPlayRunnable = this::playAnimation;
        setSafeMode(true);
        addAnimatorListener(animationListener);
        setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable s) {
                /* 忽略加载失败 */
            }
        });
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllAnimatorListeners();
        this.animationListener = null;
        if (null != handler) {
            handler.removeCallbacks(autoPlayRunnable);
            handler = null;
        }

        autoPlayRunnable = null;
        cancelAnimation();
    }

    public void setInterruptWaitTime(int time) {
        this.interruptWaitTime = time;
        // Created once on the first call and then reused; the no-argument Handler binds to the
        // calling thread's looper, and a new time applies from the next animation end.
        if (null == this.handler){
            this.handler = new Handler();
        }
    }

    /*下面的函数, 重写方法的作用是为了try-catch不处理异常的时候的奔溃*/
    @Override
    public void resumeAnimation() {
        try {
            super.resumeAnimation();
        }catch (Exception ignored){ }
    }

    @Override
    public void playAnimation() {
        try {
            super.playAnimation();
        }catch (Exception ignored){ }
    }
}
