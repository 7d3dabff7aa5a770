/*
 * Demultiplexes an MPEG transport stream of 188-byte packets. Each read call refills a 50-packet
 * buffer, syncs on the next 0x47 byte, decodes the 4-byte header and passes the payload to the
 * reader registered for its PID, starting from the PID 0 reader. Once tracksEnded is set and the
 * stream length is known, read runs a PCR search near the end and start of the stream to derive a
 * duration, publishes a seek map once, and may rewind to offset 0. read returns 0 to continue, 1
 * after placing a target offset in the PositionHolder, and -1 at end of input. seek resets
 * timestamps, counters and every reader.
 */
package app.ads;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.Collections;
import java.util.List;

import extractor.TsUtil;

public final class TsExtractor implements Extractor {
    /**
     * Starts as the placeholder until init supplies the real output.
     */
    public ExtractorOutput output;
    public final PcrSeeker pcrSeeker;
    public final TrackOutputFactory trackOutputFactory;
    /**
     * Holds up to 9400 bytes, which is 50 packets, and sniff also borrows its array to peek.
     */
    public final ParsableByteArray tsPacketBuffer;
    public final SparseBooleanArray trackIds;
    public final SparseBooleanArray trackPids;
    public final SparseArray readersByPid;
    /**
     * Holds the last continuity counter seen per PID, used to drop duplicates and detect gaps, and
     * is cleared on seek.
     */
    public final SparseIntArray continuityCounters;
    public final TimestampSource timestampSource;
    public TsSeeker seeker;
    /**
     * Holds just the timestamp adjuster given to the constructor, which seek walks.
     */
    public final List payloadReaders;
    public boolean tracksEnded;
    public boolean hasOutputSeekMap;
    public boolean pendingSeekToStart;
    /**
     * read uses this value as the PID whose PCR is searched. It starts at -1, and any value of 0
     * or less sends the duration search straight to advanceSearch.
     */
    public int firstPcrPosition;

    public TsExtractor(TrackOutputFactory extractorOutput, TimestampAdjuster timestampAdjuster, TimestampSource timestampSource) {
        this.timestampSource = timestampSource;
        this.trackOutputFactory = extractorOutput;
        this.payloadReaders = Collections.singletonList(timestampAdjuster);
        this.tsPacketBuffer = new ParsableByteArray(new byte[9400], 0);
        this.trackIds = new SparseBooleanArray();
        this.trackPids = new SparseBooleanArray();
        this.readersByPid = new SparseArray();
        this.continuityCounters = new SparseIntArray();
        this.pcrSeeker = new PcrSeeker();
        this.output = ExtractorOutput.PLACEHOLDER;
        this.firstPcrPosition = -1;
        this.trackIds.clear();
        this.readersByPid.clear();
        SparseArray tsPayloadReaders = new SparseArray();
        int size = tsPayloadReaders.size();
        for (int i = 0; i < size; i++) {
            this.readersByPid.put(tsPayloadReaders.keyAt(i), (TsPayloadReader) tsPayloadReaders.valueAt(i));
        }
        // PID 0 carries the program association table in MPEG-TS, so its section reader is
        // registered from the start.
        this.readersByPid.put(0, new SectionedPayloadReader(new PatSectionHandler(this)));
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws ParserException {
        // A streamLength of -1 means the length is unknown, which skips the PCR duration search
        // and the rewind to the start.
        long streamLength = ((StreamExtractorInput) extractorInput).streamLength;
        boolean tracksEnded = this.tracksEnded;
        int result = 0;
        if (tracksEnded) {
            // Long.MIN_VALUE + 1 serves throughout as the unset time sentinel.
            long pcrValue = -9223372036854775807L;
            PcrSeeker pcrSeeker = this.pcrSeeker;
            // The PCR search runs only while the length is known and the seeker is not finished.
            // Each call performs one step and returns without parsing packets.
            if (streamLength != -1L && !pcrSeeker.finished) {
                int pcrPid = this.firstPcrPosition;
                if (pcrPid <= 0) {
                    pcrSeeker.advanceSearch((StreamExtractorInput) extractorInput);
                } else {
                    boolean lastPcrSearched = pcrSeeker.lastPcrSearched;
                    ParsableByteArray buffer = pcrSeeker.buffer;
                    if (!lastPcrSearched) {
                        StreamExtractorInput streamExtractorInput = (StreamExtractorInput) extractorInput;
                        long inputLength = streamExtractorInput.streamLength;
                        // Scans at most the last 112800 bytes, which is 600 packets, and shorter
                        // streams are scanned whole. For example, a 1,000,000-byte stream gives a
                        // searchStart of 887,200.
                        int bytesToSearch = (int) Math.min(112800L, inputLength);
                        long searchStart = inputLength - bytesToSearch;
                        // If the input is not yet positioned at searchStart, the code below asks
                        // the caller to seek there by returning 1.
                        if (streamExtractorInput.position == searchStart) {
                            buffer.reset(bytesToSearch);
                            streamExtractorInput.readPosition = 0;
                            streamExtractorInput.peekFullyOrEnd(buffer.data, 0, bytesToSearch, false);
                            int start = buffer.position;
                            int limit = buffer.limit;
                            int searchPosition = limit - 188;
                            // Searches backwards for a packet start surrounded by five sync bytes (0x47).
                            searchLoop:
                            while (searchPosition >= start) {
                                byte[] data = buffer.data;
                                int syncCount = 0;
                                // Checks the nine packet-aligned positions from four packets
                                // before to four after. Five consecutive sync bytes confirm
                                // alignment, and a miss resets the count. When a confirmed
                                // position has no PCR, the scan moves back one byte.
                                for (int offset = -4; offset <= 4; offset++) {
                                    int syncPosition = offset * 188 + searchPosition;
                                    if (syncPosition < start || syncPosition >= limit || data[syncPosition] != 71) {
                                        syncCount = 0;
                                    } else if (++syncCount == 5) {
                                        long readPcr = TsUtil.readPcr(buffer, searchPosition, pcrPid);
                                        if (readPcr != -9223372036854775807L) {
                                            pcrValue = readPcr;
                                            break searchLoop;
                                        }
                                        break;
                                    }
                                }
                                searchPosition--;
                            }
                            // The value is stored even when unset, so the next call takes the
                            // branch that calls advanceSearch.
                            pcrSeeker.lastPcrTimeUs = pcrValue;
                            pcrSeeker.lastPcrSearched = true;
                            return result;
                        }
                        positionHolder.position = searchStart;
                        result = 1;
                    } else if (pcrSeeker.lastPcrTimeUs == -9223372036854775807L) {
                        pcrSeeker.advanceSearch((StreamExtractorInput) extractorInput);
                    } else if (!pcrSeeker.firstPcrSearched) {
                        StreamExtractorInput streamExtractorInput = (StreamExtractorInput) extractorInput;
                        // The first-PCR pass reads up to 112800 bytes from offset 0, seeking there
                        // first if needed. It takes the first sync byte that yields a PCR, without
                        // checking neighbouring packets.
                        int bytesToSearch = (int) Math.min(112800L, streamExtractorInput.streamLength);
                        if (streamExtractorInput.position == 0L) {
                            buffer.reset(bytesToSearch);
                            streamExtractorInput.readPosition = 0;
                            streamExtractorInput.peekFullyOrEnd(buffer.data, 0, bytesToSearch, false);
                            int searchPosition = buffer.position;
                            int limit = buffer.limit;
                            for (; searchPosition < limit; searchPosition++) {
                                if (buffer.data[searchPosition] == 71) {
                                    long readPcr = TsUtil.readPcr(buffer, searchPosition, pcrPid);
                                    if (readPcr != -9223372036854775807L) {
                                        pcrValue = readPcr;
                                        break;
                                    }
                                }
                            }
                            pcrSeeker.firstPcrTimeUs = pcrValue;
                            pcrSeeker.firstPcrSearched = true;
                            return result;
                        }
                        positionHolder.position = 0L;
                        result = 1;
                    } else {
                        long firstPcrTimeUs = pcrSeeker.firstPcrTimeUs;
                        if (firstPcrTimeUs == -9223372036854775807L) {
                            pcrSeeker.advanceSearch((StreamExtractorInput) extractorInput);
                        } else {
                            TimestampAdjuster timestampAdjuster = pcrSeeker.timestampAdjuster;
                            // Both PCR values are converted through the adjuster before
                            // subtracting, so 1,000,000 us and 11,000,000 us give 10,000,000 us.
                            long firstUs = timestampAdjuster.toUs(firstPcrTimeUs);
                            pcrSeeker.durationUs = timestampAdjuster.toUs(pcrSeeker.lastPcrTimeUs) - firstUs;
                            pcrSeeker.advanceSearch((StreamExtractorInput) extractorInput);
                        }
                    }
                }
                // result is 1 only when a seek target was set above, and 0 otherwise.
                return result;
            }
            // seek never clears hasOutputSeekMap, so the seek map is emitted once per extractor.
            if (!this.hasOutputSeekMap) {
                this.hasOutputSeekMap = true;
                long durationUs = pcrSeeker.durationUs;
                if (durationUs != -9223372036854775807L) {
                    int pcrPid = this.firstPcrPosition;
                    LruCache cache = new LruCache(1);
                    TimestampAdjuster timestampAdjuster = pcrSeeker.timestampAdjuster;
                    TimestampSearcher timestampSearcher = new TimestampSearcher(pcrPid, timestampAdjuster);
                    // Seeking is built on a timestamp search over the whole stream, using the PCR
                    // PID, the derived duration and the stream length.
                    TsSeeker tsSeeker = this.seeker = new TsSeeker(cache, timestampSearcher, durationUs, durationUs + 1L, 0L, streamLength, 188L, 940);
                    this.output.seekMap(tsSeeker.seekMap);
                } else {
                    // Without a duration, the stream is reported as unseekable with an unset
                    // duration.
                    this.output.seekMap(new UnseekableSeekMap(durationUs, 0L));
                }
            }
            if (this.pendingSeekToStart) {
                this.pendingSeekToStart = false;
                // seek(0, 0) clears the buffer, counters and readers. If the input is not at
                // offset 0, the caller is told to seek there.
                seek(0L, 0L);
                if (((StreamExtractorInput) extractorInput).position != 0L) {
                    positionHolder.position = 0L;
                    return 1;
                }
            }
            Seeker seeker = this.seeker;
            // While a seek is pending, the seeker handles the read instead of packet parsing.
            if (seeker != null && seeker.pendingSeek != null) {
                return seeker.read((StreamExtractorInput) extractorInput, positionHolder);
            }
        }
        ParsableByteArray packetBuffer = this.tsPacketBuffer;
        byte[] data = packetBuffer.data;
        // When fewer than 188 bytes of room remain after position, the unread bytes are moved to
        // the array start. For example, position 9300 with limit 9400 moves 100 bytes.
        if (9400 - packetBuffer.position < 188) {
            int bytesLeft = packetBuffer.bytesLeft();
            if (bytesLeft > 0) {
                System.arraycopy(data, packetBuffer.position, data, 0, bytesLeft);
            }
            packetBuffer.setData(data, bytesLeft);
        }
        SparseArray sparseArray;
        // Keeps reading until at least one full packet is buffered, and each read fills only the
        // free space after the limit.
        while (true) {
            int bytesLeft = packetBuffer.bytesLeft();
            sparseArray = this.readersByPid;
            if (bytesLeft >= 188) {
                break;
            }
            int limit = packetBuffer.limit;
            int bytesRead = ((StreamExtractorInput) extractorInput).read(data, limit, 9400 - limit);
            // At end of input, section readers whose state is 3 and pid is -1 get a final consume
            // with flag 1 and an empty buffer before -1 is returned.
            if (bytesRead == -1) {
                for (int index = 0; index < sparseArray.size(); index++) {
                    TsPayloadReader tsPayloadReader = (TsPayloadReader) sparseArray.valueAt(index);
                    if (tsPayloadReader instanceof SectionReader) {
                        SectionReader sectionReader = (SectionReader) tsPayloadReader;
                        if (sectionReader.state == 3 && sectionReader.pid == -1) {
                            sectionReader.consume(1, new ParsableByteArray());
                        }
                    }
                }
                return -1;
            }
            packetBuffer.setLimit(limit + bytesRead);
        }
        int syncPosition = packetBuffer.position;
        int limit = packetBuffer.limit;
        byte[] packetData = packetBuffer.data;
        // Bytes before the next 0x47 are discarded to regain sync.
        while (syncPosition < limit && packetData[syncPosition] != 71) {
            syncPosition++;
        }
        packetBuffer.setPosition(syncPosition);
        int packetEnd = syncPosition + 188;
        int currentLimit = packetBuffer.limit;
        // A packet cut off by the buffer end returns 0, and the next call reads more data before
        // trying again.
        if (packetEnd > currentLimit) {
            return 0;
        }
        int header = packetBuffer.readInt();
        // Packets with the transport error bit set are skipped whole.
        if ((0x800000 & header) != 0) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        int payloadFlags;
        // Bit 1 of payloadFlags marks the payload unit start indicator, and bit 2 is added below
        // for the random access indicator.
        if ((0x400000 & header) != 0) {
            payloadFlags = 1;
        } else {
            payloadFlags = 0;
        }
        int adaptationFieldFlag = header & 0x20;
        // The PID is the 13 bits after the first flags. For example, header 0x47011110 gives PID
        // 0x0111 (273), the payload bit 0x10 set, no adaptation field and continuity counter 0.
        int pid = header >> 8 & 0x1fff;
        TsPayloadReader tsPayloadReader;
        // Packets without the payload bit, or with no reader registered for their PID, are
        // skipped.
        if ((header & 0x10) != 0) {
            tsPayloadReader = (TsPayloadReader) sparseArray.get(pid);
        } else {
            tsPayloadReader = null;
        }
        if (tsPayloadReader == null) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        int continuityCounter = header & 0xf;
        SparseIntArray sparseIntArray = this.continuityCounters;
        // Defaulting to the counter minus one makes the first packet on a PID count as in order.
        int previousCounter = sparseIntArray.get(pid, continuityCounter - 1);
        sparseIntArray.put(pid, continuityCounter);
        // A repeated counter marks a duplicate packet, which is dropped.
        if (previousCounter == continuityCounter) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        // Counters wrap at 16, so 15 followed by 0 is in order, and any other jump resets the
        // reader.
        if (continuityCounter != (previousCounter + 1 & 0xf)) {
            tsPayloadReader.reset();
        }
        if (adaptationFieldFlag != 0) {
            // Reads the adaptation field length, then its flag byte, whose 0x40 bit is the random
            // access indicator. Skipping the length minus one lands at the payload.
            int adaptationFieldLength = packetBuffer.readUnsignedByte();
            payloadFlags |= (packetBuffer.readUnsignedByte() & 0x40) != 0 ? 2 : 0;
            packetBuffer.skipBytes(adaptationFieldLength - 1);
        }
        boolean wereTracksEnded = this.tracksEnded;
        // Before tracks end, PIDs marked in trackPids are not consumed. Limiting to packetEnd
        // keeps the reader inside this packet, and the old limit is restored afterwards.
        if (wereTracksEnded || !this.trackPids.get(pid, false)) {
            packetBuffer.setLimit(packetEnd);
            tsPayloadReader.consume(payloadFlags, packetBuffer);
            packetBuffer.setLimit(currentLimit);
            if (wereTracksEnded) {
                packetBuffer.setPosition(packetEnd);
                return 0;
            }
        }
        // tracksEnded can become true during the consume above. With a known length, this
        // schedules the rewind to offset 0 on the next read.
        if (this.tracksEnded && streamLength != -1L) {
            this.pendingSeekToStart = true;
        }
        packetBuffer.setPosition(packetEnd);
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        List list = this.payloadReaders;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TimestampAdjuster timestampAdjuster = (TimestampAdjuster) list.get(i);
            long firstSampleUs;
            synchronized (timestampAdjuster) {
                firstSampleUs = timestampAdjuster.firstSampleUs;
            }
            if (firstSampleUs != -9223372036854775807L) {
                long lastSampleUs = timestampAdjuster.getLastSampleUs();
                // An adjuster is kept when it has a first sample and its last sample time is
                // unset, zero or already equal to timeUs. Otherwise it is reset to timeUs.
                if (lastSampleUs == -9223372036854775807L || lastSampleUs == 0L || lastSampleUs == timeUs) {
                    continue;
                }
            }
            timestampAdjuster.reset(timeUs);
        }
        // A seek to time 0 does not start a seeker search.
        if (timeUs != 0) {
            Seeker seeker = this.seeker;
            if (seeker != null) {
                seeker.startSeek(timeUs);
            }
        }
        // The buffer, counters and every reader are cleared so parsing restarts cleanly at the new
        // offset.
        this.tsPacketBuffer.reset(0);
        this.continuityCounters.clear();
        int index = 0;
        while (true) {
            SparseArray sparseArray = this.readersByPid;
            if (index >= sparseArray.size()) {
                return;
            }
            ((TsPayloadReader) sparseArray.valueAt(index)).reset();
            index++;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        byte[] buffer = this.tsPacketBuffer.data;
        StreamExtractorInput streamExtractorInput = (StreamExtractorInput) extractorInput;
        // Peeks five packets, 940 bytes, into the packet buffer array without consuming them.
        streamExtractorInput.peekFullyOrEnd(buffer, 0, 940, false);
        startLoop:
        for (int start = 0; start < 188; start++) {
            for (int packet = 0; packet < 5; packet++) {
                if (buffer[(packet * 188) + start] != 71) {
                    continue startLoop;
                }
            }
            streamExtractorInput.skipInternal(start);
            return true;
        }
        return false;
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = new SeekMapOutput(extractorOutput, this.trackOutputFactory);
    }

    @Override
    public final List getSniffFailureDetails() {
        Format format = Formats.format;
        // Always returns the shared empty list.
        return Lists.EMPTY;
    }
}
