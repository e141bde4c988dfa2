package app.core.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hold-to-talk touch handling. Pressing calls onPress; sliding the finger up out of the touch area
 * switches to "release to cancel" and back (onAbortChanged with true / false); lifting the finger
 * calls onRelease, or onCancel when it was lifted in the cancel state or the touch was cancelled.
 * {@link #perform} ends the gesture once the result has been handled.
 */
public final class FragmentCropBinding implements View.OnTouchListener {
    private final Function0<Unit> onPress;
    private final Function0<Unit> onRelease;
    private final Function1<? super Boolean, Unit> onAbortChanged;
    private final Function0<Unit> onCancel;
    private final int slop;

    private boolean pressed;
    private boolean abort;

    public FragmentCropBinding(Context context, Function0<Unit> onPress, Function0<Unit> onRelease,
                               Function1<? super Boolean, Unit> onAbortChanged, Function0<Unit> onCancel) {
        this.onPress = onPress;
        this.onRelease = onRelease;
        this.onAbortChanged = onAbortChanged;
        this.onCancel = onCancel;
        this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                abort = false;
                onPress.invoke();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    boolean outside = event.getY() < -slop;
                    if (outside != abort) {
                        abort = outside;
                        onAbortChanged.invoke(abort);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    if (abort) {
                        onCancel.invoke();
                    } else {
                        onRelease.invoke();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    pressed = false;
                    onCancel.invoke();
                }
                return true;
            default:
                return false;
        }
    }

    /** Ends the current gesture: the next touch starts anew. */
    public void perform() {
        pressed = false;
        abort = false;
    }
}
