package com.dradalin.chatsdk.utils

import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.state.Store
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Counts crashes that happen while a chat screen exists, with the screen's state, before handing
 * the crash on to the handler that was installed before the SDK's.
 */
@Singleton
internal class ASAPPUncaughtExceptionHandler @Inject constructor(
    private val log: Log,
    @Named("sdk") private val metricsManager: MetricsManager,
    private val stateStore: Store,
    private val lifecycleTracker: ActivityLifecycleTracker,
) : Thread.UncaughtExceptionHandler {

    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    fun setupExceptionHandler(previous: Thread.UncaughtExceptionHandler?) {
        // Installing twice would make this handler its own predecessor.
        if (previous === this) return
        previousHandler = previous
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            if (lifecycleTracker.doesASAPPActivityExist) {
                val state = stateStore.state
                metricsManager.count(
                    CountEvent.CHAT_CRASH_INTERCEPTED,
                    mapOf(
                        "exception" to throwable.javaClass.name,
                        "conversation_state" to state.conversationState.name,
                        "input_state" to state.inputState.name,
                    ),
                )
                metricsManager.flushNext()
            }
        } catch (t: Throwable) {
            log.e("(uncaughtException) could not report", t)
        } finally {
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
