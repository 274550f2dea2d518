/*
 * Adapts a java.io.OutputStream to an okio Sink. write drains byteCount bytes from the front of
 * the source buffer segment by segment, checking the timeout before each stream write. Segments it
 * empties go back to the pool. flush and close pass through to the stream.
 */
package okio;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

final class OutputStreamSink implements Sink {
    final Timeout timeout;
    final OutputStream out;

    OutputStreamSink(Timeout timeout, OutputStream out) {
        this.timeout = timeout;
        this.out = out;
    }

    @Override
    public void write(Buffer source, long byteCount) throws InterruptedIOException {
        try {
            // Rejects a byteCount below zero or above source.size before any byte is written.
            Util.checkOffsetAndCount(source.size, 0, byteCount);
            // Each pass writes whatever is unread in the head segment, up to the remaining count.
            // For example, with 30 unread bytes in the head and byteCount 50, it writes 30, drops
            // that segment, and the next pass writes 20 from the new head.
            while (byteCount > 0) {
                this.timeout.throwIfReached();
                Segment head = source.head;
                int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                this.out.write(head.data, head.pos, toCopy);
                head.pos += toCopy;
                byteCount -= toCopy;
                source.size -= toCopy;
                // An emptied head is unlinked before recycling, so the buffer never points at a
                // pooled segment. A partly read head stays with pos advanced.
                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public void close() {
        try {
            // An IOException from close is rethrown unchecked, since this close declares no
            // exceptions.
            this.out.close();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "sink(" + this.out + ")";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
