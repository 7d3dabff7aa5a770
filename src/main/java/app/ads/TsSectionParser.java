/*
 * Parses a transport-stream section and sets up one payload reader per newly seen elementary
 * stream. consume reads the header fields, then walks the stream entries and their descriptors to
 * settle each stream type, and builds readers through createPesReader into its own per-call maps.
 * A second pass registers those readers with the shared TsExtractorState and marks their PIDs as
 * seen. It then removes the shared entry under this parser's own PID, ends the track list and
 * flags the extractor as started.
 */
package app.ads;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class TsSectionParser implements SectionConsumer {

  public final TsExtractorState payloadReaderFactory;
  /**
   * Five-byte scratch buffer reused for every bit-level read; the largest read, one stream entry
   * header, is five bytes.
   */
  public final BitReader sectionData;
  /**
   * Readers built from the current section, keyed by elementary PID; cleared at the start of each
   * consume.
   */
  public final SparseArray payloadReaders;
  /**
   * Maps each newly seen elementary PID to the track id used for it, which consume sets equal to
   * the PID.
   */
  public final SparseIntArray continuityCounters;
  public final int pid;

  public TsSectionParser(TsExtractorState payloadReaderFactory, int pid) {
    this.payloadReaderFactory = payloadReaderFactory;
    sectionData = new BitReader(new byte[5], 5);
    payloadReaders = new SparseArray<>();
    continuityCounters = new SparseIntArray();
    this.pid = pid;
  }

  @Override
  public void init(PtsAdjuster timestampAdjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {
    // Do nothing.
  }

  @Override
  public void consume(ByteReader data) {
    // A section whose first byte is not 2 is ignored without touching any state.
    if (data.readUnsignedByte() != 2) {
      return;
    }
    int timeToPcrCounter = 0;
    TsExtractorState payloadReaderFactory = this.payloadReaderFactory;
    // Entry 0 of the shared reader map supplies the adjuster passed to every new reader's init.
    PtsAdjuster pcrTimestampAdjuster = (PtsAdjuster) payloadReaderFactory.payloadReaders.get(0);
    // The top bit of the next byte must be set; the byte after it is skipped unread.
    if ((data.readUnsignedByte() & 0x80) == 0) {
      return;
    }
    data.skipBytes(1);
    // This 16-bit value becomes the first argument of each TrackIdGenerator built in the second
    // pass.
    int pcrPid = data.readUnsignedShort();
    data.skipBytes(3);
    BitReader sectionData = this.sectionData;
    data.readBytes(sectionData.data, 0, 2);
    sectionData.setPosition(0);
    // Drops 3 leading bits and keeps 13, e.g. bytes E1 00 give 0x100 = 256.
    sectionData.skipBits(3);
    payloadReaderFactory.firstPcrPosition = sectionData.readBits(13);
    data.readBytes(sectionData.data, 0, 2);
    sectionData.setPosition(0);
    // Drops 4 bits and keeps a 12-bit length, e.g. F0 06 gives 6; that many bytes of program info
    // are then skipped.
    sectionData.skipBits(4);
    int programInfoLength = sectionData.readBits(12);
    data.skipBytes(programInfoLength);
    SparseArray payloadReaders = this.payloadReaders;
    payloadReaders.clear();
    SparseIntArray continuityCounters = this.continuityCounters;
    continuityCounters.clear();
    // Each entry costs a 5-byte header plus its esInfoLength descriptor bytes, subtracted below;
    // e.g. 30 bytes left and a 6-byte descriptor block leave 19.
    int remainingEntriesLength = data.bytesLeft();
    while (remainingEntriesLength > 0) {
      Object reader;
      // Entry header layout: 8-bit stream type, 3 skipped bits, 13-bit PID, 4 skipped bits, 12-bit
      // descriptor length.
      data.readBytes(sectionData.data, 0, 5);
      sectionData.setPosition(0);
      int streamType = sectionData.readBits(8);
      sectionData.skipBits(3);
      int elementaryPid = sectionData.readBits(13);
      sectionData.skipBits(4);
      int esInfoLength = sectionData.readBits(12);
      int initialDataPosition = data.position;
      int descriptorsEndPosition = initialDataPosition + esInfoLength;
      int esStreamType = -1;
      ArrayList<DvbSubtitleInfo> dvbSubtitleInfos = null;
      String language = null;
      int accessibilityDescriptorFlags = 0;
      // Each descriptor is a tag byte, a length byte and a body; a later matching descriptor
      // overrides the esStreamType set by an earlier one.
      while (data.position < descriptorsEndPosition) {
        int descriptorTag = data.readUnsignedByte();
        int descriptorLength = data.readUnsignedByte();
        int positionOfNextDescriptor = data.position + descriptorLength;
        // A descriptor claiming to run past the entry's block stops the scan; setPosition below
        // still resyncs to the block end.
        if (positionOfNextDescriptor > descriptorsEndPosition) {
          break;
        }
        if (descriptorTag == 5) {
          // Registration descriptor with the format identifiers "AC-3", "EAC3", "AC-4" and "HEVC".
          long formatIdentifier = data.readUnsignedInt();
          if (formatIdentifier == 1094921523L) {
            esStreamType = 129;
          } else if (formatIdentifier == 1161904947L) {
            esStreamType = 135;
          } else if (formatIdentifier == 1094921524L) {
            esStreamType = 172;
          } else if (formatIdentifier == 1212503619L) {
            esStreamType = 36;
          }
        } else if (descriptorTag == 106) {
          esStreamType = 129;
        } else if (descriptorTag == 122) {
          esStreamType = 135;
        } else if (descriptorTag == 127) {
          int format = data.readUnsignedByte();
          if (format == 21) {
            esStreamType = 172;
          } else if (format == 14) {
            esStreamType = 136;
          } else if (format == 33) {
            esStreamType = 139;
          }
        } else if (descriptorTag == 123) {
          esStreamType = 138;
        } else if (descriptorTag == 10) {
          language = data.readString(3, StandardCharsets.UTF_8).trim();
          accessibilityDescriptorFlags = data.readUnsignedByte();
        } else if (descriptorTag == 89) {
          dvbSubtitleInfos = new ArrayList<>();
          // Each subtitle entry is 8 bytes: a 3-byte language, 1 type byte and 4 initialization
          // bytes.
          while (data.position < positionOfNextDescriptor) {
            String dvbLanguage = data.readString(3, StandardCharsets.UTF_8).trim();
            int dvbSubtitlingType = data.readUnsignedByte();
            byte[] initializationData = new byte[4];
            data.readBytes(initializationData, 0, 4);
            dvbSubtitleInfos.add(new DvbSubtitleInfo(initializationData, dvbLanguage));
          }
          esStreamType = 89;
        } else if (descriptorTag == 111) {
          esStreamType = 257;
        }
        // Moves past any body bytes the branch above did not read, so unknown tags are skipped
        // whole.
        data.skipBytes(positionOfNextDescriptor - data.position);
      }
      data.setPosition(descriptorsEndPosition);
      // The raw descriptor bytes are copied into EsInfo alongside the decoded fields.
      EsInfo esInfo = new EsInfo(esStreamType, language, accessibilityDescriptorFlags, dvbSubtitleInfos,
          Arrays.copyOfRange(data.data, initialDataPosition, descriptorsEndPosition));
      // Private data streams take their type from the descriptors.
      if (streamType == 6 || streamType == 5) {
        // If no descriptor set a type, esStreamType stays -1 and createPesReader returns null.
        streamType = esStreamType;
      }
      remainingEntriesLength -= esInfoLength + 5;
      // The length was already subtracted, so the loop still advances; PIDs the shared state has
      // seen keep their existing reader and get nothing new.
      if (payloadReaderFactory.seenPids.get(elementaryPid)) {
        continue;
      }
      CaptionFormatSource descriptor = payloadReaderFactory.timestampAdjuster;
      reader = createPesReader(streamType, esInfo, language, descriptor);

      continuityCounters.put(elementaryPid, elementaryPid);
      payloadReaders.put(elementaryPid, reader);
    }
    int remainingEntriesLengthx = timeToPcrCounter;
    int entryCount = continuityCounters.size();
    // Second pass: the shared state is updated only here, after every entry is parsed.
    while (remainingEntriesLengthx < entryCount) {
      int elementaryPidx = continuityCounters.keyAt(remainingEntriesLengthx);
      int trackId = continuityCounters.valueAt(remainingEntriesLengthx);
      // PIDs are marked seen even when createPesReader returned null, so an unsupported stream is
      // not rebuilt by later sections.
      payloadReaderFactory.seenPids.put(elementaryPidx, true);
      payloadReaderFactory.pcrPids.put(trackId, true);
      PesPayloadReader payloadReader = (PesPayloadReader) payloadReaders.valueAt(remainingEntriesLengthx);
      // Only non-null readers are initialized and registered in the shared map under their track
      // id.
      if (payloadReader != null) {
        payloadReader.init(pcrTimestampAdjuster, payloadReaderFactory.output, new TrackIdGenerator(pcrPid, elementaryPidx, 8192));
        payloadReaderFactory.tsPayloadReaders.put(trackId, payloadReader);
      }
      remainingEntriesLengthx++;
    }
    // Drops the shared reader entry under this parser's own PID once the new readers are in place.
    payloadReaderFactory.tsPayloadReaders.remove(this.pid);
    // endTracks runs once per accepted section, after all new readers are initialized.
    payloadReaderFactory.output.endTracks();
    payloadReaderFactory.started = true;
  }

  /**
   * Maps a stream type to a new reader, passing the adjuster's formats for the entry into the
   * video caption parsers; unlisted types, including -1, give null.
   */
  private static Object createPesReader(
      int streamType, EsInfo esInfo, String language, CaptionFormatSource timestampAdjusterProvider) {
    switch (streamType) {
      case 2:
      case 128:
        return new PesPacketReader(new H262StreamReader(
            new UserDataParser(timestampAdjusterProvider.getFormats(esInfo)), "video/mp2t"));
      case 3:
      case 4:
        return new PesPacketReader(new MpegAudioStreamReader(language, esInfo.getFlags(),
            "video/mp2t"));
      case 21:
        return new PesPacketReader(new Id3StreamReader());
      case 27:
        return new PesPacketReader(new H264StreamReader(
            new SeiParser(timestampAdjusterProvider.getFormats(esInfo))));
      case 36:
        return new PesPacketReader(new H265StreamReader(
            new SeiParser(timestampAdjusterProvider.getFormats(esInfo))));
      case 45:
        return new PesPacketReader(new MpeghStreamReader());
      case 89:
        return new PesPacketReader(new DvbSubtitleStreamReader(esInfo.dvbSubtitleInfos));
      case 172:
        return new PesPacketReader(new Ac4StreamReader(language, esInfo.getFlags(),
            "video/mp2t"));
      // Type 257 can only come from descriptor tag 111, since the 8-bit stream type field cannot
      // hold it.
      case 257:
        return new SectionPacketReader(new SectionMetadataReader(""));
      case 129:
      case 135:
        return new PesPacketReader(new Ac3StreamReader(language, esInfo.getFlags(),
            "video/mp2t"));
      case 136:
      case 138:
        return new PesPacketReader(new DtsStreamReader(language, esInfo.getFlags(), 4096));
      case 139:
        return new PesPacketReader(new DtsStreamReader(language, esInfo.getFlags(), 5408));
      case 15:
        return new PesPacketReader(new AdtsStreamReader(language, esInfo.getFlags(), "video/mp2t",
            false));
      case 16:
        return new PesPacketReader(new Mpeg4VideoStreamReader(
            new UserDataParser(timestampAdjusterProvider.getFormats(esInfo))));
      case 17:
        return new PesPacketReader(new LatmStreamReader(language, esInfo.getFlags()));
      case 134:
        return new SectionPacketReader(new SectionMetadataReader("application/x-scte35"));
      default:
        return null;
    }
  }
}
