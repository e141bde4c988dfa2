package app.http.core.client;

import app.http.core.callback.Call2;
import app.http.core.callback.HttpRequestBuilder;

/**
 * Base of an HTTP call: the subclass creates its request builder and runs the request.
 */
public abstract class AppContext<T> implements Call2<T> {

    private HttpRequestBuilder<T> builder;

    public abstract void execute();

    public abstract HttpRequestBuilder<T> createBuilder();

    @Override
    public HttpRequestBuilder<T> getBuilder() {
        // Built lazily, so createBuilder runs at most once per call object and later calls get the
        // same builder.
        if (builder == null) {
            builder = createBuilder();
        }
        return builder;
    }
}
