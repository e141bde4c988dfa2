/*
 * Runs one HTTP request, described by a RequestInterceptor, through OkHttp and turns the response
 * into an ApiResult with the Converter. The constructor builds one of two process-wide base
 * clients on first use, picked by comparing agent with a looked-up string, and derives this
 * instance's client from it by adding the interceptor, a metrics event listener and, once the app
 * has run over 20 seconds, FallbackDns. executeSync blocks the calling thread and maps HTTP errors
 * to code -2 and exceptions to -1; enqueue2 runs the request through RetryingCallback, which may
 * retry once. The canceled flag is checked between steps and surfaces as NetworkException.
 */
package app.net;

import android.content.Context;

import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.net.interceptors.RequestInterceptor;
import app.net.identity.ClientIdentity;
import net.jalvovia.convert.Converter;
import app.core.internal.AppUtils;
import app.media.store.cache.ScreenUtils;
import app.camera.wallpaper.LookupHelper;
import common.threading.ThreadFactories;
import netmon.events.MetricsEventListenerFactory;
import netmon.events.NetworkMonitor;
import netmon.transport.DnsResolver;
import netmon.transport.SslSocketFactoryRegistry;

/**
 * T is the data type the Converter produces inside each ApiResult.
 */
public class RequestManager<T> {

    public final Context context;
    /**
     * enqueue2 passes it to RetryingCallback, where it decides whether a failed call may be
     * retried once.
     */
    public boolean forceNetwork;
    /**
     * Read by throwIfCanceled before each network step and during parsing; once true, those steps
     * throw NetworkException.
     */
    public boolean canceled;
    /**
     * Replaced on every enqueue2, so it refers to the latest asynchronous run only.
     */
    public RequestManager<T>.RetryingCallback activeCall;

    public OkHttpClient client;
    /**
     * Flushed by RetryingCallback before a retry when it is not null.
     */
    public EventSink eventSink;
    public RequestInterceptor requestSource;
    public Converter<T> converter;
    /**
     * Built by the first constructor call whose agent matches, then used as the base of every
     * client from buildCustomClient; plainClient plays the same part for buildClient.
     */
    public static OkHttpClient sharedClient;
    public static OkHttpClient plainClient;

    public Context getContext() {
        return context;
    }
    /**
     * Any status from 400 up counts as an error: 404 and 500 do, while 3xx codes do not, and the
     * client follows redirects itself.
     */
    public static boolean isHttpError(int code) {
        return code >= 400;
    }

    /**
     * Defaults: no retry, no ClientConfigurer and an empty agent.
     */
    public RequestManager(Context context, RequestInterceptor requestInterceptor, Converter<T> converter) {
        this(context, requestInterceptor, converter, false, null);
    }

    public RequestManager(Context ctx, RequestInterceptor requestInterceptor, Converter<T> converter, boolean forceNetwork, ClientConfigurer clientConfigurer) {
        this(ctx, requestInterceptor, converter, forceNetwork, clientConfigurer, "");
    }

    /**
     * Before any client work, the converter is attached to the interceptor and the interceptor
     * gets this manager as its host.
     */
    public RequestManager(Context ctx, RequestInterceptor ri, Converter<T> converter, boolean forceNetwork, ClientConfigurer clientConfigurer, String agent) {
        this.context = ctx;
        this.forceNetwork = forceNetwork;
        this.converter = converter;
        this.requestSource = ri;
        converter.attach(ri);
        ri.setHost(this);

        if (LookupHelper.lookup("").equals(agent)) {
            if (RequestManager.sharedClient == null) {
                // Threads are created only on demand, up to 20, and end after 10 idle seconds; the
                // SynchronousQueue hands each task straight to a thread instead of buffering it.
                ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                        0, 20, 10, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        ThreadFactories.newThreadFactory(LookupHelper.lookup(""), false)
                );
                Dispatcher dispatcher = new Dispatcher(executorService);
                // The dispatcher runs at most 64 calls at once and 16 per host, and queues further
                // calls itself.
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);

                // Connect, read and write timeouts are 60 seconds each; the connection pool keeps
                // at most one idle connection, for one second.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(true)
                        .dispatcher(dispatcher)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                        .retryOnConnectionFailure(true);
                // If building throws AssertionError, the builder is limited to
                // ConnectionSpec.CLEARTEXT and built again, so that shared client then makes plain
                // HTTP connections only.
                try {
                    RequestManager.sharedClient = builder.build();
                } catch (AssertionError ex) {
                    builder.connectionSpecs(Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                    RequestManager.sharedClient = builder.build();
                }
            }

            // Derived per instance; newBuilder carries over the base client's dispatcher and
            // connection pool, so all managers on this branch share them.
            client = buildCustomClient(requestSource, clientConfigurer);

            // The SSL socket factory is registered only when the client is built more than 20000
            // ms after AppUtils' start time; a manager made 5 seconds after start skips it.
            if (System.currentTimeMillis() - AppUtils.getStartTimeMillis() > 20000) {
                SslSocketFactoryRegistry.register(client.sslSocketFactory());
            }

        } else {
            // Same configuration as the other branch, kept in its own static so the two kinds of
            // client never share a base.
            if (RequestManager.plainClient == null) {
                ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                        0, 20, 10, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        ThreadFactories.newThreadFactory(LookupHelper.lookup(""), false));
                Dispatcher dispatcher = new Dispatcher(executorService);
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);

                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(true) // 启用自动跳转
                        .dispatcher(dispatcher) // 使用自定义线程池
                        .connectTimeout(60, TimeUnit.SECONDS) // 设置连接超时时间
                        .readTimeout(60, TimeUnit.SECONDS) // 设置读取超时时间
                        .writeTimeout(60, TimeUnit.SECONDS) // 设置写入超时时间
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS)) // 使用自定义连接池
                        .retryOnConnectionFailure(true); // 启用连接失败时自动重试

                try {
                    RequestManager.plainClient = builder.build(); // 尝试使用带 SSL 的配置构建客户端
                } catch (AssertionError ex) {
                    builder.connectionSpecs(Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                    RequestManager.plainClient = builder.build();
                }

            }

            client = buildClient(requestSource, clientConfigurer);
            if (System.currentTimeMillis() - AppUtils.getStartTimeMillis() > 20000) {
                SslSocketFactoryRegistry.register(client.sslSocketFactory());
            }

        }
    }

    /**
     * Requires sharedClient to be built, which the constructor ensures before calling. The
     * configurer runs last, so its settings win over the interceptor, listener and DNS set here.
     */
    public static OkHttpClient buildCustomClient(RequestInterceptor requestInterceptor, ClientConfigurer clientConfigurer) {
        OkHttpClient.Builder builder = RequestManager.sharedClient.newBuilder().addInterceptor(requestInterceptor)
                .eventListenerFactory(new MetricsEventListenerFactory(true));
        if (System.currentTimeMillis() - AppUtils.getStartTimeMillis() > 20000) {
            builder.dns(new FallbackDns());
        }

        if (clientConfigurer != null) {
            clientConfigurer.configure(builder);
        }

        return builder.build();
    }

    /**
     * Same steps as buildCustomClient, starting from plainClient.
     */
    public static OkHttpClient buildClient(RequestInterceptor ri, ClientConfigurer clientConfigurer) {
        OkHttpClient.Builder builder = RequestManager.plainClient.newBuilder().addInterceptor(ri)
                .eventListenerFactory(new MetricsEventListenerFactory(true));
        if (System.currentTimeMillis() - AppUtils.getStartTimeMillis() > 20000) {
            builder.dns(new FallbackDns());
        }
        if (clientConfigurer != null) {
            clientConfigurer.configure(builder);
        }

        return builder.build();
    }

    public static void configureMonitor(MonitorConfig config) {
        NetworkMonitor.configure(config);
    }

    public final void discardResponse(Response response) {

    }

    /**
     * Example: status 500 closes the body, gives ApiResult(-2, 500) and, with a callback, calls
     * onFailure with a PayloadException carrying the code; status 200 goes to the converter, whose
     * result gets the HTTP code and is passed to onSuccess even when it is null.
     */
    public ApiResult<T> parseResponse(ResultCallback<T> callback, Response response) throws IOException {
        throwIfCanceled();
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            long contentLength = responseBody.contentLength();
        }

        throwIfCanceled();

        int httpCode = response.code();

        ApiResult<T> apiResult;
        // The body is closed on this branch because the converter is skipped for error statuses.
        if (isHttpError(httpCode)) {
            apiResult = new ApiResult<>(-2, httpCode);
            if (responseBody != null) {
                responseBody.close();
            }
            if (callback != null) {
                callback.onFailure(new PayloadException(LookupHelper.lookup("") + httpCode));
            }
        } else {
            // Parse response and handle next steps accordingly
            throwIfCanceled();
            apiResult = converter.parseResponse(response);
            if (apiResult != null) {
                apiResult.httpCode = httpCode;
            }

            if (callback != null) {
                callback.onSuccess(apiResult); // not error
            }
        }

        return apiResult;
    }
    /**
     * Called between steps so a cancel stops the work at the next check; RetryingCallback sees the
     * NetworkException in onResponse and reports it without retrying.
     */
    public final void throwIfCanceled() throws NetworkException {
        if (canceled) {
            throw new NetworkException();
        }
    }

    /**
     * Blocks the calling thread, so it belongs on a worker thread. An HTTP error returns
     * ApiResult(-2, code) before parsing; any exception, a cancel included, returns ApiResult(-1,
     * code, ex), with code 0 when no response arrived.
     */
    @WorkerThread
    public ApiResult<T> executeSync () {
        Response response = null;
        ApiResult<T> apiResult;

        boolean isForceNetwork = forceNetwork;

        try {
            // Ensure the request is not canceled before proceeding
            throwIfCanceled();

            requestSource.prepareBody();

            Request request = buildRequest(requestSource);

            throwIfCanceled();
            response = client.newCall(request).execute();

            if (response != null) {
                int ver = response.code();
                if (isHttpError(ver)) {
                    response.close();
                    return new ApiResult<>(-2, ver);
                }
            }

            throwIfCanceled();

            // No callback is passed, so parseResponse only builds the result.
            apiResult = parseResponse(null, response);

            return apiResult;
        } catch (Exception ex) {
            int code = response != null ? response.code() : 0;
            apiResult = new ApiResult<>(-1, code, ex);

            if (apiResult.code == -1 && isForceNetwork) {
            }

            return apiResult;
        }
    }

    /**
     * Each call makes a new RetryingCallback, with forceNetwork as its retry flag, and starts it.
     */
    public void enqueue2(ResultCallback<T> callback) {
        activeCall = new RetryingCallback(context, requestSource, eventSink, client, callback, forceNetwork);
        activeCall.executeAsync();
    }

    public EventSink getListener() {
        return this.eventSink;
    }

    /**
     * The user agent from ClientIdentity gets the interceptor's tag appended when there is one,
     * and FORCE_NETWORK keeps OkHttp from answering from its cache.
     */
    public final Request buildRequest(RequestInterceptor requestInterceptor) throws Exception {
        HttpUrl httpUrl = requestInterceptor.getHttpUrl();

        String userAgent = ClientIdentity.describe(getContext());

        String tag = requestInterceptor.getTag();
        if (tag != null) {
            userAgent = userAgent + LookupHelper.lookup("") + tag;
        }

        Request.Builder builder = new Request.Builder()
                .url(httpUrl)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .removeHeader(LookupHelper.lookup(""))
                .addHeader(LookupHelper.lookup(""), userAgent);

        // The interceptor then adds its body, is reset and applies its settings for the context to
        // the builder, in that order, before the request is built.
        requestInterceptor.attachBody(builder);

        requestInterceptor.reset();

        requestInterceptor.applyTo(context, builder);

        requestInterceptor.isPending();

        return builder.build();
    }

    /**
     * An inner class, so it shares the manager's canceled flag, requestSource, buildRequest and
     * parseResponse; enqueue2 passes requestSource as request, so both refer to the same
     * interceptor.
     */
    public class RetryingCallback implements Callback {
        public boolean retryOnFailure;
        /**
         * Counts retries already made; the check against 1 allows a single retry per
         * RetryingCallback.
         */
        public int retryCount;

        public Call call;
        public RequestInterceptor request;
        public EventSink eventSink;
        public Context context;
        public ResultCallback<T> callback;
        public OkHttpClient client;

        public RetryingCallback(Context context, RequestInterceptor requestInterceptor, EventSink eventSink, OkHttpClient okHttpClient, ResultCallback<T> callback, boolean retry) {
            this.callback = callback;
            this.client = okHttpClient;

            retryOnFailure = retry;
            this.context = context;
            this.request = requestInterceptor;
            this.eventSink = eventSink;
        }

        /**
         * Example: with the retry flag set, a first IOException while the network is connected
         * raises retryCount to 1, flushes eventSink and runs again; a second failure, a
         * NetworkException or no network goes to callback.onFailure. call is null when the failure
         * came from executeAsync.
         */
        @Override
        public void onFailure(Call call, IOException ex) {
            if (retryOnFailure && retryCount < 1 && ScreenUtils.isNetworkConnected(this.context) && !(ex instanceof NetworkException)) {
                retryCount++;

                if (this.eventSink != null) {
                    this.eventSink.flush();;
                }

                this.executeAsync();
            } else if (this.callback != null) {
                this.callback.onFailure(ex);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Runs on OkHttp's callback thread; IOExceptions other than NetworkException propagate
            // to OkHttp, while a NetworkException is routed to onFailure, which reports it without
            // retrying.
            discardResponse(response);

            try {
                parseResponse(this.callback, response);
            }  catch (IOException ex) {
                if (!(ex instanceof NetworkException)) {
                    throw ex;
                }
                this.onFailure(call, ex); // NetworkException
            }
        }

        /**
         * Any exception while building the request is wrapped in an IOException and sent to
         * onFailure with a null call, so it follows the same retry rule.
         */
        public void executeAsync() {
            try {
                // Ensure the request is not canceled before proceeding
                throwIfCanceled();

                requestSource.prepareBody();

                Request request = buildRequest(this.request);

                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    long contentLength = requestBody.contentLength();
                }

                throwIfCanceled();

                // A retry overwrites this field with the new call.
                call = client.newCall(request);
                call.enqueue(this);
            } catch (Exception ex) {
                this.onFailure(null, new IOException(ex));
            }
        }
    }

    public static class FallbackDns implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                // SYSTEM.lookup runs as an argument inside the try, so its UnknownHostException is
                // caught too; DnsResolver.resolve then receives the system's addresses for the
                // host.
                List<InetAddress> inetAddresses = DnsResolver.resolve(hostname, hostname, SYSTEM.lookup(hostname));

                return inetAddresses;
            } catch (UnknownHostException ex) {
                // A null or empty fallback result rethrows the original exception, so OkHttp still
                // sees the host as unknown.
                List<InetAddress> rdns = DnsResolver.fallbackLookup(hostname);
                if (rdns == null || rdns.isEmpty()) {
                    throw ex;
                }
                return rdns;
            }
        }
    }
}
