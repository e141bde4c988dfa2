/*
 * Shows a press-to-talk recording panel made of a touch area, a dismissible overlay and two
 * looping animations, one for recording and one for cancelling. Touches on the touch area go to a
 * FragmentCropBinding built in setupGestures, whose callbacks start recording, swap between the
 * two animations, or reset the panel and stop the SpeechRecognizerHelper. Recognizer results
 * posted through bindCallback travel through a MutableLiveData to handleSpeechResult, which hands
 * the text to speechResultCallback and then resets the panel. The view fields must be assigned
 * before setupGestures runs, because the touch listener and its callbacks read them.
 */
package syleVel;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;

import app.download.internal.core.manager.PermissionUtils;
import app.core.gesture.FragmentCropBinding;
import app.core.helper.SpeechRecognizerHelper;
import app.install.dialog.AdAvailability;
import app.install.dialog.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SpeechRecordView extends FrameLayout {

    public final View touchArea;
    public final View overlay;
    public final AutoPlayView recordAnimation;
    public final AutoPlayView cancelAnimation;

    /**
     * Stays null when getContext() returns null in setupGestures; handleSpeechResult checks for
     * that before calling perform.
     */
    public FragmentCropBinding gestureDetector;

    public SpeechRecognizerHelper speechRecognizer;
    /**
     * Receives recognized text with a trailing "。" added; when null, results are dropped and only
     * the panel reset happens.
     */
    public Function1<? super String, Unit> speechResultCallback;

    public SpeechRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public SpeechRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SpeechRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflated without a parent, so the layout root's layout_ attributes are dropped and
        // addView gives it default FrameLayout parameters.
        addView(LayoutInflater.from(context)
                .inflate(2131559400, null, false));

        touchArea = findViewById(2131363230);
        overlay = findViewById(2131363231);
        // Both the overlay and this second view close the overlay; the boolean from hideOverlay is
        // ignored here.
        overlay.setOnClickListener(view -> hideOverlay());
        findViewById(2131361908).setOnClickListener(view -> hideOverlay());

        recordAnimation = (AutoPlayView) findViewById(2131363053);
        // The empty listener makes the animation clickable, so taps on it are consumed instead of
        // reaching views beneath it.
        recordAnimation.setOnClickListener(view -> {});
        // Both animations loop until resetAnimations cancels them.
        recordAnimation.setRepeatCount(ValueAnimator.INFINITE);
        recordAnimation.setRepeatMode(ValueAnimator.RESTART);
        recordAnimation.setImageAssetsFolder("lottie/recording/images");
        recordAnimation.setAnimation("lottie/recording/data.json");

        cancelAnimation = (AutoPlayView) findViewById(2131363052);
        cancelAnimation.setRepeatCount(ValueAnimator.INFINITE);
        cancelAnimation.setRepeatMode(ValueAnimator.RESTART);
        cancelAnimation.setImageAssetsFolder("lottie/recording_cancel/images");
        cancelAnimation.setAnimation("lottie/recording_cancel/data.json");

        // Must come after the view lookups above, since setupGestures attaches its listener to
        // touchArea and its callbacks use both animations.
        setupGestures();

        speechRecognizer = new SpeechRecognizerHelper(context);

        // Posting through LiveData lets the recognizer callback run on any thread while
        // handleSpeechResult runs on the main thread.
        MutableLiveData speechResult = new MutableLiveData();

        // Only a FragmentActivity context gets an observer; with any other context posted results
        // are never delivered.
        if (context instanceof FragmentActivity) {
            LifecycleOwner owner = (LifecycleOwner) context;
            speechResult.observe(owner, result -> handleSpeechResult((String) result));
        }

        new LinkedHashMap<>();

        SpeechRecognizerHelper callbackHandler = speechRecognizer;
        if (callbackHandler != null) {
            callbackHandler.bindCallback(
                new Function3() {
                // Only values whose first argument is false are posted; a newer post replaces one
                // that has not yet reached the observer.
                public final void onResult(boolean isFinal, String debugInfo, String value) {
                    if (!isFinal) {
                        speechResult.postValue(value);
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    onResult((Boolean) p1, (String) p2, (String) p3);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    // ===== Lifecycle / visibility handling =====

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRecognizer();          // always stop when the view is removed
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            // Read before resetAnimations, because resetting cancels the animation and isAnimating
            // would then report false.
            boolean wasRecording = recordAnimation.isAnimating();
            resetAnimations();
            // Only an interrupted recording stops the recognizer and shows the toast; hiding an
            // idle panel just clears the animations.
            if (wasRecording) {
                resetAnimations();
                stopRecognizer();
                Context context = getContext();
                if (context != null) {
                    ToastUtils.showCenteredRes(context, 2131887193);
                }
            }
        }
    }

    public final Function1<String, Unit> getSpeechResultCallback() {
        return (Function1<String, Unit>) speechResultCallback;
    }

    public final void setSpeechResultCallback(Function1<? super String, Unit> callback) {
        speechResultCallback = (Function1<? super String, Unit>) callback;
    }

    // ===== Views / animations =====

    /**
     * Checks RECORD_AUDIO; calls PermissionActivity.start if missing.
     * Returns true if permission is already granted.
     */
    public final boolean hasRecordAudioPermission() {
        Context context = getContext();
        if (context == null) {
            return false;
        }

        if (PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            return true;
        }

        // Returns false even after opening the permission screen, so the press that asked for
        // permission does not start recording; the user has to press again once it is granted.
        PermissionActivity.start(context, 5, "");

        return false;
    }

    public final void stopRecognizer() {
        SpeechRecognizerHelper recognizer = speechRecognizer;
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    /**
     * Returns true if overlay was previously hidden and is now visible.
     */
    public final boolean showOverlay() {
        if (overlay.getVisibility() != VISIBLE) {
            overlay.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Returns true if overlay was previously visible and is now hidden.
     */
    public final boolean hideOverlay() {
        if (overlay.getVisibility() == VISIBLE) {
            overlay.setVisibility(GONE);
            return true;
        }
        return false;
    }

    public final void cancelRecognition() {
        SpeechRecognizerHelper recognizer = speechRecognizer;
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    // ===== Gesture handling =====

    public final void setupGestures() {
        Context context = getContext();
        Context ctx = context;
        if (ctx != null) {
            // FragmentCropBinding receives four callbacks in this order: start recording, reset
            // animations, switch between the two animations, and reset plus stop the recognizer.
            gestureDetector = new FragmentCropBinding(ctx,
                new Function0() {
                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    // Same AdAvailability gate as ToolbarView.onClick; when it refuses, no
                    // permission check or recording happens.
                    if (!AdAvailability.isAllowed()) {
                        return;
                    }

                    if (hasRecordAudioPermission()) {
                        startRecording();
                        cancelRecognition();
                    }
                }
            },
                new Function0() {
                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    resetAnimations();
                }
            },
                new Function1() {
                @Override
                public Object invoke(Object p1) {
                    applyVisibility((Boolean) p1);
                    return Unit.INSTANCE;
                }

                // true shows the cancel animation in place of the recording one, false the
                // reverse; both keep playing because startRecording started both.
                public final void applyVisibility(boolean abort) {
                    if (abort) {
                        cancelAnimation.setVisibility(VISIBLE);
                        recordAnimation.setVisibility(GONE);
                    } else {
                        cancelAnimation.setVisibility(GONE);
                        recordAnimation.setVisibility(VISIBLE);
                    }
                }
            },
                new Function0() {
                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    resetAnimations();
                    // Unlike the second callback, this one also stops the recognizer.
                    stopRecognizer();
                }
            });
        }
        // With a null context gestureDetector stays null, so the touch area gets no touch
        // listener.
        touchArea.setOnTouchListener(gestureDetector);
    }

    // ===== Speech callbacks =====

    public final void resetAnimations() {
        // Leaves both animations hidden and stopped, which startRecording's guard treats as not
        // recording.
        recordAnimation.cancelAnimation();
        recordAnimation.setVisibility(GONE);
        cancelAnimation.setVisibility(GONE);
        recordAnimation.cancelAnimation();
        cancelAnimation.cancelAnimation();
    }

    public final void handleSpeechResult(String text) {
        // For "hello" the last character is "o", so "hello。" is delivered; "好。" already ends with
        // "。" and is passed unchanged.
        if (text != null && text.length() > 0) {
            String last = text.substring(text.length() - 1, text.length());
            
            if(! "。".equals(last))
            {
                text = text + "。";
            }
            
            Function1<? super String, Unit> callback = speechResultCallback;
            if (callback != null) {
                callback.invoke(text);
            }
        }

        // Runs for null or empty text too, so each delivered result ends the recording state and
        // shows the toast.
        resetAnimations();
        Context context = getContext();
        if (context != null) {
            ToastUtils.showCenteredRes(context, 2131887193);
        }

        FragmentCropBinding detector = gestureDetector;
        if (detector != null) {
            detector.perform();
        }
    }
    
    public final void startRecording() {
        // Restarts only when the recording animation is hidden or stopped, so repeated start
        // callbacks do not restart playback.
        if (recordAnimation.getVisibility() != VISIBLE || !recordAnimation.isAnimating()) {
            recordAnimation.setVisibility(VISIBLE);
            cancelAnimation.setVisibility(GONE);
            hideOverlay();
            recordAnimation.playAnimation();
            // The cancel animation starts while hidden, so when the third gesture callback reveals
            // it, it is already running.
            cancelAnimation.playAnimation();
        }
    }
    
 }
