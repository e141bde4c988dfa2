package app.net.interceptors;

import android.content.Context;

/**
 * A request whose answer comes as a versioned, checksummed and compressed body (read by
 * net.jalvovia.convert.CachedBodyParser): the version byte it expects, the compression method,
 * and the key under which transfer rates are kept.
 */
public abstract class CompressedBodyInterceptor extends RequestInterceptor {

    public final Context context;

    public CompressedBodyInterceptor(Context context) {
        // Keeps the application context, so holding the interceptor never holds an Activity.
        this.context = context.getApplicationContext();
    }

    /** The body format version this request understands. */
    public abstract byte getVersion();

    /** The compression method of the payload (see app.net.app.DecodingStream). */
    public abstract byte getMethod();

    public Context getContext() {
        return context;
    }

    /** Key under which this request's transfer rates are recorded: its name. */
    public Object getCacheKey() {
        return getName();
    }
}
