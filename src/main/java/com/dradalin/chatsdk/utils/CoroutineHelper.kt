package com.dradalin.chatsdk.utils

import com.dradalin.chatsdk.ASAPPLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal object CoroutineHelper {
    private const val TAG = "CoroutineHelper"

    /**
     * A scope on the main thread whose children fail independently; uncaught errors are logged
     * under [name] instead of crashing the app.
     */
    fun createMainScope(name: String): CoroutineScope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.Main +
                CoroutineExceptionHandler { _, t -> ASAPPLog.e(name, "Uncaught coroutine error", t) }
        )

    /**
     * A hot flow without replay. Emissions beyond [extraBufferCapacity] pending values drop the
     * oldest, so tryEmit never fails while collectors are slow.
     */
    fun <T> createMutableSharedFlow(extraBufferCapacity: Int = 64): MutableSharedFlow<T> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = extraBufferCapacity,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /**
     * Runs [network]; on any failure other than cancellation, [onFailure] runs first and then the
     * error is rethrown to the caller.
     */
    suspend fun <T> callNetworkWithThrow(
        network: suspend () -> T,
        onFailure: suspend (Throwable) -> Unit,
    ): T {
        return try {
            network()
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            onFailure(t)
            throw t
        }
    }

    /**
     * Calls [block] once plus up to [maxRetryCount] more times while it throws. The last error is
     * rethrown; cancellation is never retried.
     */
    suspend fun <T> callWithRetries(maxRetryCount: Int, block: suspend () -> T): T {
        var attempt = 0
        while (true) {
            try {
                return block()
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                if (attempt >= maxRetryCount) throw t
                attempt++
                ASAPPLog.w(TAG, "(callWithRetries) attempt $attempt failed, retrying", t)
            }
        }
    }
}
