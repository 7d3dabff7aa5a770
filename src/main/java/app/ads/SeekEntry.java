/*
 * Seek entry that passes its target, time bounds, position bounds and frame size to SeekerBase. It
 * also gives a helper that reads a big-endian int from a byte array.
 */
package app.ads;

public final class SeekEntry extends SeekerBase {
    public SeekEntry(SeekTimeline timeline, SeekSource source, long targetTime, long floorTime, long ceilingTime,
            long floorPosition, long ceilingPosition, int frameSize) {
        super(timeline, source, targetTime, floorTime, ceilingTime, floorPosition, ceilingPosition, frameSize);
    }

    public static int readIntBigEndian(byte[] data, int offset) {
        // Masking with 0xff stops sign extension. Bytes 0x01, 0x02, 0x03, 0x04 give 0x01020304.
        // offset + 3 must lie inside data.
        int b0 = (data[offset] & 0xff) << 24;
        int b1 = (data[offset + 1] & 0xff) << 16;
        int b2 = (data[offset + 2] & 0xff) << 8;
        int b3 = data[offset + 3] & 0xff;
        return b3 | b2 | b1 | b0;
    }
}
