package app.http.core.client;

import java.util.List;

import app.http.core.callback.Call2;
import app.http.core.callback.HttpRequestBuilder;
import app.http.core.callback.RequestResponseFilter;
import app.http.core.callback.ResponseParser;
import app.http.core.callback.ResultCallback;

/**
 * The request a call runs: url, method (34 GET, 17 POST), body, filters, parser and callback; the
 * subclass fills them through the builder methods.
 */
public abstract class Facing<T> implements HttpRequestBuilder {
    public Call2 builder;
    public String url;
    /**
     * 34 selects GET and 17 selects POST in OkHttpCall; any other value keeps OkHttp's default,
     * GET.
     */
    public int method;
    public T body;
    public ResultCallback callback;
    public ResponseParser parser;
    /**
     * Null until the first filter is added. OkHttpCall clears it once a response has been
     * filtered.
     */
    public List<RequestResponseFilter> filters;

    public Facing(Call2 builder) {
        this.builder = builder;
    }
}
