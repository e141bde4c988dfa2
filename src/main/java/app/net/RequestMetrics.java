/*
 * Collects lifecycle timings for an OkHttp call. `RequestMetrics` holds call-wide start time,
 * total duration, URL, response code and failure, and owns a list of `CallAttempt` objects. Each
 * attempt owns lists of `ConnectTimings` and `PhaseTimings`, which are created through
 * `newConnection` and `newPhase`. Callers pass timestamps in through the record and set methods,
 * so each duration depends on its start value being set before the matching end call; an unset
 * start stays 0 and the duration then equals the raw end timestamp. Nothing here is synchronized,
 * and the lists are plain `ArrayList`s.
 */
package app.net;

import android.os.SystemClock;

import app.core.internal.AppUtils;
import app.network.probe.NetworkHelper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Container for lifecycle timings of OkHttp calls & connection attempts.
 */
public class RequestMetrics {
  /**
   * Shared by every instance and seeded from the wall clock, so the sequence of ids differs
   * between runs.
   */
  public static final Random random = new Random(System.currentTimeMillis());
  public final List<CallAttempt> attempts = new ArrayList<>();
  /**
   * Drawn once per instance, at construction.
   */
  public final long randomId = random.nextLong();
  public long callStart;
  public long totalDuration;
  public IOException failure;
  public int responseCode;
  public HttpUrl redirectedUrl;
  public boolean finished;
  public HttpUrl url;

  public RequestMetrics(boolean flag) {
    // the flag is not used
  }

  /**
   * Returns `toString` of a non-null value; for null, `String.valueOf` yields the text "null".
   */
  public static String describe(Object v) {
    if (v != null) {
      return v.toString();
    }
    return String.valueOf(v);
  }

  @Override
  public String toString() {
    return super.toString();
  }

  /**
   * Each new attempt is appended, so the list keeps attempts in creation order.
   */
  public CallAttempt newAttempt() {
    final CallAttempt attempt = new CallAttempt();
    attempts.add(attempt);
    return attempt;
  }

  /**
   * Needs `callStarted` first: with `callStart` 1000 and `timestampMs` 1450, `totalDuration` is
   * 450. Within this class, only this method sets `finished`.
   */
  public void callEnded(Call call, long timestampMs) {
    this.totalDuration = timestampMs - callStart;
    this.finished = true;
  }

  public void responseReceived(Response response) {
    this.responseCode = response.code();
  }

  /**
   * Records the URL of the call's request as the call begins.
   */
  public void callStarted(Call call, long timestampMs) {
    this.callStart = timestampMs;
    this.url = call.request().url();
  }

  /**
   * Computes the duration the same way as `callEnded` but leaves `finished` unchanged, and keeps
   * the exception in `failure`.
   */
  public void callFailed(IOException ioe, Call call, long timestampMs) {
    this.totalDuration = timestampMs - callStart;
    this.failure = ioe;
  }

  public static class PhaseTimings {
    /**
     * Taken from the clock counting time since boot when the object is built;
     * `setCreatedAtRealtime` can override it.
     */
    public long createdAtRealtime = SystemClock.elapsedRealtime();
    public long dnsStart;
    public long connectStart;
    public long connectEnd;
    public long requestHeadersStart;
    public long requestHeadersEnd;
    public long requestStart;
    public long connectDuration;
    public long requestDuration;
    public long requestHeadersDuration;
    public long responseStart;
    public long responseDuration;
    public long requestEnd;
    public long requestBodyStart;

    @Override
    public String toString() {
      return super.toString();
    }

    /**
     * `connectDuration` is measured from `dnsStart`, not `connectStart`: with `dnsStart` 100 and
     * `connectEnd` 180 it is 80, so `setDnsStart` must be called first.
     */
    public void recordConnect(long connectStartMs, long connectEndMs) {
      connectStart = connectStartMs;
      connectEnd = connectEndMs;
      connectDuration = connectEndMs - dnsStart;
    }

    public void recordResponseStart(long timestampMs) {
      responseStart = timestampMs;
      final long requestCompleteMs = Math.max(requestEnd, requestHeadersEnd);
    }

    /**
     * Needs `recordResponseStart` first; the duration is `timestampMs` minus `responseStart`.
     */
    public void recordResponseEnd(okhttp3.Response response, long timestampMs) {
      this.responseDuration = timestampMs - responseStart;
      final int code = response.code();
    }

    /**
     * Uses the value from `setRequestHeadersStart`; for example, 200 to 230 gives 30.
     */
    public void recordRequestHeadersEnd(long timestampMs, Request request) {
      requestHeadersEnd = timestampMs;
      requestHeadersDuration = timestampMs - requestHeadersStart;
    }

    public void recordRequestBodyEnd(long timestampMs) {
    }

    /**
     * `requestDuration` counts from `setRequestStart`, not from `startMs`: with `requestStart` 300
     * and `endMs` 360 it is 60.
     */
    public void recordRequestBody(long startMs, long endMs) {
      requestBodyStart = startMs;
      requestEnd = endMs;
      requestDuration = endMs - requestStart;
    }

    public void setCreatedAtRealtime(long createdAtRealtimeMs) {
      this.createdAtRealtime = createdAtRealtimeMs;
    }

    public void setDnsStart(long dnsStartMs) {
      this.dnsStart = dnsStartMs;
    }

    public void setRequestHeadersStart(long requestHeadersStartMs) {
      this.requestHeadersStart = requestHeadersStartMs;
    }

    public void setRequestStart(long requestStartMs) {
      this.requestStart = requestStartMs;
    }
  }

  public static class CallAttempt {
    public final byte cacheVersion;
    public final List<ConnectTimings> connections = new ArrayList<>();
    public final List<PhaseTimings> phases = new ArrayList<>();
    public long duration;
    public long startTime;

    public CallAttempt() {
      // Captures the byte returned by `NetworkHelper.getConnectionGeneration` for the app context
      // when the attempt is created; being final, it never changes afterwards.
      this.cacheVersion = NetworkHelper.getConnectionGeneration(AppUtils.getContext());
    }

    @Override
    public String toString() {
      return super.toString();
    }

    public void recordStart(long timestampMs) {
      startTime = timestampMs;
    }

    public ConnectTimings newConnection() {
      final ConnectTimings timings = new ConnectTimings();
      connections.add(timings);
      return timings;
    }

    /**
     * Relative to `recordStart`; without that call, `startTime` is 0 and `duration` equals
     * `timestampMs`.
     */
    public void recordEnd(long timestampMs) {
      duration = timestampMs - startTime;
    }

    public PhaseTimings newPhase() {
      final PhaseTimings timings = new PhaseTimings();
      phases.add(timings);
      return timings;
    }
  }

  public static class ConnectTimings {
    public InetSocketAddress address;
    public long connectDuration;
    public long secureDuration;
    public long connectStart;
    public long secureStart;
    public long secureEnd;

    @Override
    public String toString() {
      return super.toString();
    }

    public void recordConnectStart(long timestampMs, InetSocketAddress address, Proxy proxy) {
      connectStart = timestampMs;
      this.address = address;
    }

    public void recordConnectionAcquired(long timestampMs) {

    }

    public void recordSecureStart(long timestampMs) {
      secureStart = timestampMs;
    }

    /**
     * Uses `connectStart` from `recordConnectStart`; secure timings are kept in separate fields.
     */
    public void recordConnectEnd(long timestampMs) {
      connectDuration = timestampMs - connectStart;
    }

    public void recordSecureEnd(long timestampMs) {
      secureEnd = timestampMs;
    }

    /**
     * Measured from the value set by `recordSecureStart`; `secureEnd` is only set by
     * `recordSecureEnd`, so both calls are needed for full secure-phase data.
     */
    public void recordSecureDuration(long timestampMs) {
      secureDuration = timestampMs - secureStart;
    }
  }
}
