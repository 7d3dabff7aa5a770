/*
 * Parses Ogg page headers from a StreamInput by peeking at the fixed 27-byte header and then its
 * segment table, and finds the next page start by scanning for the capture pattern. readHeader
 * clears every parsed field first, so after a false return they may hold partial values;
 * segmentSizes and payloadSize are meaningful only after it returns true. findPageStart requires
 * the peek position to equal the read position and consumes bytes while searching.
 */
package app.ads;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageReader {
    public int pageSize;
    public int payloadSize;
    public int version;
    public long granulePosition;
    public final int[] segmentSizes = new int[255];

    public int segmentCount;
    public final ScratchBuffer scratch = new ScratchBuffer(255);

    /**
     * When required is true, an early end of input or a bad capture pattern or revision gives
     * false. When it is false, EOFException is rethrown and a nonzero revision throws
     * StreamFormatException.
     */
    public final boolean readHeader(StreamInput input, boolean required) throws IOException {
        byte[] headerBytes;
        this.version = 0;
        this.granulePosition = 0;
        this.segmentCount = 0;
        this.pageSize = 0;
        this.payloadSize = 0;

        ScratchBuffer buffer = this.scratch;
        buffer.reset(27);
        headerBytes = buffer.data;

        boolean ok = false;
        try {
            if (input.peekFully(headerBytes, 0, 27, required)) {
                ok = true;
            }
        } catch (EOFException e) {
            if (!required) {
                throw e;
            }
        }
        // "OggS" capture pattern
        if (!ok || buffer.readUnsignedInt() != 1332176723) {
            return false;
        }

        // The stream structure revision byte must be 0.
        if (buffer.readUnsignedByte() != 0) {
            if (required) {
                return false;
            }
            throw StreamFormatException.unsupportedFeature("unsupported bit stream revision");
        }
        this.version = buffer.readUnsignedByte();
        this.granulePosition = buffer.readLongLittleEndian();
        // The three little-endian 32-bit fields that follow are read only to advance past them.
        buffer.readUnsignedIntLittleEndian();
        buffer.readUnsignedIntLittleEndian();
        buffer.readUnsignedIntLittleEndian();
        this.segmentCount = buffer.readUnsignedByte();
        // pageSize covers the header plus the segment table but not the payload; for example, 3
        // segments give 27 + 3 = 30.
        this.pageSize = this.segmentCount + 27;

        buffer.reset(this.segmentCount);
        headerBytes = buffer.data;
        ok = false;
        try {
            if (input.peekFully(headerBytes, 0, this.segmentCount, required)) {
                ok = true;
            }
        } catch (EOFException e) {
            if (!required) {
                throw e;
            }
        }
        if (!ok) {
            return false;
        }

        // Each lacing value is 0 to 255 and payloadSize is their sum; for example, sizes 255, 255
        // and 10 give 520.
        for (int i = 0; i < this.segmentCount; i++) {
            int size = buffer.readUnsignedByte();
            this.segmentSizes[i] = size;
            this.payloadSize += size;
        }
        return true;
    }

    public final boolean findPageStart(StreamInput input, long maxSearchAmount) throws IOException {
        Checks.checkState(input.position == input.getPeekPosition());

        ScratchBuffer buffer = this.scratch;
        buffer.reset(4);

        while (true) {
            // The loop runs while a full 4-byte pattern still fits before maxSearchAmount; -1
            // means no limit.
            if (!(maxSearchAmount == -1 || input.position + 4 < maxSearchAmount)) {
                break;
            }

            byte[] bytes = buffer.data;
            boolean ok = false;
            try {
                if (input.peekFully(bytes, 0, 4, true)) {
                    ok = true;
                }
            } catch (EOFException ignored) {
            }
            if (!ok) {
                break;
            }

            buffer.setPosition(0);
            // "OggS" capture pattern
            if (buffer.readUnsignedInt() == 1332176723) {
                input.peekBufferPosition = 0;
                return true;
            }

            // On a mismatch, one byte is consumed and the next offset is tried.
            input.skipFully(1);
        }

        // skip byte by byte until the limit or the end of input
        while (true) {
            // The fallback loop consumes the remaining bytes one at a time up to the limit and
            // only ever returns false.
            if (!(maxSearchAmount == -1 || input.position < maxSearchAmount)) {
                return false;
            }

            // A byte is taken from the peek buffer first. If none is buffered, one byte is read
            // from upstream into scratchSpace, where -1 means end of input.
            int count = Math.min(input.peekBufferLength, 1);
            input.updatePeekBuffer(count);

            if (count == 0) {
                byte[] scratchBytes = input.scratchSpace;
                int offset = 0;
                int length = Math.min(1, 4096);
                count = input.readFromUpstream(scratchBytes, offset, length, 0, true);
            }

            if (count != -1) {
                input.position += count;
            }

            if (count == -1) {
                return false;
            }
        }
    }
}
