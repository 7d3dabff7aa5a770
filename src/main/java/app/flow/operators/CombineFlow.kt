/*
 * Combines three Boolean flows into one value through a suspend transform, re-emitting whenever
 * any source emits once all have emitted at least once.
 */
package app.flow.operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombineFlow<T>(
    private val sources: Array<out Flow<Boolean>>,
    private val transform: suspend (Boolean, Boolean, Boolean) -> T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Only the first three sources feed the transform; fewer than three fails on indexing.
        return combine(sources.asList()) { transform(it[0], it[1], it[2]) }.collect(collector)
    }
}
