/*
 * Holds a message lazily, either as its source object or as its serialized bytes. getValue
 * serializes the source once and caches the bytes, size prefers cached bytes over asking the
 * source, and setSource fills an empty holder once. equals compares by message when both sides
 * have sources and by bytes when neither does.
 */
package app.locale;

public class LazyHolder {
    public volatile LiteMessage valueSource;
    public volatile ByteBlock cachedValue;

    public LazyHolder() {}

    public final int size() {
        // Cached bytes take precedence over the source. With neither bytes nor a source, the size
        // is 0.
        if (this.cachedValue != null) {
            return ((ArrayByteBlock) this.cachedValue).bytes.length;
        }
        else if (this.valueSource != null) {
            return this.valueSource.getSerializedSize();
        }
        else {
            return 0;
        }
    }

    public final ByteBlock getValue() {
        if (this.cachedValue != null) {
            return this.cachedValue;
        }
        else {
            // Serialization runs under the lock so concurrent callers produce and share one byte
            // block. Without a source, the holder caches the empty block.
            synchronized(this) {
                if (this.cachedValue == null) {
                    if (this.valueSource == null) {
                        this.cachedValue = ByteBlock.EMPTY;
                    }
                    else {
                        this.cachedValue = this.valueSource.toBytes();
                    }

                    return this.cachedValue;
                }
                else {
                    return this.cachedValue;
                }
            }
        }
    }

    public final void setSource(LiteMessage source) {
        // Only the first source is kept, and later calls return without change. The check is
        // repeated under the lock for callers that race.
        if (this.valueSource != null) {
            return;
        }
        synchronized(this) {
            if (this.valueSource == null) {
                try {
                    if (false) {
                        throw (InvalidMessageException) null;
                    }
                    this.valueSource = source;
                    this.cachedValue = ByteBlock.EMPTY;
                } catch (InvalidMessageException e) {
                    this.valueSource = source;
                    this.cachedValue = ByteBlock.EMPTY;
                }
            }
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LazyHolder)) {
            return false;
        }
        LazyHolder otherHolder = (LazyHolder) other;
        MessageView thisMsg = this.valueSource;
        MessageView otherMsg = otherHolder.valueSource;
        if (thisMsg == null && otherMsg == null) {
            return this.getValue().equals(otherHolder.getValue());
        }
        if (thisMsg != null && otherMsg != null) {
            return thisMsg.equals(otherMsg);
        }
        // When only one side has a source, the other side is given that source's default message
        // before comparing. So equals can change the other holder's state.
        if (thisMsg != null) {
            otherHolder.setSource(thisMsg.getDefaultMessage());
            return thisMsg.equals(otherHolder.valueSource);
        }
        this.setSource(otherMsg.getDefaultMessage());
        return this.valueSource.equals(otherMsg);
    }

    public int hashCode() {
        // A constant hash keeps equal holders consistent whichever representation they hold.
        return 1;
    }
}
