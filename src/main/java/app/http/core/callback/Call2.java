package app.http.core.callback;

public interface Call2<T> {
    void execute();

    HttpRequestBuilder<T> getBuilder();
}
