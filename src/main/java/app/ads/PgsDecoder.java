/*
 * Plays three roles chosen by the constructor, and each method casts the four fields to its role's
 * types, so a method called on an instance built for another role can throw ClassCastException.
 * Built with no arguments it decodes bitmap subtitles: decodeSegments gathers palette, bitmap and
 * placement sections into a PgsSegmentState and turns them into a cue at each end section. Built
 * with a parent and a PreferenceRepository it is one link in a chain of named-value scopes. Built
 * with four objects, apply runs a query from them.
 */
package app.ads;

import android.graphics.Bitmap;

import app.locale.ControlValue;
import app.locale.Value;
import app.locale.ValueList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.Inflater;

/**
 * Decodes bitmap subtitle segments; also serves as a scope of named values.
 */

public final class PgsDecoder implements SegmentParser, ValueFunction {
    /**
     * Slots change meaning by role. For decoding, parent is the input buffer, evaluator the
     * inflate target and variables the segment state. For scopes they are the parent scope, the
     * evaluator and the variable map. constants holds the Inflater, the constants map or the query
     * callback.
     */
    public final Object parent;
    public final Object evaluator;
    public final Object variables;
    public Object constants;

    public PgsDecoder(Object parent, Object evaluator, Object variables, Object constants) {
        this.parent = parent;
        this.evaluator = evaluator;
        this.variables = variables;
        this.constants = constants;
    }

    /**
     * Leaves constants null; the first decodeSegments call creates an Inflater that later calls
     * reuse.
     */
    public PgsDecoder() {
        this.parent = new ParsableBuffer();
        this.evaluator = new ParsableBuffer();
        this.variables = new PgsSegmentState();
    }

    public PgsDecoder(PgsDecoder parent, PreferenceRepository evaluator) {
        this.variables = new HashMap<>();
        this.constants = new HashMap<>();
        this.parent = parent;
        this.evaluator = evaluator;
    }

    /**
     * The child shares this evaluator and reads its ancestors' names through the parent chain.
     */
    public PgsDecoder child() {
        return new PgsDecoder(this, (PreferenceRepository) evaluator);
    }

    public Value evaluate(Value expression) {
        return ((PreferenceRepository) evaluator).evaluate(this, expression);
    }

    @Override
    public void decodeSegments(byte[] data, int offset, int length, CueOutput output) {
        ParsableBuffer buffer = (ParsableBuffer) parent;
        // Setting the limit before the position keeps parsing inside the given slice even when
        // data holds more bytes.
        buffer.reset(data, offset + length);
        buffer.setPosition(offset);
        if (constants == null) {
            constants = new Inflater();
        }
        Inflater inflater = (Inflater) constants;
        ParsableBuffer inflated = (ParsableBuffer) evaluator;
        // If MediaUtil.inflate returns true, parsing switches to the bytes it left in the
        // evaluator buffer.
        if (MediaUtil.inflate(buffer, inflated, inflater)) {
            buffer.reset(inflated.data, inflated.limit);
        }
        PgsSegmentState state = (PgsSegmentState) variables;
        state.planeWidth = 0;
        state.planeHeight = 0;
        state.bitmapX = 0;
        state.bitmapY = 0;
        state.bitmapWidth = 0;
        state.bitmapHeight = 0;
        ParsableBuffer bitmapData = state.bitmapData;
        bitmapData.resetSize(0);
        state.colorsSet = false;
        ArrayList list = new ArrayList<>();
        // A section header is a type byte and a two-byte length, so fewer than three bytes left
        // end the loop; a section overrunning the limit jumps there, which also ends it.
        while (buffer.bytesLeft() >= 3) {
            int limit = buffer.limit;
            int sectionType = buffer.readUnsignedByte();
            int sectionLength = buffer.readUnsignedShort();
            int sectionEnd = buffer.position + sectionLength;
            SubtitleCue cue = null;
            if (sectionEnd > limit) {
                buffer.setPosition(limit);
            } else {
                int[] colors = state.colors;
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            // Two header bytes precede five-byte entries, so only lengths with
                            // remainder 2 are read; e.g. length 12 gives 2 entries. Older entries
                            // are zeroed first.
                            if (sectionLength % 5 == 2) {
                                buffer.skipBytes(2);
                                Arrays.fill(colors, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int colorIndex = buffer.readUnsignedByte();
                                    int luma = buffer.readUnsignedByte();
                                    int cr = buffer.readUnsignedByte();
                                    int cb = buffer.readUnsignedByte();
                                    int alpha = buffer.readUnsignedByte();
                                    // Each entry becomes packed ARGB with channels clamped to
                                    // 0..255; e.g. luma, Cr and Cb of 128 with alpha 255 give
                                    // 0xFF808080, and luma 255 with Cr 255 gives red 433, clamped
                                    // to 255.
                                    double lumaValue = luma;
                                    int apiLevel = MediaUtil.apiLevel;
                                    double crOffset = cr - 128;
                                    int red = Math.max(0, Math.min((int) (1.402 * crOffset + lumaValue), 255)) << 16;
                                    double cbOffset = cb - 128;
                                    colors[colorIndex] = Math.max(0, Math.min((int) (lumaValue - 0.34414 * cbOffset - crOffset * 0.71414), 255)) << 8
                                            | (alpha << 24 | red) | Math.max(0, Math.min((int) (cbOffset * 1.772 + lumaValue), 255));
                                }
                                state.colorsSet = true;
                            }
                            break;
                        case 21:
                            if (sectionLength >= 4) {
                                buffer.skipBytes(3);
                                // The fourth byte's high bit marks a first fragment, which alone
                                // carries a three-byte total length, a width and a height; the
                                // total includes those four size bytes.
                                boolean isFirstSection = (buffer.readUnsignedByte() & 128) != 0;
                                int remaining = sectionLength - 4;
                                if (isFirstSection) {
                                    if (remaining < 7) {
                                        break;
                                    }
                                    int totalLength = buffer.readUnsignedInt24();
                                    if (totalLength < 4) {
                                        break;
                                    }
                                    state.bitmapWidth = buffer.readUnsignedShort();
                                    state.bitmapHeight = buffer.readUnsignedShort();
                                    bitmapData.resetSize(totalLength - 4);
                                    remaining = sectionLength - 11;
                                }
                                int dataPosition = bitmapData.position;
                                int dataLimit = bitmapData.limit;
                                // Fragments append at the write position, cut to the space left;
                                // e.g. a total of 204 sizes the data to 200, a 111-byte first
                                // fragment copies 100 bytes and a 104-byte follow-up copies the
                                // other 100.
                                if (dataPosition < dataLimit && remaining > 0) {
                                    int min = Math.min(remaining, dataLimit - dataPosition);
                                    buffer.readBytes(bitmapData.data, dataPosition, min);
                                    bitmapData.setPosition(dataPosition + min);
                                }
                            }
                            break;
                        case 22:
                            if (sectionLength >= 19) {
                                state.planeWidth = buffer.readUnsignedShort();
                                state.planeHeight = buffer.readUnsignedShort();
                                buffer.skipBytes(11);
                                state.bitmapX = buffer.readUnsignedShort();
                                state.bitmapY = buffer.readUnsignedShort();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    int dataLimit;
                    // A cue needs non-zero plane and bitmap sizes, a palette, and bitmap data
                    // fully received, with its position at a non-zero limit.
                    if (state.planeWidth != 0 && state.planeHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0
                            && (dataLimit = bitmapData.limit) != 0 && bitmapData.position == dataLimit && state.colorsSet) {
                        bitmapData.setPosition(0);
                        int pixelCount = state.bitmapWidth * state.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixelIndex = 0;
                        while (pixelIndex < pixelCount) {
                            int colorIndex = bitmapData.readUnsignedByte();
                            // A non-zero byte is one pixel of that palette index; a zero byte is
                            // followed by a switch byte, and a zero switch byte writes nothing.
                            if (colorIndex != 0) {
                                pixels[pixelIndex] = colors[colorIndex];
                                pixelIndex++;
                            } else {
                                int switchBits = bitmapData.readUnsignedByte();
                                if (switchBits != 0) {
                                    // Run of one color; the run length may span a second byte.
                                    int runLength = switchBits & 63;
                                    if ((switchBits & 64) != 0) {
                                        runLength = runLength << 8 | bitmapData.readUnsignedByte();
                                    }
                                    // Bit 128 means an index byte follows, else colour 0 is used;
                                    // e.g. 0x00 0xC1 0x2C 0x05 gives run length 1 << 8 | 44 = 300
                                    // in colors[5], clipped to the pixels left.
                                    int runColor = (switchBits & 128) == 0 ? colors[0] : colors[bitmapData.readUnsignedByte()];
                                    int runEnd = Math.min(pixelIndex + runLength, pixelCount);
                                    Arrays.fill(pixels, pixelIndex, runEnd, runColor);
                                    pixelIndex = runEnd;
                                }
                            }
                        }
                        Bitmap createBitmap = Bitmap.createBitmap(pixels, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
                        SubtitleCueBuilder builder = new SubtitleCueBuilder();
                        builder.bitmap = createBitmap;
                        float planeWidth = state.planeWidth;
                        // Placement is a fraction of the plane; e.g. bitmapX 480 on a 1920-wide
                        // plane gives position 0.25.
                        builder.position = state.bitmapX / planeWidth;
                        builder.positionAnchor = 0;
                        float planeHeight = state.planeHeight;
                        builder.line = state.bitmapY / planeHeight;
                        builder.lineType = 0;
                        builder.lineAnchor = 0;
                        builder.size = state.bitmapWidth / planeWidth;
                        builder.bitmapHeight = state.bitmapHeight / planeHeight;
                        cue = builder.build();
                    }
                    // Reset after every end section, cue or not, so each display set starts empty.
                    state.planeWidth = 0;
                    state.planeHeight = 0;
                    state.bitmapX = 0;
                    state.bitmapY = 0;
                    state.bitmapWidth = 0;
                    state.bitmapHeight = 0;
                    bitmapData.resetSize(0);
                    state.colorsSet = false;
                }
                // Jumping to the declared end skips unread bytes, such as those of unknown types,
                // keeping the next header aligned.
                buffer.setPosition(sectionEnd);
            }
            if (cue != null) {
                list.add(cue);
            }
        }
        output.accept(new TimedCues(list, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public Object apply(Object obj) throws QueryException, ResolveException {
        // Only null passes the Void cast; the query runs on the context's runner with the other
        // fields as request, options and callback.
        Void ignored = (Void) obj;
        return ((QueryContext) parent).runner.run((QueryRequest) evaluator, (QueryOptions) variables, (QueryCallback) constants);
    }

    /**
     * Stops at the first ControlValue result; otherwise returns the last result, or
     * Value.UNDEFINED for an empty list.
     */
    public Value evaluateAll(ValueList list) {
        Value next = Value.UNDEFINED;
        Iterator indexes = list.indexes();
        while (indexes.hasNext()) {
            next = ((PreferenceRepository) evaluator).evaluate(this, list.getAt((Integer) indexes.next()));
            if ((next instanceof ControlValue)) {
                return next;
            }
        }
        return next;
    }

    /**
     * Searches this scope, then each ancestor, and throws IllegalArgumentException when none holds
     * the name.
     */
    public Value getVariable(String str) {
        HashMap hashMap = (HashMap) variables;
        if (hashMap.containsKey(str)) {
            return (Value) hashMap.get(str);
        }
        PgsDecoder scope = (PgsDecoder) parent;
        if (scope != null) {
            return scope.getVariable(str);
        }
        throw new IllegalArgumentException(strings.Concat.join(str, " is not defined"));
    }

    /**
     * Binds locally without consulting parents; names in the constants map are left alone, and
     * null removes the binding.
     */
    public void setConstant(String str, Value value) {
        if (((HashMap) constants).containsKey(str)) {
            return;
        }
        HashMap hashMap = (HashMap) variables;
        if (value == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, value);
        }
    }

    /**
     * An unbound name that an ancestor defines is assigned in the nearest scope holding it.
     * Otherwise it is set locally, or removed for null, unless the name is in this scope's
     * constants map.
     */
    public void setVariable(String str, Value value) {
        HashMap hashMap = (HashMap) variables;
        if (!hashMap.containsKey(str)) {
            PgsDecoder pgsDecoder = (PgsDecoder) parent;
            if (pgsDecoder != null && pgsDecoder.isDefined(str)) {
                pgsDecoder.setVariable(str, value);
                return;
            }
        }
        if (((HashMap) constants).containsKey(str)) {
            return;
        }
        if (value == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, value);
        }
    }

    /**
     * Only variables maps are checked, so a name held only as a constant counts as undefined.
     */
    public boolean isDefined(String str) {
        if (((HashMap) variables).containsKey(str)) {
            return true;
        }
        PgsDecoder scope = (PgsDecoder) parent;
        if (scope != null) {
            return scope.isDefined(str);
        }
        return false;
    }
}
