package app.http.core.client;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.camera.wallpaper.LookupHelper;
import app.media.store.cache.ScreenUtils;
import app.http.core.callback.Call2;
import app.http.core.callback.HttpRequestBuilder;
import app.http.core.callback.RequestResponseFilter;
import app.http.core.callback.ResponseParser;
import app.http.core.callback.ResultCallback;
import app.core.stats.report.EventTracker;
import app.http.core.SafeDns;

public class OkHttpCall extends AppContext<RequestBody> {
    public final Charset charset;
    public Handler handler;
    public Context context;
    public OkHttpClient client;
    /**
     * Counts up from 0 over this object's life and is never reset, so at most one timeout retry is
     * ever made.
     */
    public AtomicInteger retryCount;
    /**
     * Keyed by URL path only, so a later call to the same path replaces the earlier entry. Weak
     * references let finished calls be collected.
     */
    public static HashMap<String, WeakReference<Call>> pendingCalls;
    public Facing<RequestBody> request;
    
    static {
        LookupHelper.lookup("");
    }
    
    public OkHttpCall(Context hostContext) {
    
        super();
        charset = Charset.forName(LookupHelper.lookup(""));
        retryCount = new AtomicInteger(0);
        // Uses the application context, so the call does not hold the caller's activity.
        context = hostContext.getApplicationContext();
        // Connects within 10 s and allows 30 s for each read or write.
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new SafeDns())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain)
                    throws IOException {
                    
                        // Filters run in list order, and each may replace the request; a null
                        // return keeps the previous one.
                        Request mRequest = chain.request();
                        if ((OkHttpCall.this.request != null)
                            && (OkHttpCall.this.request.filters != null)) {
                            Response proceeded = null;
                            try {
                                for (RequestResponseFilter requestFilter : OkHttpCall.this.request.filters) {
                                    Request tmp = (Request) requestFilter
                                            .filterRequest(mRequest);
                                    if (tmp != null) {
                                        mRequest = tmp;
                                    }
                                }
                                // The first response is kept, so a later filter error returns it
                                // instead of calling the server again.
                                Response response = proceeded = chain.proceed(mRequest);
                                // Every filter sees the same response object.
                                for (RequestResponseFilter responseFilter : OkHttpCall.this.request.filters) {
                                    responseFilter.filterResponse(response);
                                }
                                // Filters are cleared after one response, so a second execute on
                                // this object runs without them.
                                OkHttpCall.this.request.filters.clear();
                                return response;
                            } catch (SocketTimeoutException e) {
                                // on timeout, retry while the shared retry counter allows it
                                while ((OkHttpCall.this.retryCount
                                        .getAndAdd(1)) < 1) {
                                    // getAndAdd returns the old value: with the counter at 0 one
                                    // retry is made; at 1 or more there is none.
                                    try {
                                        Response response = proceeded = chain
                                                .proceed(mRequest);
                                        for (RequestResponseFilter responseFilter : OkHttpCall.this.request.filters) {
                                            responseFilter
                                                    .filterResponse(response);
                                        }
                                        OkHttpCall.this.request.filters
                                                .clear();
                                        return response;
                                    } catch (SocketTimeoutException ex) {
                                        // A second timeout goes round the loop, where the counter
                                        // now refuses, so a plain proceed follows.
                                        continue;
                                    } catch (Exception e2) {
                                        // On any other error, the response already received is
                                        // kept; otherwise one more attempt is made without
                                        // filters.
                                        if (proceeded != null) {
                                            return proceeded;
                                        }
                                        return chain.proceed(mRequest);
                                    }
                                }
                            } catch (Exception e) {
                                // A filter or network error before any response falls through to a
                                // plain proceed without filters.
                                if (proceeded != null) {
                                    return proceeded;
                                }
                            }
                            // Runs no filters. Its exceptions leave intercept and reach OkHttp's
                            // failure path.
                            return chain.proceed(mRequest);
                            
                        }
                        return chain.proceed(mRequest);
                    }
                })
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                    
                        // Uses the platform default check, the same one HttpsURLConnection uses.
                        return HttpsURLConnection.getDefaultHostnameVerifier()
                                .verify(hostname, session);
                    }
                })
                .build();
    }
    
    public static void ensurePendingCalls() {
    
        // The map is created once on first use; the lock keeps two threads from each creating one.
        if (pendingCalls == null) {
            synchronized (OkHttpCall.class) {
                if (pendingCalls == null) {
                    pendingCalls = new HashMap<>();
                }
            }
        }
    }
    
    public static Charset getCharset(OkHttpCall binding) {
    
        return binding.charset;
    }
    
    @Override
    public void execute() {
    
        // When offline nothing is sent. Filters get filterResponse(null), then the callback gets
        // onError and onFinish, but never onStart.
        if (!ScreenUtils.isNetworkConnected(context)) {
            if (EventTracker.getTracker() != null) {
                Bundle bundle = new Bundle();
                bundle.putString(
                        LookupHelper.lookup(""),
                        request.url);
                bundle.putString(
                        LookupHelper.lookup(""),
                        LookupHelper
                                .lookup("LwUZOwgVHVYnBkEJVjsDBAlNPAIP"));
                EventTracker.getTracker().logEvent(67244149, bundle);
            }
            // Each filter's exception is swallowed, so one failing filter does not stop the
            // others.
            if (request.filters != null) {
                for (RequestResponseFilter responseFilter : request.filters) {
                    try {
                        responseFilter.filterResponse(null);
                    } catch (Exception ignored) {
                    }
                }
                request.filters.clear();
            }
            if (request.callback != null) {
                request.callback
                        .onError(
                                -4114,
                                LookupHelper
                                        .lookup("LwUZOwgVHVYnBkEJVjsDBAlNPAIP"));
                request.callback.onFinish();
            }
        } else {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(request.url);
            // 34 selects GET, 17 selects POST
            switch (request.method) {
                case 34:
                    requestBuilder.get();
                    break;
                case 17:
                    // POST needs a non-null body; OkHttp rejects a null one.
                    requestBuilder.post(request.body);
                    break;
                // Other values keep OkHttp's default method, GET.
                default:
                    break;
            }
            if (request.callback != null) {
                // onStart runs before enqueue, so it always comes before the response callbacks.
                request.callback.onStart();
            }
            Call call = client.newCall(requestBuilder.build());
            // OkHttp runs the call on its dispatcher threads and reports to ResponseCallback.
            call.enqueue(new ResponseCallback(this));
            ensurePendingCalls();
            // The host and query are ignored, so calls to the same path share one entry.
            Uri uri = Uri.parse(request.url);
            if (uri.getPath() != null) {
                pendingCalls.put(uri.getPath(), new WeakReference<>(call));
            }
        }
    }
    
    @Override
    public HttpRequestBuilder<RequestBody> createBuilder() {
    
        // Each call of this replaces request with a fresh Photo; the base class calls it only
        // once.
        request = new Photo(this);
        return request;
    }
    
    public static class Photo extends Facing<RequestBody> {
    
        public Photo(Call2 builder) {
        
            super(builder);
        }
        
        /**
         * Returns the owning call, so the chain ends where execute() can run.
         */
        @Override
        public Call2 build() {
        
            return builder;
        }
        
        public Photo setUrl(String url) {
        
            this.url = url;
            return this;
        }
        
        public Photo setMethod(int method) {
        
            this.method = method;
            return this;
        }
        
        public Photo setBody(RequestBody body) {
        
            this.body = body;
            return this;
        }
        
        public Photo setCallback(ResultCallback callback) {
        
            this.callback = callback;
            return this;
        }
        
        
        @Override
        public HttpRequestBuilder setParser(ResponseParser parser) {
        
            this.parser = parser;
            return this;
        }
        
        @Override
        public HttpRequestBuilder addInterceptor(RequestResponseFilter intercepter) {
        
            // A null filter is ignored and does not create the list.
            if (intercepter == null) {
                return this;
            }
            if (filters == null) {
                filters = new ArrayList<>();
            }
            filters.add(intercepter);
            return this;
        }
        
        @Override
        public HttpRequestBuilder url(String url) {
        
            setUrl(url);
            return this;
        }
        
        /**
         * This sets the request method (34 or 17), like setMethod; no timeout changes.
         */
        @Override
        public HttpRequestBuilder timeout(int method) {
        
            setMethod(method);
            return this;
        }
        
        @Override
        public HttpRequestBuilder body(Object body) {
        
            // A body that is not a RequestBody throws ClassCastException here.
            setBody((RequestBody) body);
            return this;
        }
        
        @Override
        public HttpRequestBuilder enqueue(ResultCallback callback) {
        
            // This only stores the callback; nothing is sent until execute().
            setCallback(callback);
            return this;
        }
    }
}
