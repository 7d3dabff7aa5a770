/*
 * Wraps a ByteSource so callers can peek ahead and then read or skip. Peeked data stays at the
 * front of peekBuffer until a read, skip or discard consumes it from index 0 and shifts the rest
 * down. position then advances by the consumed count, and getPeekPosition adds readPosition to it.
 * Reads beyond the buffer go to the source through readFromSource, which handles interruption, end
 * of input and exceptions. peekBuffer grows on demand and shrinks again after large discards.
 */
package app.ads;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class StreamExtractorInput implements PeekableInput {
    public final ByteSource dataSource;
    /**
     * Peek offset within peekBuffer; resetPeekPosition and each discard set it back to 0.
     */
    public int readPosition;
    public byte[] peekBuffer;
    /**
     * Count of bytes held in peekBuffer from index 0, including bytes already peeked past.
     */
    public int bufferLength;
    /**
     * Stream offset of peekBuffer[0]; it grows only as bytes are read or skipped.
     */
    public long position;
    public final long streamLength;
    public final byte[] scratchBuffer;

    static {
        ModuleRegistry.register("media3.extractor");
    }

    public StreamExtractorInput(ByteSource dataSource, long position, long streamLength) {
        this.dataSource = dataSource;
        this.position = position;
        this.streamLength = streamLength;
        this.peekBuffer = new byte[65536];
        this.scratchBuffer = new byte[4096];
    }

    @Override
    public final void advancePeekPositionFully(int length) {
        advancePeekPosition(length, false);
    }

    public final boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        ensurePeekCapacity(length);
        int available = this.bufferLength - this.readPosition;
        // Each pass appends source bytes after the bytes already buffered beyond readPosition; -1
        // comes back only when nothing was read and end of input is allowed.
        while (available < length) {
            available = readFromSource(this.peekBuffer, this.readPosition, length, available, allowEndOfInput);
            if (available == -1) {
                return false;
            }
            this.bufferLength = this.readPosition + available;
        }
        this.readPosition += length;
        return true;
    }

    public final void ensurePeekCapacity(int length) {
        int peekLength = this.readPosition + length;
        byte[] buffer = this.peekBuffer;
        int capacity = buffer.length;
        if (peekLength > capacity) {
            int sdkInt = PlatformInfo.sdkInt;
            // The new size is max(65536 + needed, min(double the capacity, 524288 + needed)); for
            // example, capacity 65536 needing 70000 becomes 135536.
            this.peekBuffer = Arrays.copyOf(this.peekBuffer, Math.max(65536 + peekLength, Math.min(capacity + capacity, 524288 + peekLength)));
        }
    }

    @Override
    public final long getLength() {
        return this.streamLength;
    }

    @Override
    public final long getPeekPosition() {
        return this.position + this.readPosition;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final void peekFully(byte[] target, int offset, int length) {
        peekFullyOrEnd(target, offset, length, false);
    }

    @Override
    public final boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        // The requested bytes end at the advanced readPosition, so they start length bytes
        // earlier.
        System.arraycopy(this.peekBuffer, this.readPosition - length, target, offset, length);
        return true;
    }

    @Override
    public final void readFully(byte[] target, int offset, int length) {
        readFullyOrEnd(target, offset, length, false);
    }

    @Override
    public final boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int bytesRead;
        if (this.bufferLength == 0) {
            bytesRead = 0;
        } else {
            // Buffered bytes are consumed first from index 0, and the rest is read straight from
            // the source into target.
            bytesRead = Math.min(this.bufferLength, length);
            System.arraycopy(this.peekBuffer, 0, target, offset, bytesRead);
            discardPeekBuffer(bytesRead);
        }
        while (bytesRead < length && bytesRead != -1) {
            bytesRead = readFromSource(target, offset, length, bytesRead, allowEndOfInput);
        }
        if (bytesRead != -1) {
            this.position += bytesRead;
        }
        return bytesRead != -1;
    }

    @Override
    public final void resetPeekPosition() {
        this.readPosition = 0;
    }

    @Override
    public final void skipFully(int length) {
        skipInternal(length);
    }

    @Override
    public final int read(byte[] target, int offset, int length) {
        int bytesRead = 0;
        if (this.bufferLength != 0) {
            bytesRead = Math.min(this.bufferLength, length);
            System.arraycopy(this.peekBuffer, 0, target, offset, bytesRead);
            discardPeekBuffer(bytesRead);
        }
        // The source is read only when nothing was buffered, so fewer than length bytes may be
        // returned.
        if (bytesRead == 0) {
            bytesRead = readFromSource(target, offset, length, 0, true);
        }
        if (bytesRead != -1) {
            this.position += bytesRead;
        }
        return bytesRead;
    }

    public final int readFromPeekBuffer(byte[] output, int offset, int length) {
        ensurePeekCapacity(length);
        int availableLength = this.bufferLength - this.readPosition;
        int readLength = 0;
        // The source is read only when no unpeeked bytes remain, and the new bytes are appended at
        // readPosition, which then equals bufferLength.
        if (availableLength == 0) {
            readLength = readFromSource(this.peekBuffer, this.readPosition, length, 0, true);
            if (readLength == -1) {
                return -1;
            }
            this.bufferLength += readLength;
        } else {
            readLength = Math.min(length, availableLength);
        }
        System.arraycopy(this.peekBuffer, this.readPosition, output, offset, readLength);
        this.readPosition += readLength;
        return readLength;
    }

    public final int readFromSource(byte[] output, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput) {
        try {
            // Checking and clearing the interrupt flag lets an interrupted thread stop before it
            // blocks on the source.
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            int bytesRead = this.dataSource.read(output, offset + bytesAlreadyRead, length - bytesAlreadyRead);
            if (bytesRead == -1) {
                // Reaching the end after a partial read, or when end of input is not allowed,
                // throws EOFException.
                if (bytesAlreadyRead != 0 || !allowEndOfInput) {
                    throw new EOFException();
                } else {
                    return -1;
                }
            } else {
                return bytesAlreadyRead + bytesRead;
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public final void skipInternal(int length) {
        int availableInPeekBuffer = Math.min(this.bufferLength, length);
        discardPeekBuffer(availableInPeekBuffer);

        while (availableInPeekBuffer < length && availableInPeekBuffer != -1) {
            // Skipped bytes go into scratchBuffer in chunks of up to 4096, and the negative offset
            // cancels bytesAlreadyRead so each chunk lands at index 0. For example, skipping 10000
            // bytes with nothing buffered reads up to 4096, then targets 8192, then 10000.
            int bytesToRead = Math.min(length, availableInPeekBuffer + 4096);
            availableInPeekBuffer = readFromSource(this.scratchBuffer, -availableInPeekBuffer, bytesToRead, availableInPeekBuffer, false);
        }
        if (availableInPeekBuffer != -1) {
            this.position += availableInPeekBuffer;
        }
    }

    public final void discardPeekBuffer(int length) {
        this.bufferLength -= length;
        this.readPosition = 0;
        byte[] tempBuffer = this.peekBuffer;

        // The buffer shrinks when more than 524288 bytes would sit unused, to the remaining count
        // plus 65536; for example, 100000 bytes left in a 700000-byte buffer give 165536.
        if (this.bufferLength < tempBuffer.length - 524288) {
            tempBuffer = new byte[this.bufferLength + 65536];
        }

        // Shifts the unconsumed bytes to the front, either in place or into the smaller buffer.
        System.arraycopy(this.peekBuffer, length, tempBuffer, 0, this.bufferLength);
        this.peekBuffer = tempBuffer;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to an inferred type parameter lets checked exceptions through without
        // a throws clause, and the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
