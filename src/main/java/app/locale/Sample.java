/*
 * Holds a sample (name, unit, timestamp, value, ratio and nested samples) as a lite message that
 * tracks which optional fields are set with bits in flags. Static helpers set or clear a field
 * together with its bit, and the has-methods read those bits. A default instance, registered at
 * class load, backs newBuilder and dispatch.
 */
package app.locale;

import java.util.ArrayList;
import java.util.List;

public final class Sample extends LiteMessage implements LiteMessageOrBuilder {
    private static final Sample DEFAULT_INSTANCE;

    public static SampleBuilder newBuilder() {
        return (SampleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Before appending, an immutable list is replaced by a copy with twice its size as capacity,
     * so 3 items give room for 6, and the sample then owns a mutable list.
     */
    public static void addAllItems(Sample sample, ArrayList arrayList) {
        MessageList current = sample.items;
        if (!current.isMutable()) {
            int size = current.size();
            sample.items = current.copyWithCapacity(size + size);
        }
        BaseMessage.addAll(arrayList, sample.items);
    }

    public static void addItem(Sample sample, Sample sample2) {
        MessageList current = sample.items;
        if (!current.isMutable()) {
            int size = current.size();
            sample.items = current.copyWithCapacity(size + size);
        }
        sample.items.add(sample2);
    }

    /**
     * Resets to the shared empty list instead of clearing in place, so the next add goes through
     * the copy step.
     */
    public static void clearItems(Sample sample) {
        sample.items = ArrayMessageList.EMPTY;
    }

    public static void clearTimestamp(Sample sample) {
        // -5 is ~4 and drops only the timestamp bit; clearUnit and clearValue use -3 and -17 the
        // same way for bits 2 and 16.
        sample.flags &= -5;
        sample.timestamp = 0L;
    }

    public static void clearUnit(Sample sample) {
        sample.flags &= -3;
        sample.unit = DEFAULT_INSTANCE.unit;
    }

    public static void clearValue(Sample sample) {
        sample.flags &= -17;
        sample.value = 0.0d;
    }

    public static void setName(Sample sample, String str) {
        // getClass() throws NullPointerException on null before flags or the field change.
        str.getClass();
        sample.flags |= 1;
        sample.name = str;
    }

    public static void setTimestamp(Sample sample, long j) {
        sample.flags |= 4;
        sample.timestamp = j;
    }

    public static void setUnit(Sample sample, String str) {
        str.getClass();
        sample.flags |= 2;
        sample.unit = str;
    }

    public static void setValue(Sample sample, double d) {
        sample.flags |= 16;
        sample.value = d;
    }

    static {
        // Created once at class load; clearUnit copies its unit and every builder starts from it.
        Sample sample = new Sample();
        DEFAULT_INSTANCE = sample;
        LiteMessage.registerDefaultInstance(Sample.class, sample);
    }

    /**
     * Bits: 1 name, 2 unit, 4 timestamp, 8 ratio, 16 value.
     */
    private int flags;
    private MessageList items = ArrayMessageList.EMPTY;
    private String name = "";
    private float ratio;
    private long timestamp;
    private String unit = "";
    private double value;

    // Answers the message framework's requests by ordinal: initialization state, schema info,
    // new instance, new builder and default instance.
    @Override
    public final Object dispatch(int i) {
        // Requests are 1-based: dispatch(1) gives byte 1, 3 gives schema info, 4 a new Sample, 5 a
        // builder and 6 the default instance.
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            Object[] objArr = {"", "", "", "", "", "", "", Sample.class};
            Sample sample = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(sample, "", objArr);
        }
        if (ordinal == 3) {
            return new Sample();
        }
        if (ordinal != 4) {
            if (ordinal != 5) {
                // Any other request, such as dispatch(2), ends here, because throw null raises
                // NullPointerException.
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
        return new SampleBuilder(DEFAULT_INSTANCE);
    }

    public final double getValue() {
        return this.value;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final java.util.List getItemsList() {
        return this.items;
    }

    public final boolean hasRatio() {
        return (this.flags & 8) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.flags & 4) != 0;
    }

    public final boolean hasName() {
        return (this.flags & 1) != 0;
    }

    public final boolean hasUnit() {
        return (this.flags & 2) != 0;
    }

    public final boolean hasValue() {
        return (this.flags & 16) != 0;
    }
}
