/*
 * A final RangeSeeker subclass whose constructor passes all eight arguments unchanged to
 * RangeSeeker and adds nothing else.
 */
package app.ads;

public final class ChunkIndexImpl extends RangeSeeker {
    public ChunkIndexImpl(SeekTimeConverter converter, SeekTargetFinder finder, long duration, long lowerTime, long upperTime, long lowerPosition, long upperPosition, int stepSize) {
        super(converter, finder, duration, lowerTime, upperTime, lowerPosition, upperPosition, stepSize);
    }
}
