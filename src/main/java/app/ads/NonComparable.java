package app.ads;

/**
 * Comparison is unsupported; {@link #compareTo(Object)} always throws.
 */

public final class NonComparable implements Comparable {
    @Override
    public int compareTo(Object o) {
        // Throwing null raises a NullPointerException, so any sort of these instances fails.
        throw null;
    }
}
