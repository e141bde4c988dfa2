// Stand-in for uCrop (here app.net.client.AppState; its options as AppState.Companion), which no registry here serves: no crop screen is shown; the photo is copied as it is to the destination and handed back to the fragment as the crop result (the aspect ratio and colours are kept only).
package app.net.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

import app.cache.api.core.ads.RequestBuilder;

public final class AppState {
    private final Uri source;
    private final Uri destination;
    private Companion style;

    private AppState(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** A crop of the photo at source into destination. */
    public static AppState handler(Uri source, Uri destination) {
        return new AppState(source, destination);
    }

    public void setStyle(Companion style) {
        this.style = style;
    }

    /** Writes the photo to the destination and answers the fragment's onActivityResult with requestCode. */
    @SuppressWarnings("deprecation")
    public void launch(Activity activity, Fragment fragment, int requestCode) {
        boolean copied = false;
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = activity.getContentResolver().openOutputStream(destination)) {
            if (in != null && out != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                copied = true;
            }
        } catch (Exception e) {
            copied = false;
        }
        Intent data = new Intent();
        if (copied) {
            data.putExtra(RequestBuilder.EXTRA_OUTPUT_URI, destination);
        }
        // uCrop opens its crop screen and answers later; here onActivityResult is called at once
        // from inside launch, with RESULT_CANCELED when the copy failed.
        fragment.onActivityResult(requestCode, copied ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** The crop screen's options. */
    public static final class Companion {
        public boolean cancelable;
        public boolean touchOutside;
        public boolean fullScreen;
        public float aspectX;
        public float aspectY;
        public int statusColor;
        public int navColor;
        public int backgroundColor;

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setTouchOutside(boolean touchOutside) {
            this.touchOutside = touchOutside;
        }

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public void setAspectRatio(float x, float y) {
            this.aspectX = x;
            this.aspectY = y;
        }

        public void setStatusColor(int statusColor) {
            this.statusColor = statusColor;
        }

        public void setNavColor(int navColor) {
            this.navColor = navColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }
}
