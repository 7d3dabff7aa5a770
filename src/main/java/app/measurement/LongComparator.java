/*
 * Orders Long values by their numeric value, for sorting or ordered collections of timestamps or
 * counts.
 */
package app.measurement;

import java.util.Comparator;

public final class LongComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Long l = (Long) obj;
        Long l2 = (Long) obj2;
        // Long.compare avoids the overflow a subtraction would give, for example comparing
        // Long.MIN_VALUE with 1. Null arguments fail when unboxed.
        return Long.compare(l.longValue(), l2.longValue());
    }
}
