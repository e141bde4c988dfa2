/*
 * Holds the outcome of a request: a payload on success, or a result code, an HTTP status and an
 * optional cause. `code` defaults to 0 and `httpCode` to 200.
 */
package app.net;

public class ApiResult<T> {
  public int code = 0;
  public int httpCode = 200;
  public Throwable error;
  public T data;

  public ApiResult(T data) {
    this.data = data;
  }

  public ApiResult(int code, int httpCode) {
    this(code, httpCode, null);
  }

  /**
   * Leaves `httpCode` at its default of 200 and `error` as null.
   */
  public ApiResult(int code) {
    this.code = code;
  }

  public ApiResult(int code, int httpCode, Throwable error) {
    this.code = code;
    this.httpCode = httpCode;
    this.error = error;
  }

  @Override
  public String toString() {
    return "";
  }
}
