/*
 * Reads bytes in order from a duplicate of a ByteBuffer. The duplicate has its own position, so
 * reads never move the caller's buffer position.
 */
package app.ads;

import java.io.Closeable;
import java.nio.ByteBuffer;

public final class ByteBufferReader implements Closeable {
    public final ByteBuffer buffer;

    public ByteBufferReader(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer.duplicate();
    }

    public final int read(ByteBuffer buffer) {
        ByteBuffer byteBuffer = this.buffer;
        // -1 is returned only when the source is empty and the destination has room; with a full
        // destination the method returns 0, even at the end.
        if (byteBuffer.remaining() == 0) {
            if (buffer.remaining() > 0) {
                return -1;
            }
        }
        // Copies min of both remainders, e.g. 10 left and 4 free copies 4 bytes, through a
        // temporary array.
        int min = Math.min(buffer.remaining(), byteBuffer.remaining());
        byte[] bArr = new byte[min];
        byteBuffer.get(bArr);
        buffer.put(bArr);
        return min;
    }

    @Override
    public final void close() {
    }

    public final long getPosition() {
        return this.buffer.position();
    }
}
