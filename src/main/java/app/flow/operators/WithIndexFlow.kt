/*
 * Pairs each emitted value with a running index kept in a shared Ref.IntRef, and numbering starts
 * from whatever the ref holds.
 */
package app.flow.operators

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class WithIndexFlow<T>(
    private val index: Ref.IntRef,
    private val outerCollector: FlowCollector<IndexedValue<T>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val indexValue = index.element
        index.element = indexValue + 1
        // The counter is read and incremented first; after Int.MAX_VALUE it wraps to
        // Int.MIN_VALUE, so the next value throws instead of getting a negative index.
        if (indexValue < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        outerCollector.emit(IndexedValue(indexValue, value))
    }
}
