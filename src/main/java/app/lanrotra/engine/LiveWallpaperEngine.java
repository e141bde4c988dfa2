/*
 * Draws a static live wallpaper frame: a background bitmap stretched over the canvas, an overlay
 * bitmap in the lower middle of the screen, and two centred lines of white text. onSurfaceCreated
 * decodes both bitmaps, and when the overlay loads, computeLayout places the overlay and moves the
 * text above it. drawFrame paints everything on one locked canvas, and the engine calls it only
 * through refresh when it becomes visible. onSurfaceDestroyed logs a one-time event and recycles
 * the bitmaps; drawFrame tolerates this by skipping null bitmaps.
 */
package app.lanrotra.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import app.data.local.prefs.KeyValueStore;
import app.wallpaper.R;
import app.core.stats.report.EventTracker;
import app.media.store.cache.ScreenUtils;
import app.wallpaper.live.engine.SurfaceEngineBase;
import app.media.store.cache.DensityConverter;
import app.core.internal.AppUtils;

public final class LiveWallpaperEngine extends SurfaceEngineBase {

    public final Paint titlePaint;
    public final Paint subtitlePaint;
    public final String titleText;
    public final String subtitleText;
    /**
     * titleY and subtitleY are the vertical centres of the two text lines, not their baselines;
     * they start at 100 dp and 140 dp, and computeLayout replaces both once the overlay decodes.
     */
    public float titleY;
    public float subtitleY;
    public Bitmap background;
    public Bitmap overlay;
    public final Paint bitmapPaint;

    /**
     * Screen size from ScreenUtils is used only for the overlay layout; the background is drawn
     * into screenRect, which is sized from the canvas instead.
     */
    public final float screenWidth;
    public final float screenHeight;
    /**
     * Spans the whole decoded background, so drawFrame stretches the entire image onto screenRect.
     */
    public final Rect backgroundSrcRect = new Rect();

    public final Rect overlayRect = new Rect();

    /**
     * Built lazily from the first locked canvas and kept after that; onSurfaceChanged does
     * nothing, so it is never resized.
     */
    public Rect screenRect;

    public LiveWallpaperEngine(SurfaceHolder holder) {
        super(holder);

        this.bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // Initialize paints
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        // Text sizes are converted from 28 sp and 14 sp; CENTER alignment makes the x passed to
        // drawText the middle of each line.
        titlePaint.setTextSize(DensityConverter.spToPx(AppUtils.INSTANCE.getContext(), 28));
        titlePaint.setColor(Color.parseColor("#ffffff"));
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setTextSize(DensityConverter.spToPx(AppUtils.INSTANCE.getContext(), 14));
        subtitlePaint.setColor(Color.parseColor("#ffffff"));
        subtitlePaint.setTextAlign(Paint.Align.CENTER);

        // Text content using string resources
        this.titleText = AppUtils.INSTANCE.getContext().getResources().getString(R.string.text_welcome_you_can_chill_now);
        this.subtitleText = AppUtils.INSTANCE.getContext().getResources().getString(R.string.text_enjoy_beautiful_landscape);

        // Set up text positioning
        this.titleY = DensityConverter.dpToPx(AppUtils.INSTANCE.getContext(), 100);
        this.subtitleY = DensityConverter.dpToPx(AppUtils.INSTANCE.getContext(), 140);

        // Initialize screen dimensions
        this.screenWidth = ScreenUtils.getScreenWidth(AppUtils.INSTANCE.getContext());
        this.screenHeight = ScreenUtils.getScreenHeight(AppUtils.INSTANCE.getContext());
    }

    @Override
    public void onSurfaceCreated(@NonNull SurfaceHolder holder) {
        // Load background image once
        background = BitmapFactory.decodeResource(
                AppUtils.INSTANCE.getContext().getResources(),
                R.drawable.bg_summerday_animation
        );

        overlay = BitmapFactory.decodeResource(
                AppUtils.INSTANCE.getContext().getResources(),
                R.drawable.ic_wallpaper_shape
        );

        // A failed decode leaves background null; drawFrame then skips it, and this rect stays
        // empty.
        if (background != null) {
            backgroundSrcRect.set(0, 0, background.getWidth(), background.getHeight());
        }

        // Without the overlay, the layout is not computed and the text keeps its constructor
        // positions.
        if (overlay != null) {
            computeLayout();
        }
    }

    @Override
    public void onSurfaceChanged(@NonNull SurfaceHolder holder) {

    }

    @Override
    public void onSurfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The flag makes the LanroTra event fire at most once per install: it is set only after a
        // successful log while the wallpaper is active.
        boolean wasEventTracked = KeyValueStore.getInstance().getBoolean("log_wallpaper_service", false);

        if (!wasEventTracked) {
            boolean isActive = WallpaperHelper.HELPER.isLiveWallpaperActive();
            if (isActive) {
                EventTracker.logEvent(
                        "LanroTra",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        String.valueOf(true),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        130814, // bit mask of the arguments left at their defaults
                        null
                );
                KeyValueStore.getInstance().putBoolean("log_wallpaper_service", true);
            }
        }

        // Recycle bitmaps
        if (background != null) {
            // Recycled bitmaps are set to null so drawFrame skips them until onSurfaceCreated
            // decodes new ones.
            background.recycle();
            background = null;
        }
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hiding draws nothing; only becoming visible triggers a frame.
        if (visible) refresh();
    }

    /**
     * Returns true only when the frame was posted while the surface was still valid. Each text
     * baseline is y + (bottom - top) / 2 - bottom, which centres the font's full height on y: with
     * top -30 and bottom 8 the baseline is y + 11, so the glyph box spans y - 19 to y + 19.
     */
    public final boolean drawFrame() {
        boolean success = false;
        SurfaceHolder holder = getHolder();
        Surface surface = holder.getSurface();
        // These early returns happen before lockCanvas, so there is no canvas to unlock on these
        // paths.
        if (surface == null || !surface.isValid()) return false;

        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return false;

        if (screenRect == null) {
            screenRect = new Rect(0,0, canvas.getWidth(), canvas.getHeight());
        }

        // Draw background image
        if (background != null) {
            canvas.drawBitmap(background, backgroundSrcRect, screenRect, bitmapPaint);
        }

        if (overlay != null) {
            // A null source rect draws the whole overlay scaled into overlayRect, which stays
            // empty until computeLayout runs.
            canvas.drawBitmap(overlay, null, overlayRect, bitmapPaint);
        }

        // Draw title text
        canvas.drawText(titleText,
                canvas.getWidth() / 2f, // center horizontally
                titleY + (titlePaint.getFontMetrics().bottom - titlePaint.getFontMetrics().top) / 2 - titlePaint.getFontMetrics().bottom,
                titlePaint);

        // Draw subtitle text
        canvas.drawText(subtitleText,
                canvas.getWidth() / 2f, // center horizontally
                subtitleY + (subtitlePaint.getFontMetrics().bottom - subtitlePaint.getFontMetrics().top) / 2 - subtitlePaint.getFontMetrics().bottom,
                subtitlePaint);

        // The surface is checked again because it can become invalid while the canvas is locked;
        // the canvas is still unlocked, and an invalid surface or a throwing unlock returns false.
        Surface surface1 = holder.getSurface();
        boolean surfaceValid = surface1 != null && surface1.isValid();
        try {
            holder.unlockCanvasAndPost(canvas);
            // The result depends on the validity sampled just before the unlock, not after it.
            success = surfaceValid;
        } catch (Throwable e) {
            success = false;
        }

        return success;
    }

    public void refresh() {
        // The drawFrame result is ignored, so a failed frame is not retried here.
        drawFrame();
    }

    public final void computeLayout() {
        // With a 1080 x 2400 screen the overlay is 561.6 x 1392 px, and left = 1080 * 0.48 / 2 =
        // 259.2, leaving a 0.24 margin on each side. If 80 dp is 220 px, top = 2400 - 1392 - 220 =
        // 788, so the overlay's bottom sits 80 dp above the screen edge.
        double overlayWidth = screenWidth * 0.52;
        double overlayHeight = screenHeight * 0.58;

        double left = screenWidth * 0.48 / 2;  // Centering overlay horizontally
        double top = screenHeight - overlayHeight - DensityConverter.dpToPx(
                AppUtils.INSTANCE.getContext(), 80f
        );

        // Casting truncates each edge on its own: in the example, right becomes (int) 820.8 = 820.
        overlayRect.set((int) left, (int) top, (int) (left + overlayWidth), (int) (top + overlayHeight));

        // The title centre sits at 60% of the space above the overlay (0.6 * 788 = 472.8 in the
        // example), and the subtitle sits 40 dp below it.
        titleY = (float) (top * 0.6);
        subtitleY = titleY + DensityConverter.dpToPx(AppUtils.INSTANCE.getContext(), 40);
    }

}
