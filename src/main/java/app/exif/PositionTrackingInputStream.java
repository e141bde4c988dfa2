/*
 * Wraps an input stream so that every byte consumed through read or skip advances a position
 * counter, which lets Exif parsing jump to absolute offsets with skipTo. Multi-byte numbers are
 * read into a small scratch array wrapped by a ByteBuffer. setByteOrder sets that buffer's byte
 * order, which defaults to big-endian. The readFully and skipFully helpers turn any shortfall into
 * an EOFException.
 */
package app.exif;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Input stream that keeps track of its read position for Exif data
 */

public class PositionTrackingInputStream extends FilterInputStream {

    public int position = 0;
    public final byte[] scratch = new byte[8];
    public final ByteBuffer scratchBuffer = ByteBuffer.wrap(scratch);

    public PositionTrackingInputStream(final InputStream in) {
        super(in);
    }

    @Override
    public int read(final byte[] buf) throws IOException {
        final int count = in.read(buf);
        // End of stream returns -1, which must not lower the position.
        position += (count >= 0 ? count : 0);
        return count;
    }

    public int readInt() throws IOException {
        readFully(scratch, 0, 4);
        ((Buffer) scratchBuffer).rewind();
        return scratchBuffer.getInt();
    }

    public short readShort() throws IOException {
        readFully(scratch, 0, 2);
        ((Buffer) scratchBuffer).rewind();
        return scratchBuffer.getShort();
    }

    @Override
    public long skip(final long byteCount) throws IOException {
        final long count = in.skip(byteCount);
        position += count;
        return count;
    }

    public int getPosition() {
        return position;
    }

    public long readUnsignedInt() throws IOException {
        // Masking keeps the bits as a positive long, e.g. int -1 becomes 4294967295.
        return readInt() & 0xffffffffL;
    }

    public void setByteOrder(final ByteOrder byteOrder) {
        scratchBuffer.order(byteOrder);
    }

    public void readFully(final byte[] buf, final int offset, final int length) throws IOException {
        // A single read call must deliver all length bytes; any shorter count throws EOFException.
        if (read(buf, offset, length) != length) {
            throw new EOFException();
        }
    }

    public String readString(final int byteCount, final Charset cs) throws IOException {
        byte[] bytes = new byte[byteCount];
        readFully(bytes);
        return new String(bytes, cs);
    }

    public int readUnsignedShort() throws IOException {
        return readShort() & 0xffff;
    }

    public void skipFully(final long target) throws IOException {
        if (skip(target) != target) {
            throw new EOFException();
        }
    }

    public void skipTo(final long targetPos) throws IOException {
        // Skips only forward, by the gap from the current position: at 10, skipTo(16) skips 6
        // bytes.
        skipFully(targetPos - position);
    }

    public void readFully(final byte[] buffer) throws IOException {
        readFully(buffer, 0, buffer.length);
    }

    @Override
    public int read(final byte[] buf, final int offset, final int len) throws IOException {
        final int count = in.read(buf, offset, len);
        position += (count >= 0 ? count : 0);
        return count;
    }

    @Override
    public int read() throws IOException {
        final int value = in.read();
        position += (value >= 0 ? 1 : 0);
        return value;
    }

}
