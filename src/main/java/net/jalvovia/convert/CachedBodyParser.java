/*
 * Converts a successful OkHttp response into an `ApiResult` when its body is one version byte, a
 * 4-byte payload length, a 4-byte CRC32 and the encoded payload. `parseResponse` sends successful
 * responses to `parseCachedBody`. That method checks the version against the attached
 * `CompressedBodyInterceptor`, validates length and checksum, records a transfer rate and then
 * calls `decodeBytes`. `decodeBytes` passes the payload through `DecodingStream` with the
 * interceptor's method byte and hands the result to the subclass's `decode`. `attach` must first
 * have been called with a `CompressedBodyInterceptor`.
 */
package net.jalvovia.convert;

import android.content.Context;

import app.link.nav.net.StreamUtils;
import app.net.ApiResult;
import app.net.app.DecodingStream;
import app.net.interceptors.CompressedBodyInterceptor;
import app.net.stats.TransferStats;

import app.camera.wallpaper.LookupHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * A response converter for bodies made of a version byte, the payload length, a CRC32 checksum
 * and the encoded payload.
 *
 * @param <T> type of result object
 */
public abstract class CachedBodyParser<T> extends BaseConverter<T> {
  public Context context;

  public CachedBodyParser(Context context) {
    this.context = context;
  }

  public final Context getContext() {
    return context;
  }

  @Override
  public final ApiResult<T> parseResponse(Response response) {
    if (response.isSuccessful()) {
      return parseCachedBody(response);
    }

    // Non-2xx responses skip the body and yield code -2 with the HTTP status.
    return new ApiResult<>(-2, response.code());
  }

  @Override
  public void onLog(String message) {
    final String text = LookupHelper.lookup("Ow9MJkMnBlghLxQMXzAfMQtLJggTRA==") + message;
  }

  public final ApiResult<T> parseCachedBody(Response response) {
    ApiResult<T> result;
    final byte headerKey;
    final int httpCode = response.code();
    ResponseBody source = response.body();
    final BufferedSource buffer = source.source();
    // Starts as the -3 failure and is replaced only when the version and checksum both match. A
    // mismatch, a failed cast or any caught exception therefore returns -3.
    result = new ApiResult<>(-3, httpCode);

    try {
      // Hook for subclasses to consume bytes before the version byte; the default reads nothing.
      readPrefix(buffer);
      headerKey = buffer.readByte();

      final CompressedBodyInterceptor cache = (CompressedBodyInterceptor) getSource();

      if (headerKey == cache.getVersion()) {
        final int expectedLength = buffer.readInt();
        final int crc32 = buffer.readInt();

        // `request` returns false when fewer bytes remain, so a truncated body throws here and is
        // caught below.
        if (expectedLength < 0 || !buffer.request(expectedLength)) {
          throw new IOException("Invalid payload length: " + expectedLength);
        }

        final byte[] bytes = new byte[expectedLength];

        buffer.readFully(bytes);
        // Rate example: a 991-byte payload plus 9 header bytes is 1000 bytes; 250 ms after receipt
        // this gives 4. The max keeps the divisor at least 1, and the cast truncates.
        final long cachedAt = response.receivedResponseAtMillis();
        final long currentTime = System.currentTimeMillis();

        // bytes per millisecond, including the 9 header bytes
        final int cacheRate = (int) (((1.0f * (bytes.length + 9)) / Math.max((currentTime - cachedAt), 1)));

        TransferStats.recordCacheHit(
            cache.getContext(),
            cache.getCacheKey().toString(),
            cacheRate);

        final CRC32 crc = new CRC32();
        crc.update(bytes);
        // `getValue` returns an unsigned 32-bit value; the int cast keeps the same bits, so it
        // matches the signed int that Okio read big-endian from the body.
        final int checksum = (int) crc.getValue();

        if (checksum == crc32) {
          result = decodeBytes(bytes);
          // Every result from `decodeBytes` carries 200, so the response's actual status is copied
          // over it.
          result.httpCode = httpCode;
        }
      }

    } catch (Exception e) {
      // keep the failure result

    } finally {
      // The buffer is always closed once parsing ends.
      if (buffer != null) {
        try {
          buffer.close();
        } catch (IOException ignored) {
          // ignore
        }
      }
    }
    return result;
  }

  public final ApiResult<T> decodeBytes(byte[] bytes) {
    final CompressedBodyInterceptor cacher = (CompressedBodyInterceptor) getSource();
    final byte method = cacher.getMethod();
    // The interceptor's method byte is passed with the payload to `DecodingStream`, which produces
    // the bytes given to `decode`.
    final DecodingStream is = new DecodingStream(new ByteArrayInputStream(bytes), method);

    try {

      final byte[] rawBytes = StreamUtils.readAll(is);
      final T result = decode(ByteBuffer.wrap(rawBytes));

      // A null from `decode` falls through to the plain -3 result below with no error attached; an
      // exception instead returns -3 carrying the cause.
      if (result != null) {
        return new ApiResult<>(result);
      }

    } catch (Exception e) {
      return new ApiResult<T>(-3, 200, e);

    } finally {
      try {
        is.close();
      } catch (IOException ignored) {
        // ignored
      }
    }
    return new ApiResult<>(-3);
  }

  /**
   * Implement to decode the object from memory
   *
   * @param bytes buffer of data to decode from
   * @return the decoded object, or null to signal a failure
   */
  public abstract T decode(ByteBuffer bytes);

  public void readPrefix(BufferedSource response) throws IOException {
    // no op
  }
}
