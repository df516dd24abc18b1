/*
 * Wraps a MutableSharedFlow that has a small extra buffer, four slots by default. emit suspends
 * when that buffer is full. collectOnce still collects when another subscriber exists, but logs a
 * warning first.
 */
package com.dradalin.chatsdk.utils

import com.dradalin.chatsdk.ASAPPLog

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class SingleFlow<T> internal constructor(
    bufferCapacity: Int = 4,
    val mutableSharedFlow: MutableSharedFlow<T> =
        MutableSharedFlow(extraBufferCapacity = bufferCapacity)
) : FlowCollector<T> {

    suspend fun collectOnce(tag: String, action: suspend (T) -> Unit) {
        // Runs before this collector subscribes, so any count above zero means another collector
        // is active.
        if (mutableSharedFlow.subscriptionCount.value > 0) {
            ASAPPLog.w(tag, "Flow has more than 1 subscription")
        }
        mutableSharedFlow.collect {
            action(it)
        }
    }

    override suspend fun emit(value: T) {
        mutableSharedFlow.emit(value)
    }

    fun emitOrWarn(value: T, tag: String) {
        mutableSharedFlow.emitOrWarn(value, tag)
    }
}
