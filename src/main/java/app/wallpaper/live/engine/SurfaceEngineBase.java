/*
 * Base for engines: it holds the SurfaceHolder passed at construction and declares the surface and
 * visibility callbacks that subclasses implement. onRelease is a no-op hook that subclasses may
 * override.
 */
package app.wallpaper.live.engine;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

public abstract class SurfaceEngineBase {

    public abstract void onSurfaceCreated(@NonNull SurfaceHolder holder);
    public abstract void onSurfaceChanged(@NonNull SurfaceHolder holder);
    public abstract void onSurfaceDestroyed(@NonNull SurfaceHolder holder);
    public abstract void onVisibilityChanged(boolean visible);
    public void onRelease(){}

    public final SurfaceHolder getHolder() {
        return holder;
    }

    public final SurfaceHolder holder;

    public SurfaceEngineBase(@NonNull SurfaceHolder holder) {
        super();
        this.holder = holder;
    }

}
