package com.dradalin.chatsdk.metrics

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Utility [Flow] operator to buffer/chunk flow events. Buffering will occur either when
 * the buffer reaches [getNewBatchSize()] events, or [getNewTimeMillis()] millis have elapsed.
 * Once triggered, [getNewValue()] will be called with the accumulated events to provide a mapping
 * into a new single instance representing the events.
 */
@ExperimentalCoroutinesApi
fun <T, S> Flow<T>.bufferedChunks(
    getNewBatchSize: () -> Int,
    getNewTimeMillis: () -> Long,
    getNewValue: suspend (List<T>) -> S
): Flow<S> {
    // The buffer is created once per operator call and shared by every collection of the returned flow.
    val values = mutableListOf<T>()
    return flow {
        coroutineScope {
            // Upstream is collected in its own producer, so a timeout cancels only the receive
            // loop, not upstream.
            val upstreamValues = produce { this@bufferedChunks.collect { send(it) } }

            while (!upstreamValues.isClosedForReceive) {
                // The window is re-read each pass; on expiry, accumulated values are flushed
                // below.
                withTimeoutOrNull(getNewTimeMillis()) {
                    for (value in upstreamValues) {
                        values.add(value)
                        if (values.size >= getNewBatchSize()) {
                            emitValues(values, getNewValue, this@flow)
                        }
                    }
                }
                // Also runs once the channel closes, emitting the final partial batch.
                emitValues(values, getNewValue, this@flow)
            }
        }
    }
}

private suspend fun <T, S> emitValues(
    currentBatch: MutableList<T>,
    getNewValue: suspend (List<T>) -> S,
    flowCollector: FlowCollector<S>
) {
    if (currentBatch.isEmpty()) return
    // A snapshot goes downstream because the buffer is cleared after emitting.
    val batchCopy = currentBatch.toList()
    flowCollector.emit(getNewValue(batchCopy))
    currentBatch.clear()
}
