/*
 * Three helpers that drain an InputStream into a byte array: plain, gzip-decompressed, or
 * raw-deflate-decompressed as text. Each catches any exception and returns null, so callers must
 * treat null as failure. Each closes the streams it creates in finally.
 */
package app.link.nav.net;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import util.io.Closer;

public class StreamUtils {

	/** 从输入流读取字节块，任何一步出现异常则返回null */
	public static byte[] readAll(InputStream in) {
		ByteArrayOutputStream out = null;
		try {
			// available() is only a capacity hint; the loop reads until the stream ends.
			out = new ByteArrayOutputStream(in.available());
			byte[] b = new byte[8000];
			int read = 0;
			// Stops when read returns 0 or -1.
			while ((read = in.read(b)) > 0) {
				out.write(b, 0, read);
			}
			out.flush();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			Closer.closeQuietly(null);
			Closer.closeQuietly(null);
			Closer.closeQuietly(out);
		}
	}

	/** gzip解压，任何一步出现异常则返回null */
	public static byte[] gunzip(InputStream zin) {
		GZIPInputStream gzip = null;
		ByteArrayOutputStream out = null;
		try {
			gzip = new GZIPInputStream(zin);
			out = new ByteArrayOutputStream(gzip.available());
			int len = 0;
			byte[] b = new byte[1024];
			while ((len = gzip.read(b, 0, b.length)) != -1) {
				out.write(b, 0, len);
			}
			out.flush();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			Closer.closeQuietly(gzip);
			Closer.closeQuietly(out);
		}
	}

	/** raw deflate解压后按行拼接（不保留换行），任何一步出现异常则返回null */
	public static byte[] inflate(InputStream in) {
		InflaterInputStream defl = null;
		BufferedReader reader = null;
		try {
			// Inflater(true) expects deflate data with no zlib header or checksum.
			defl = new InflaterInputStream(in, new Inflater(true));
			// No charset is given, so bytes are decoded with the platform default before being
			// re-encoded as UTF-8.
			reader = new BufferedReader(new InputStreamReader(defl));
			String line = null;
			StringBuilder builder = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			return builder.toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		} finally {
			Closer.closeQuietly(null);
			Closer.closeQuietly(defl);
			Closer.closeQuietly(reader);
		}
	}

}
