/*
 * Decorates an OkHttp request body so that each chunk written to the network sink is counted and
 * reported to the progress callback with the total length. writeTo wraps the given sink in a
 * counting ForwardingSink, buffers it, lets the delegate write into that buffer and flushes it at
 * the end.
 */
package app.link.nav.net;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports (bytes written, total bytes) while it is written.
 */
public final class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final Function2<Long, Long, Unit> progress;

    public ProgressRequestBody(RequestBody delegate, Function2<Long, Long, Unit> progress) {
        this.delegate = delegate;
        this.progress = progress;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Fetched once per write. When the delegate does not know its length, RequestBody reports
        // -1, and the callback then receives -1 as the total.
        final long total = contentLength();
        // A new counter is made on each writeTo call, so a repeated write starts again from 0.
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counted only after the write returns, so a failing write reports no progress for
                // that chunk.
                super.write(source, byteCount);
                written += byteCount;
                if (progress != null) {
                    progress.invoke(written, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        // Without this flush, bytes still held in the buffer would not reach the sink and the last
        // progress calls would be missed.
        buffered.flush();
    }
}
