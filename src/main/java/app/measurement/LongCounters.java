/*
 * Mutable holder for a count, sum, total, minimum, maximum and first and last timestamps of a
 * series of long values.
 */
package app.measurement;

public final class LongCounters {
    public long count;
    public long firstTimestamp;
    public long lastTimestamp;
    public long maxValue;
    public long minValue;
    public long sum;
    public long total;
}
