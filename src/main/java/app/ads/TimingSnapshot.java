/*
 * Immutable copy of a Source's timestamp, volume and duration taken at construction, with equality
 * and hashing over those three values.
 */
package app.ads;

import java.util.Objects;

public final class TimingSnapshot {
    public final long timestamp;
    public final float volume;
    public final long duration;

    public TimingSnapshot(Source other) {
        this.timestamp = other.timestamp;
        this.volume = other.volume;
        this.duration = other.duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Since the class is final, instanceof accepts only TimingSnapshot instances.
        if (!(obj instanceof TimingSnapshot)) {
            return false;
        }
        TimingSnapshot other = (TimingSnapshot) obj;
        return this.timestamp == other.timestamp
                && this.volume == other.volume
                && this.duration == other.duration;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the three values and combines them in field order.
        return Objects.hash(this.timestamp, this.volume, this.duration);
    }
}
