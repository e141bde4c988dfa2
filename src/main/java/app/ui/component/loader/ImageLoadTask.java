/*
 * Loads a drawable for an Analytics model off the main thread through Photo.loader and sets it on
 * an ImageView afterwards. The view and its context are held weakly, so a view that is gone by the
 * time the load ends is skipped, and a cancelled task never touches it. loadImage starts the work,
 * and as an AsyncTask it can run only once.
 */
package app.ui.component.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.common.Facing.Analytics;
import app.ui.dialog.Photo;

public final class ImageLoadTask extends AsyncTask<Analytics, Void, Drawable> {
    public final WeakReference<ImageView> imageViewRef;
    public final WeakReference<Context> contextRef;

    public final void loadImage(Analytics model) {
        this.execute(new Analytics[]{model});
    }

    public final void cancelLoad() {
        this.cancel(true);
    }

    public void onPostExecute(Drawable resultDrawable) {
        if (!this.isCancelled() && resultDrawable != null) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageDrawable(resultDrawable);
            }
        }

    }

    public Drawable doInBackground(Analytics... params) {
        Drawable result = null;
        Context context = contextRef.get();
        if (context != null && !this.isCancelled()) {
            // Only the first model passed is loaded.
            result = Photo.loader
                    .get()
                    .load(params[0], context);
        }
        return result;
    }

    public ImageLoadTask(ImageView imageView) {
        this.imageViewRef = new WeakReference<ImageView>(imageView);
        this.contextRef = new WeakReference<Context>(imageView.getContext());
    }
}
