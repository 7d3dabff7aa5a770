/*
 * Pipes an upstream flow into a MutableSharedFlow by collecting it with the shared flow as
 * collector, so each upstream value is emitted to the shared flow's subscribers.
 */
package app.flow.operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first

internal class FlowSharingLauncher<T>(
    private val collector: Flow<T>,
    private val source: MutableSharedFlow<T>,
    private val initialValue: T
) {
    suspend fun launchSharing() {
        when (SharingStarted.Eagerly) {
            // Suspends until the upstream completes; values go straight into the shared flow's
            // emit.
            SharingStarted.Eagerly -> collector.collect(source)
            else -> {
                // wait for the first subscriber before collecting upstream
                source.subscriptionCount.first { it > 0 }
                collector.collect(source)
            }
        }
    }
}
