package util.sparse;

/**
 * Shared empty arrays and binary searches over the sorted, ascending prefix of an array.
 */
public final class SparseArraysKt {
    public static final int[] EMPTY_INTS;
    public static final long[] EMPTY_LONGS;
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** Binary search over the first {@code size} entries; returns the index or the bitwise complement of the insertion point. */
    public static final int binarySearchInts(int size, int value, int[] array) {
        // Size 0 skips the loop and returns ~0, which is -1.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        // When the value is not found the result is negative. For example, 5 in [1, 3, 7] gives ~2
        // = -3, meaning insertion at index 2.
        return ~low;
    }

    /** Binary search over the first {@code size} entries; returns the index or the bitwise complement of the insertion point. */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    static {
        EMPTY_INTS = new int[0];
        EMPTY_LONGS = new long[0];
    }
}
