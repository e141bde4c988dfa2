/*
 * Chooses a decompressing stream from the method byte once, at construction, and FilterInputStream
 * passes reads and close through it. Stored data gets the source itself. Gzip is opened only on
 * the first read. An unknown method still builds but fails when read.
 */
package app.net.app;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Reads a payload compressed with the given method: 0 stored as is, 1 gzip, 2 zlib deflate,
 * 3 raw deflate. Another method fails on the first read.
 */
public class DecodingStream extends FilterInputStream {

    public static final byte METHOD_NONE = 0;
    public static final byte METHOD_GZIP = 1;
    public static final byte METHOD_DEFLATE = 2;
    public static final byte METHOD_RAW_DEFLATE = 3;

    public DecodingStream(InputStream in, byte method) {
        super(wrap(in, method));
    }

    /**
     * Static because it runs inside the super call, before the instance exists.
     */
    private static InputStream wrap(final InputStream in, final byte method) {
        switch (method) {
            case METHOD_NONE:
                return in;
            case METHOD_DEFLATE:
                return new InflaterInputStream(in);
            case METHOD_RAW_DEFLATE:
                // Inflater(true) expects no zlib header or checksum, unlike the default Inflater
                // of the previous case.
                return new InflaterInputStream(in, new Inflater(true));
            case METHOD_GZIP:
                return new InputStream() {
                    // GZIPInputStream's constructor reads the gzip header, so creating it waits
                    // for the first read, where a bad header surfaces as an IOException.
                    private InputStream gzip;

                    private InputStream gzip() throws IOException {
                        if (gzip == null) {
                            gzip = new GZIPInputStream(in);
                        }
                        return gzip;
                    }

                    @Override
                    public int read() throws IOException {
                        return gzip().read();
                    }

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        return gzip().read(b, off, len);
                    }

                    // Closes the source itself, which also covers a stream that was never read.
                    @Override
                    public void close() throws IOException {
                        in.close();
                    }
                };
            default:
                // InputStream's array read falls back to read(), so both read forms throw here.
                return new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new IOException("unknown compression method " + method);
                    }

                    @Override
                    public void close() throws IOException {
                        in.close();
                    }
                };
        }
    }
}
