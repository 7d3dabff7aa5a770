/*
 * Extractor that recognizes a stream by reading size bytes and comparing the int read from the
 * start of them with magic. It then copies the whole input into one track as a single sample. The
 * state field drives read: 0 before init, 1 while copying, 2 once input has ended. bytesRead
 * counts the bytes copied so that one sample of that length can be written at the end.
 */
package app.ads;

import java.util.List;

public final class RawStreamExtractor implements Extractor {
    public final int magic;
    public final int size;
    public final String trackId;
    public TrackOutput trackOutput;
    public int state;
    public int bytesRead;
    public ExtractorOutput output;

    public RawStreamExtractor(int magic, int size, String trackId) {
        this.magic = magic;
        this.size = size;
        this.trackId = trackId;
    }

    @Override
    public final List getFormats() {
        ListCursor cursor = ListConstants.CURSOR;
        return Lists.EMPTY;
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        // Both magic and size must be configured, not -1, before sniffing.
        Assertions.checkState(magic != -1 && size != -1);
        ParsableByteArray buffer = new ParsableByteArray(size);
        byte[] data = buffer.data;
        StreamReader reader = (StreamReader) input;
        reader.readFully(data, 0, size, false);
        int value = buffer.readInt();
        return value == magic;
    }

    @Override
    public final void init(ExtractorOutputHolder holder) {
        output = (ExtractorOutput) holder;
        this.trackOutput = output.track(1024, 4);
        FormatBuilder builder = new FormatBuilder();
        builder.setLabel(trackId);
        builder.setId(trackId);

        TrackOutput output = this.trackOutput;
        FormatWrapper wrapper = new FormatWrapper(builder);
        output.format(wrapper);

        this.output.endTracks();
        this.output.seekMap(new UnseekableMap());
        // Only init moves the state to 1. Calling read before init finds state 0 and throws
        // IllegalStateException.
        this.state = 1;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder holder) {
        int state = this.state;
        if (state != 1) {
            if (state == 2) {
                // Returns -1 once the single sample has been written.
                return -1;
            }
            throw new IllegalStateException();
        }
        TrackOutput output = this.trackOutput;
        output.getClass();
        // Copies at most 1024 bytes per call, and returns 0 so the caller keeps reading.
        int read = output.sampleData(input, 1024, true);
        if (read == -1) {
            this.state = 2;
            // At end of input, one sample at time 0 with flag 1 covers every copied byte. For
            // example, reads of 1024, 1024 and 452 bytes give a 2500-byte sample.
            this.trackOutput.sampleMetadata(0L, 1, this.bytesRead, 0, null);
            this.bytesRead = 0;
        } else {
            this.bytesRead += read;
        }
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        int state;
        // Resets to copying only on a seek to position 0 or while still copying. A nonzero seek
        // after the end leaves the state at 2.
        if (position == 0 || (state = this.state) == 1) {
            this.state = 1;
            this.bytesRead = 0;
        }
    }
}
