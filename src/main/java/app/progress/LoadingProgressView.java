package app.progress;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.camera.wallpaper.StringDecoder2;

public class LoadingProgressView extends FrameLayout {

    public ProgressBar progressBar;
    public View shimmerView;

    public boolean progressVisible;
    public boolean finishPending;
    public boolean trickling;

    public Runnable hideRunnable;

    public ObjectAnimator progressAnimator;
    public ObjectAnimator trickleAnimator;
    public ObjectAnimator shimmerAnimator;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setProgressBarVisible(boolean visible) {
        if (visible) {
            if (!progressVisible) {
                setVisibility(VISIBLE);
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            if (progressVisible) {
                setVisibility(GONE);
                setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            progressVisible = true;
        } else {
            progressVisible = false;
            cancelAnimations();
        }
    }

    public final void animateProgress(int progress, int duration) {
        if (progressBar == null) {
            return;
        }
        if (progress >= 100) {
            if (!finishPending) {
                finishPending = true;
                postDelayed(hideRunnable, 200);
            }
        } else if (progress > 80) {
            if (progressAnimator == null) {
                String encodedProperty = "ERhWMh8EGUo=";
                String property = StringDecoder2.lookup(encodedProperty);
                progressAnimator = ObjectAnimator.ofInt(progressBar, property, progress);
                progressAnimator.setDuration(duration);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
            } else {
                progressAnimator.cancel();
                progressAnimator.setIntValues(progress);
            }
            progressAnimator.start();
        } else {
            if (finishPending) {
                removeCallbacks(hideRunnable);
                finishPending = false;
            }
            trickleProgress(false);
        }
    }

    protected LoadingProgressView(Context context) {
		super(context);
	}

	public final void setProgress(int progress) {
        animateProgress(progress, 200);
    }

    public void cancelHide() {
        finishPending = false;
        removeCallbacks(hideRunnable);
    }

    public final void cancelAnimations() {
        try {
            if (trickleAnimator != null) {
                trickleAnimator.end();
                trickling = false;
            }
            if (progressAnimator != null) {
                progressAnimator.end();
            }
            if (shimmerAnimator != null) {
                shimmerAnimator.end();
                if (shimmerView != null) {
                    shimmerView.clearAnimation();
                }
            }
            this.clearAnimation();
        } catch (Exception e) {
        }
    }

    public final void startShimmer() {
        if (shimmerView == null) {
            return;
        }
        try {
            if (shimmerAnimator == null) {
                String property = StringDecoder2.lookup("");
                DisplayMetrics screenMetrics = this.getResources().getDisplayMetrics();
                int effectiveWidth = screenMetrics.widthPixels;
                shimmerAnimator = ObjectAnimator.ofFloat(shimmerView, property, effectiveWidth / 5, effectiveWidth);
                shimmerAnimator.setDuration(900);
                shimmerAnimator.setInterpolator(new AccelerateInterpolator());
                shimmerAnimator.setRepeatMode(ValueAnimator.RESTART);
                shimmerAnimator.setRepeatCount(100);
                shimmerAnimator.setStartDelay(100);
                shimmerAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (shimmerView != null) {
                            shimmerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            } else {
                shimmerAnimator.cancel();
            }
            shimmerAnimator.start();
        } catch (Exception e) {
        }
    }

    public final void trickleProgress(boolean force) {
        if (progressBar == null) {
            return;
        }
        if (!force && trickling) {
            return;
        }
        if (trickleAnimator == null) {
            String property = StringDecoder2.lookup("");
            trickleAnimator = ObjectAnimator.ofInt(progressBar, property, 0, 80);
            trickleAnimator.setDuration(1000);
            trickleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            trickleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    startShimmer();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                	trickling = false;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        trickling = true;
        trickleAnimator.start();
    }


}
