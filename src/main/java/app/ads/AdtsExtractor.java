/*
 * Detects and feeds an ADTS audio stream. sniff first steps over any stacked metadata tags at the
 * start of the input, then looks for a run of consecutive frame headers to decide whether the
 * input is this format. init must run before read: it stores the output, creates one audio track
 * through the shared AdtsStreamReader and ends track creation. Each read pulls up to 2048 bytes
 * into packetBuffer and hands them to the reader. seek clears the seeked flag, so the next read
 * stamps the reader with the new time before passing it any data.
 */
package app.ads;

import java.util.List;

public final class AdtsExtractor implements MediaExtractor {

  public final AdtsStreamReader audioReader;
  public final ParsableBytes packetBuffer;
  public final ParsableBytes headerBuffer;
  public final ParsableBits bitReader;

  public long firstSyncPosition = -1;
  public boolean seeked;
  public boolean outputInitialized;
  public ExtractorSink extractorOutput;
  public long timeUs;

  public AdtsExtractor() {
    audioReader = new AdtsStreamReader(null, 0, "audio/mp4a-latm", true);
    packetBuffer = new ParsableBytes(2048);

    // Ten bytes is enough for a full tag header, and the same array is shared by bitReader.
    headerBuffer = new ParsableBytes(10);
    bitReader = new ParsableBits(headerBuffer.data, headerBuffer.data.length);
  }

  @Override
  public final boolean sniff(ExtractorInput input) {
    int startOffset = 0;
    while (true) {
      StreamExtractorInput streamInput = (StreamExtractorInput) input;

      // Check for ID3 metadata in the header (e.g. skip ID3v2 tags)
      streamInput.peekFully(headerBuffer.data, 0, 10, false);
      headerBuffer.setPosition(0);
      if (headerBuffer.readUnsignedInt24() != 4801587) {
        break;
      }
      headerBuffer.skipBytes(3);
      int tagSize = headerBuffer.readSynchsafeInt();
      startOffset += 10 + tagSize;
      streamInput.advancePeekPosition(tagSize, false);
    }

    // Scan for ADTS sync word and verify frame chain
    StreamExtractorInput stream = (StreamExtractorInput) input;
    // The peek is rewound and moved to the first byte after all tags, because tag scanning left it
    // elsewhere.
    stream.peekPosition = 0;
    stream.advancePeekPosition(startOffset, false);

    // Only the first sniff records the position; later calls keep it.
    if (firstSyncPosition == -1) {
      firstSyncPosition = startOffset;
    }

    int matchCount = 0;
    int totalBytes = 0;
    int offset = startOffset;

    do {
      stream.peekFully(headerBuffer.data, 0, 2, false);
      headerBuffer.setPosition(0);
      int syncWord = headerBuffer.readUnsignedShort();

      // The mask ignores bits 3 and 0, so 0xFFF1 and 0xFFF9 match while 0xFFF2 does not.
      if ((syncWord & 0xFFF6) == 0xFFF0) {
        matchCount++;
        // The test runs before the current frame is added: with 100-byte frames, the fourth match
        // sees totalBytes 300 and returns true.
        if (matchCount >= 4 && totalBytes > 188) {
          return true;
        }
        stream.peekFully(headerBuffer.data, 0, 4, false);
        // The 2 plus 4 peeked bytes make 6, which is why the skip below is frameSize - 6; reading
        // starts at bit 14 and takes a 13-bit length.
        bitReader.setPosition(14);
        int frameSize = bitReader.readBits(13);
        // A length of 6 or less cannot hold a frame, so the chain restarts one byte further on, as
        // a bad sync word does.
        if (frameSize <= 6) {
          matchCount = 0;
          totalBytes = 0;
          stream.peekPosition = 0;
          offset++;
          stream.advancePeekPosition(offset, false);
        } else {
          stream.advancePeekPosition(frameSize - 6, false);
          totalBytes += frameSize;
        }
      } else {
        matchCount = 0;
        totalBytes = 0;
        stream.peekPosition = 0;
        offset++;
        stream.advancePeekPosition(offset, false);
      }
    } while (offset - startOffset < 8192);
    return false;
  }

  @Override
  public final void init(ExtractorTarget output) {
    extractorOutput = (ExtractorSink) output;
    TrackIds trackId = new TrackIds(Integer.MIN_VALUE, 0, 1);
    audioReader.createTracks(output, trackId);
    ((ExtractorSink) output).endTracks();
  }

  @Override
  public final void seek(long position, long timeUs) {
    seeked = false;
    audioReader.seek();
    this.timeUs = timeUs;
  }

  @Override
  public final int read(ExtractorInput input, SeekPosition seekPoint) throws MediaParseException {
    Checks.checkNotNull(extractorOutput);
    int bytesRead = ((StreamExtractorInput) input).read(packetBuffer.data, 0, 2048);
    if (!outputInitialized) {
      // The seek map is set on the first read, before the end-of-input check, so even empty input
      // gets one.
      extractorOutput.setSeekMap(new FixedSeekMap(-9223372036854775807L, 0L));
      outputInitialized = true;
    }
    if (bytesRead == -1) {
      return -1;
    }
    packetBuffer.setPosition(0);
    packetBuffer.setLimit(bytesRead);
    // Only the first read after construction or seek passes timeUs to the reader.
    if (!seeked) {
      audioReader.timeUs = timeUs;
      seeked = true;
    }
    audioReader.consume(packetBuffer);
    return 0;
  }

  @Override
  public final List getSniffDetails() {
    ListIteratorBase emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
    return ArrayBackedList.EMPTY;
  }
}
