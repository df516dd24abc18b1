package com.dradalin.chatsdk.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs only the last of a burst of calls: each [debounce] cancels the one still waiting, and the
 * new block runs once its delay has passed without another call.
 */
class Debouncer(
    private val scope: CoroutineScope = CoroutineHelper.createMainScope(TAG),
    private val dispatcherContext: CoroutineContext = EmptyCoroutineContext,
) {
    private var job: Job? = null

    fun debounce(
        delayMs: Long,
        onTimeReached: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
    ) {
        job?.cancel()
        job = scope.launch(dispatcherContext) {
            try {
                delay(delayMs)
                onTimeReached()
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                onError(t)
            }
        }
    }

    /**
     * Drops the block still waiting, if any.
     */
    fun stop() {
        job?.cancel()
        job = null
    }

    private companion object {
        const val TAG = "Debouncer"
    }
}
