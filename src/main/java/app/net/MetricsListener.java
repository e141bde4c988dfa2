package app.net;

/**
 * Interface which receives the metrics collected for a request.
 */
public interface MetricsListener {
  /**
   * Invoked with metrics information from the request.
   */
  void onMetrics(RequestMetrics metrics);
}
