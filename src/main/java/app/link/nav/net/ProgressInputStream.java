/*
 * Passes reads through to the wrapped stream and keeps a running total of the bytes handed out,
 * which getBytesRead reports.
 */
package app.link.nav.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that counts the bytes read through it.
 */
public final class ProgressInputStream extends FilterInputStream {

    private long bytesRead;

    public ProgressInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // -1 marks the end of the stream and is not counted.
        if (b != -1) {
            bytesRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        // Only positive counts are added, so end of stream (-1) and zero-length reads leave the
        // total unchanged.
        if (n > 0) {
            bytesRead += n;
        }
        return n;
    }

    public long getBytesRead() {
        return bytesRead;
    }
}
