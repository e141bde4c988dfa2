package app.http.core.callback;

public interface HttpRequestBuilder<REQUEST> {
    HttpRequestBuilder url(String url);

    HttpRequestBuilder body(REQUEST mRequest);

    HttpRequestBuilder addInterceptor(RequestResponseFilter mInterceptor);

    HttpRequestBuilder setParser(ResponseParser mParser);

    HttpRequestBuilder enqueue(ResultCallback mCallback);

    HttpRequestBuilder timeout(int timeout);

    Call2 build();
}
