/*
 * Growable list of primitive longs: array is the backing store and size counts the used slots, so
 * slots at size and above are spare capacity.
 */
package app.ads;

import java.util.Arrays;

/** Resizable long array that supports appending elements. */
public final class LongArrayList {

    public long[] array;
    public int size;

    public LongArrayList(int capacity) {
        array = new long[capacity];
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            // The bound is size, not array.length, so spare capacity is never readable.
            throw new IndexOutOfBoundsException(text.Strings.join(index, size, "Invalid index ", ", size is "));
        }
        return array[index];
    }

    public void add(long value) {
        if (size == array.length) {
            // Capacity doubles; the max with 1 lets a list built with capacity 0 grow to 1 instead
            // of staying at 0.
            array = Arrays.copyOf(array, Math.max(size * 2, 1));
        }
        array[size++] = value;
    }

    public void addAll(long[] values) {
        int sizeAfterAdd = size + values.length;
        if (sizeAfterAdd > array.length) {
            // Grows to the larger of double or the exact need: length 4, size 3, adding 6 needs 9,
            // so the array becomes 9 long.
            array = Arrays.copyOf(array, Math.max(array.length * 2, sizeAfterAdd));
        }
        System.arraycopy(values, 0, array, size, values.length);
        size = sizeAfterAdd;
    }
}
