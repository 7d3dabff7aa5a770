/*
 * Copies a collection into arrays the way Java's Collection.toArray methods do, treating size only
 * as a first guess. If the iterator yields more elements the array grows. If it yields fewer, the
 * result is trimmed or null-terminated.
 */
package app.util.collections

/**
 * One shared zero-length array is returned for every empty input; nothing can be written into it.
 */
@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

public fun <T> Collection<T>._toArray(): Array<out Any?> { 
    val count = size
    if (count == 0) return EMPTY_ARRAY
    val it = iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(count)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // When the iterator yields fewer elements than size, the result is trimmed to the i
            // actually read.
            if (!it.hasNext()) return result.copyOf(i)
        }
    }
}
fun <T> Collection<T>.toTypedArray(array: Array<T?>): Array<T?> {
    val count = size
    // An empty collection writes null into slot 0 of a non-empty array and returns that array.
    if (count == 0) {
    if (array.isNotEmpty()) array[0] = null
    return array
} else {
    val it = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // The caller's array is filled in place if it holds size elements. Otherwise, reflection
    // creates a new array of the same component type.
    var result = if (count <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, count) as Array<T?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                // The slot after the last element is nulled to mark the end. For example, a 5-slot
                // array holding 3 elements comes back with index 3 set to null.
                if (result === array) {
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
} }
