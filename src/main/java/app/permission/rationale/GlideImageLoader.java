package app.permission.rationale;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.media.core.lib.engine.AdCallback;
import app.media.core.lib.utils.Analytics;

public class GlideImageLoader implements AdCallback {
    public static GlideImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private GlideImageLoader() {
    }

    @Override
    public void load2(Context v, String url, ImageView iv) {
        if (!Analytics.isAvailable(v)) {
            return;
        }
        Glide.with(v).load(url).into(iv);
    }

    @Override
    public void pauseRequests2(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadThumbnail(Context v, String url, ImageView iv) {
        if (!Analytics.isAvailable(v)) {
            return;
        }
        Glide.with(v)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.bn_avd_show_chart)
                .into(iv);
    }

    @Override
    public void loadCropped(Context v, String url, ImageView iv) {
        if (!Analytics.isAvailable(v)) {
            return;
        }
        Glide.with(v)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop())
                .placeholder(R.drawable.bn_avd_show_chart)
                .into(iv);
    }

    @Override
    public void loadResized(Context receiver, ImageView iv, String url, int width, int height) {
        if (!Analytics.isAvailable(receiver)) {
            return;
        }
        Glide.with(receiver)
                .load(url)
                .override(width, height)
                .into(iv);
    }

    @Override
    public void resumeRequests2(Context context) {
        if (!Analytics.isAvailable(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    public static final class InstanceHolder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }
}
