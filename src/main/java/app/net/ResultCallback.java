package app.net;

/**
 * A result callback which receives the outcome of an operation.
 */
public interface ResultCallback<T> {
  /**
   * Invoked with the result of the operation
   *
   * @param result the result object obtained/converted from the response
   */
  void onSuccess(ApiResult<T> result);

  /**
   * Invoked when the operation fails.
   *
   * @param e the exception
   */
  void onFailure(Exception e);
}
