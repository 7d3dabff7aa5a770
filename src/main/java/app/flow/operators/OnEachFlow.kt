/*
 * Runs a suspend action on each value before passing it downstream unchanged, in order.
 */
package app.flow.operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnEachFlow<T>(
    private val delegate: Flow<T>,
    private val action: suspend (T) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        delegate.collect { value ->
            action(value)
            // Emitted only after action returns; if action throws, the value is not emitted.
            collector.emit(value)
        }
}
