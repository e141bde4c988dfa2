package net.jalvovia.convert;

import okhttp3.Response;

import app.net.ApiResult;
import app.net.interceptors.RequestInterceptor;

/**
 * Interface used for converters, which are responsible for processing responses.
 *
 * @param <T> the type of result object
 */
public interface Converter<T> {
  /**
   * Turns an OkHttp response into a result; failures are expected as result codes rather than
   * thrown.
   */
  ApiResult<T> parseResponse(Response response);

  void attach(RequestInterceptor network);
}
