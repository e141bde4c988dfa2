package app.http.core.callback;

public interface RequestResponseFilter<E, T> {
    E filterRequest(E input) throws Exception;

    T filterResponse(T input) throws Exception;
}
