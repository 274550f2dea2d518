/*
 * Adapts a java.io.InputStream to an okio Source. Each read checks the timeout and then copies
 * bytes straight from the stream into the sink buffer's tail segment. It then advances that
 * segment's limit and the buffer's size together. close closes the wrapped stream.
 */
package okio;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

final class InputStreamSource implements Source {
    final InputStream in;
    final Timeout timeout;

    InputStreamSource(Timeout timeout, InputStream in) {
        this.timeout = timeout;
        this.in = in;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws InterruptedIOException {
        try {
            if (byteCount < 0) {
                throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            } else if (byteCount == 0) {
                return 0;
            } else {
                this.timeout.throwIfReached();
                // Asks for room for at least one byte, so maxToCopy is at least one byte when
                // byteCount is positive.
                Segment tail = sink.writableSegment(1);
                int maxToCopy = (int) Math.min(byteCount, 2048 - tail.limit);
                int bytesRead = this.in.read(tail.data, tail.limit, maxToCopy);
                if (bytesRead == -1) {
                    return -1;
                }
                tail.limit += bytesRead;
                sink.size += bytesRead;
                return bytesRead;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void close() throws IOException {
        this.in.close();
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "source(" + this.in + ")";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Nothing is ever returned. The RuntimeException return type only lets callers write
        // "throw rethrow(e)", so the compiler sees that path end.
        throw (T) thrown;
    }
}
