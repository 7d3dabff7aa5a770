/*
 * Forwards each non-null value of the wrapped flow in order and drops every null.
 */
package app.flow.operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotNullFlow<out T : Any>(private val delegate: Flow<T?>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        delegate.collect { value ->
            value?.let { collector.emit(it) }
        }
}
