/*
 * Stacks a CameraX preview, a grid overlay and a small focus marker in one frame, and turns
 * touches into tap-to-focus and pinch-to-zoom. onTouchEvent hands every event to three detectors:
 * a scale detector that multiplies the current zoom ratio, one tap detector that moves, animates
 * and later hides the marker, and a second tap detector that starts autofocus at the tapped point.
 * The camera is handed in later through setCamera$camerax_release. Until then the zoom and focus
 * listeners return false and do nothing, though the marker still appears on taps.
 * getSurfaceProvider$camerax_release exposes the preview surface so a Preview use case can render
 * into it.
 */
package syleVel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;

import app.common.util.screen.StatusItem;

import app.camerax.ui.FocusMarkerBinding;
import cameraview.capture.grid.mode.Analytics;
import cameraview.capture.grid.view.AppContext;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CameraView extends FrameLayout {
    /**
     * Null until setCamera$camerax_release is called. The gesture listeners read it at event time,
     * so a newly set camera takes effect on the next gesture.
     */
    public Camera mCamera;

    public final PreviewView mPreviewView;
    public final AppContext gridLines;
    public final FocusMarkerBinding mFocusMarkerBinding;

    public GestureDetector mFocusMarkerDetector;
    public GestureDetector mFocusDetector;
    public ScaleGestureDetector mZoomDetector;

    /**
     * Static accessors through which the anonymous gesture listeners in the constructor reach this
     * view's fields.
     */
    public static final FocusMarkerBinding access$getMFocusMarkerBinding$p(CameraView cameraView) {
        return cameraView.mFocusMarkerBinding;
    }

    public static final Camera access$getMCamera$p(CameraView cameraView) {
        return cameraView.mCamera;
    }

    public static final PreviewView access$getMPreviewView$p(CameraView cameraView) {
        return cameraView.mPreviewView;
    }

    /**
     * Grid settings are kept by the gridLines overlay, not by this view. A null grid mode from the
     * overlay makes this getter throw.
     */
    public final Analytics getGrid() {
        final Analytics gridMode = this.gridLines.getGridMode();
        Intrinsics.checkNotNullExpressionValue(gridMode, "mGridLinesLayout.gridMode");
        return gridMode;
    }

    public final void setGrid(final Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "gridMode");
        this.gridLines.setGridMode(analytics);
    }

    public final int getGridColor() {
        return this.gridLines.getGridColor();
    }

    public final void setGridColor(@ColorInt final int gridColor) {
        this.gridLines.setGridColor(gridColor);
    }

    public final Preview.SurfaceProvider getSurfaceProvider$camerax_release() {
        final Preview.SurfaceProvider getSurfaceProvider = this.mPreviewView.getSurfaceProvider();
        Intrinsics.checkNotNullExpressionValue(getSurfaceProvider, "mPreviewView.surfaceProvider");
        return getSurfaceProvider;
    }

    /**
     * Accepts null, which puts the focus and zoom gestures back into their no-op state.
     */
    public final void setCamera$camerax_release(final Camera mCamera) {
        this.mCamera = mCamera;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Every event reaches all three detectors, whatever the others report. A single tap
        // therefore both shows the marker and starts focusing. Returning true keeps the move and
        // up events of each gesture coming to this view.
        super.onTouchEvent(motionEvent);
        this.mZoomDetector.onTouchEvent(motionEvent);
        this.mFocusMarkerDetector.onTouchEvent(motionEvent);
        this.mFocusDetector.onTouchEvent(motionEvent);
        return true;
    }

    // Bit 2 of the mask drops the attribute set, bits 4 and 8 the style attribute and resource.
    public CameraView(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes, final int mask, final DefaultConstructorMarker marker) {
        // Example: mask 12 (4 | 8) keeps the attribute set and zeroes both defStyleAttr and
        // defStyleRes.
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public CameraView(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        mPreviewView = new PreviewView(context);
        gridLines = new AppContext(context);
        FocusMarkerBinding mFocusMarkerBinding = FocusMarkerBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(mFocusMarkerBinding, "inflate(LayoutInflater.from(context))");
        this.mFocusMarkerBinding = mFocusMarkerBinding;
        // Children draw in the order they are added, so the grid lies over the preview and the
        // marker over both. A size of -1 is MATCH_PARENT.
        this.addView(mPreviewView, -1, -1);
        this.addView(gridLines, -1, -1);
        // The marker is a fixed 50 dp square, converted to pixels.
        this.addView(this.mFocusMarkerBinding.getRoot(), StatusItem.dpToPx(50.f), StatusItem.dpToPx(50.f));
        final View root = this.mFocusMarkerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mFocusMarkerBinding.root");
        // 8 is View.GONE, so the marker stays hidden until the first tap.
        root.setVisibility(8);
        mFocusMarkerDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Posted by onSingleTapUp to hide the marker once its animation ends.
            public static final void hideFocusMarker(CameraView this$0) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final View root = CameraView.access$getMFocusMarkerBinding$p(this$0).getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "mFocusMarkerBinding.root");
                root.setVisibility(8);
            }

            @Override
            public boolean onSingleTapUp(final MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                // Builds new FrameLayout params from a copy of the marker's current ones, so that
                // margins can be set on them. The top-left corner goes 60 px up and left of the
                // tap. For example, a tap at (300, 400) puts the corner at (240, 340).
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CameraView.access$getMFocusMarkerBinding$p(CameraView.this).getRoot()
                        .getLayoutParams());
                params.setMargins((int) motionEvent.getX() - 60, (int) motionEvent.getY() - 60, 0, 0);
                CameraView.access$getMFocusMarkerBinding$p(CameraView.this).getRoot().setLayoutParams(params);
                final View markerRoot = CameraView.access$getMFocusMarkerBinding$p(CameraView.this).getRoot();
                Intrinsics.checkNotNullExpressionValue(markerRoot, "mFocusMarkerBinding.root");
                markerRoot.setVisibility(0);
                // Shrinks from 3x to 1x around the marker's own centre (pivot type 1 is
                // RELATIVE_TO_SELF, at 0.5, 0.5) over 800 ms.
                final ScaleAnimation animation = new ScaleAnimation(3.0F, 1.0F, 3.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                animation.setDuration(800L);
                CameraView.access$getMFocusMarkerBinding$p(CameraView.this).getRoot().startAnimation(animation);
                final FrameLayout markerFrame = CameraView.access$getMFocusMarkerBinding$p(CameraView.this).getRoot();
                final CameraView cameraView = CameraView.this;
                // The hide runs after the same 800 ms as the animation. Each tap posts its own
                // hide.
                markerFrame.postDelayed(() -> hideFocusMarker(cameraView), 800L);
                return true;
            }

            @Override
            public boolean onDown(final MotionEvent motionEvent) {
                return true;
            }
        });
        mFocusDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(final MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                final Camera mCamera = CameraView.access$getMCamera$p(CameraView.this);
                // Without a camera, no focus is attempted.
                if (mCamera == null) return false;
                // The PreviewView's factory maps view coordinates into camera coordinates, taking
                // the preview's scaling and rotation into account.
                final MeteringPoint createPoint = CameraView.access$getMPreviewView$p(CameraView.this).getMeteringPointFactory().createPoint(motionEvent.getX(), motionEvent.getY());
                Intrinsics.checkNotNullExpressionValue(createPoint, "factory.createPoint(event.x, event.y)");
                final CameraControl cameraControl = mCamera.getCameraControl();
                // Flag 1 is FocusMeteringAction.FLAG_AF, so only autofocus is metered at this
                // point, not exposure or white balance.
                final FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(createPoint, 1);
                // Keeps focus locked on the point rather than letting CameraX cancel it after its
                // default timeout.
                builder.disableAutoCancel();
                final Unit unit = Unit.INSTANCE;
                cameraControl.startFocusAndMetering(builder.build());
                return true;
            }

            @Override
            public boolean onDown(final MotionEvent motionEvent) {
                return true;
            }
        });
        mZoomDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                final Camera mCamera = CameraView.access$getMCamera$p(CameraView.this);
                if (mCamera == null) return false;
                // The zoom state LiveData may have no value yet, before the camera reports one. In
                // that case the pinch is ignored.
                final ZoomState zoomState = (ZoomState)mCamera.getCameraInfo().getZoomState().getValue();
                Float zoomRatio;
                if (zoomState == null) zoomRatio = null;
                else zoomRatio = zoomState.getZoomRatio();
                if (zoomRatio == null) return false;
                // Zoom scales by each incremental pinch factor. For example, a ratio of 2.0 and a
                // factor of 1.1 gives 2.2. There is no clamping here, and the future returned by
                // setZoomRatio is not awaited.
                final float n = zoomRatio * scaleGestureDetector.getScaleFactor();
                mCamera.getCameraControl().setZoomRatio(n);
                return true;
            }
        });
    }

    public CameraView(final Context context, final AttributeSet set) {
        // Mask 12 drops the style attribute and style resource and keeps the attribute set.
        this(context, set, 0, 0, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
