package net.jalvovia.convert;

import app.net.interceptors.RequestInterceptor;

/**
 * Base class for response converters.
 *
 * @param <T> type of returned result object
 */
public abstract class BaseConverter<T> implements Converter<T> {
  public RequestInterceptor source;

  @Override
  public final void attach(RequestInterceptor network) {
    this.source = network;

    onLog(network.getName());
  }

  public final RequestInterceptor getSource() {
    return this.source;
  }

  public void onLog(String message) {
    // no-op
  }
}
