package app.ads;

import java.io.EOFException;
import java.io.IOException;

/** {@link Seeker} implementation for Ogg streams. */
public final class OggSeeker implements Seeker {

  private static final int STATE_SEEK_TO_END = 0;
  private static final int STATE_READ_LAST_PAGE = 1;
  private static final int STATE_IDLE = 4;
  private static final int STATE_SEEK = 2;
  private static final int STATE_SKIP = 3;
  private static final int MATCH_RANGE = 72000;
  private static final int MATCH_BYTE_RANGE = 100000;

  public final OggStreamReader source;
  public final long start;
  public final long end;
  public final OggPageReader pageReader;
  public int state;

  // Input position at which the search for the last page began.
  public long firstPayloadPageSize;
  public long totalGranules;

  public long targetGranule;
  public long lowGranule;
  public long lowPosition;
  public long highGranule;
  public long highPosition;

  /**
   * Constructs an OggSeeker for seeking in an ogg stream.
   *
   * @param start The start offset in the data source (inclusive).
   * @param end The end offset in the data source (exclusive).
   * @param streamLength The length of the stream in bytes.
   * @param totalGranules The total number of granules, used when it is already known.
   * @param durationKnown Whether {@code totalGranules} is already known.
   */
  public OggSeeker(
      OggStreamReader source,
      long start,
      long end,
      long streamLength,
      long totalGranules,
      boolean durationKnown) {
    Assertions.checkArgument(start >= 0 && end > start);
    this.source = source;
    this.start = start;
    this.end = end;
    if (streamLength == end - start || durationKnown) {
      this.totalGranules = totalGranules;
      this.state = STATE_IDLE;
    } else {
      this.state = STATE_SEEK_TO_END;
    }
    pageReader = new OggPageReader();
  }

  @Override
  public long nextSeekPosition(StreamExtractorInput input) throws IOException {
    switch (state) {
      case STATE_SEEK_TO_END:
        firstPayloadPageSize = input.position;
        state = STATE_READ_LAST_PAGE;
        // Seek to end in order to determine the total number of granules.
        long lastPageSearchPosition = end - 65307L;
        if (lastPageSearchPosition > firstPayloadPageSize) {
          return lastPageSearchPosition;
        }
        // Fall through, there is only a single page.
      case STATE_READ_LAST_PAGE:
        pageReader.type = 0;
        pageReader.granulePosition = 0L;
        pageReader.pageSequenceNumber = 0;
        pageReader.pageSize = 0;
        pageReader.payloadSize = 0;
        if (!pageReader.findPageStart(input, /* limit= */ -1L)) {
          throw new EOFException();
        }
        pageReader.readHeader(input, /* quiet= */ false);
        input.skipFully(pageReader.pageSize + pageReader.payloadSize);
        long lastGranule = pageReader.granulePosition;
        // Read on page by page up to the end-of-stream page to find the last granule position.
        while ((pageReader.type & 4) != 4
            && pageReader.findPageStart(input, /* limit= */ -1L)
            && input.position < end
            && pageReader.readHeader(input, /* quiet= */ true)) {
          int pageSize = pageReader.pageSize + pageReader.payloadSize;
          try {
            input.skipFully(pageSize);
          } catch (EOFException e) {
            break;
          }
          lastGranule = pageReader.granulePosition;
        }
        totalGranules = lastGranule;
        state = STATE_IDLE;
        return firstPayloadPageSize;
      case STATE_SEEK:
        long nextPosition;
        if (lowPosition != highPosition) {
          long position = input.position;
          if (!pageReader.findPageStart(input, highPosition)) {
            nextPosition = lowPosition;
            if (nextPosition == position) {
              throw new IOException("No ogg page can be found.");
            }
          } else {
            pageReader.readHeader(input, /* quiet= */ false);
            input.peekPosition = 0;
            long granuleDistance = targetGranule - pageReader.granulePosition;
            int pageSize = pageReader.pageSize + pageReader.payloadSize;
            if (granuleDistance >= 0 && granuleDistance < MATCH_RANGE) {
              nextPosition = -1;
            } else {
              if (granuleDistance < 0) {
                highPosition = position;
                highGranule = pageReader.granulePosition;
              } else {
                lowPosition = input.position + pageSize;
                lowGranule = pageReader.granulePosition;
              }
              long limit = highPosition;
              nextPosition = lowPosition;
              long range = limit - nextPosition;
              if (range >= MATCH_BYTE_RANGE) {
                long offset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
                long estimate = granuleDistance * range / (highGranule - lowGranule)
                    + (input.position - offset);
                int sdkInt = MathUtil.sdkInt;
                nextPosition = Math.max(nextPosition, Math.min(estimate, limit - 1L));
              } else {
                highPosition = nextPosition;
              }
            }
          }
        } else {
          nextPosition = -1;
        }
        if (nextPosition != -1) {
          return nextPosition;
        }
        state = STATE_SKIP;
        // Fall through to skip pages up to the target granule.
      case STATE_SKIP:
        while (true) {
          pageReader.findPageStart(input, /* limit= */ -1L);
          pageReader.readHeader(input, /* quiet= */ false);
          if (pageReader.granulePosition > targetGranule) {
            input.peekPosition = 0;
            state = STATE_IDLE;
            return -(lowGranule + 2);
          }
          input.skipFully(pageReader.pageSize + pageReader.payloadSize);
          lowPosition = input.position;
          lowGranule = pageReader.granulePosition;
        }
      case STATE_IDLE:
      default:
        return -1;
    }
  }

  @Override
  public void startSeek(long targetGranule) {
    long lastGranule = totalGranules - 1L;
    int sdkInt = MathUtil.sdkInt;
    this.targetGranule = Math.max(0L, Math.min(targetGranule, lastGranule));
    state = STATE_SEEK;
    lowPosition = start;
    highPosition = end;
    lowGranule = 0;
    highGranule = totalGranules;
  }


  @Override
  public SeekTable createSeekMap() {
    if (totalGranules != 0) {
      return new OggSeekMap(this);
    }
    return null;
  }

}
