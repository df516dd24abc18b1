package com.dradalin.chatsdk.utils

import androidx.lifecycle.LifecycleCoroutineScope
import com.dradalin.chatsdk.ASAPPLog
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Launches [block] and logs any failure under [tag] with [context]; cancellation passes through.
 */
internal fun CoroutineScope.launchOrErr(
    tag: String,
    context: String,
    dispatcherContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch(dispatcherContext) {
    try {
        block()
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        ASAPPLog.e(tag, "($context) ", t)
    }
}

/**
 * Launches [block]; a failure other than cancellation goes to [onError].
 */
internal fun CoroutineScope.launchOrErr(
    block: suspend CoroutineScope.() -> Unit,
    onError: suspend (Throwable) -> Unit,
): Job = launchOrErr(EmptyCoroutineContext, block, onError)

internal fun CoroutineScope.launchOrErr(
    coroutineContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: suspend (Throwable) -> Unit,
): Job = launch(coroutineContext) {
    try {
        block()
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        onError(t)
    }
}

/**
 * Like [launchOrErr], but the block only runs while the lifecycle is at least STARTED.
 */
@Suppress("DEPRECATION")
internal fun LifecycleCoroutineScope.launchWhenStartedOrErr(
    tag: String,
    context: String,
    block: suspend CoroutineScope.() -> Unit,
): Job = launchWhenStarted {
    try {
        block()
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        ASAPPLog.e(tag, "($context) ", t)
    }
}

/**
 * Runs [block] blocking the calling thread; a failure is logged and gives null.
 */
internal fun <T> runBlockingOrErr(
    coroutineContext: CoroutineContext,
    tag: String,
    context: String,
    block: suspend CoroutineScope.() -> T,
): T? = try {
    runBlocking(coroutineContext, block)
} catch (t: Throwable) {
    ASAPPLog.e(tag, "($context) ", t)
    null
}

/**
 * Emits without suspending; a value the flow can't take is dropped with a warning.
 */
internal fun <T> MutableSharedFlow<T>.emitOrWarn(value: T, tag: String) {
    if (!tryEmit(value)) {
        ASAPPLog.w(tag, "(emitOrWarn) could not emit $value")
    }
}

/**
 * Cancels every job in the map and empties it.
 */
internal fun <K> MutableMap<K, out Job?>.cancelAndClear() {
    values.forEach { it?.cancel() }
    clear()
}
