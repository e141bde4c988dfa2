package app.net.interceptors;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.net.RequestManager;

/**
 * One API request as RequestManager runs it: its url, body and headers, and the interceptor the
 * request's client calls. A subclass names the request and supplies its url and body.
 */
public abstract class RequestInterceptor implements Interceptor {

    /**
     * Set by RequestManager's constructor, and the last manager built with this interceptor
     * replaces earlier ones.
     */
    public RequestManager<?> host;
    private boolean pending;

    /** Name of the request, for logs. */
    public abstract String getName();

    /** The request's full url. */
    public abstract HttpUrl getHttpUrl() throws Exception;

    /** Puts the body (or the method without one) on the request. */
    public abstract void attachBody(Request.Builder builder) throws Exception;

    public void setHost(RequestManager<?> host) {
        this.host = host;
    }

    /** Builds the body before the request is made; nothing to build by default. */
    public void prepareBody() throws Exception {
        pending = true;
    }

    /** Extra text for the User-Agent; none by default. */
    public String getTag() {
        return null;
    }

    /** Clears the state of the previous attempt. */
    public void reset() {
    }

    /** Adds the request's own headers; none by default. */
    public void applyTo(Context context, Request.Builder builder) {
    }

    /** Whether the request has been prepared and not yet answered. */
    public boolean isPending() {
        return pending;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } finally {
            pending = false;
        }
    }
}
