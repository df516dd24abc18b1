package com.aa.android.aabase.testing

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the background jobs in progress so that UI tests can wait until the app is idle:
 * [increase] when a job starts, [decrease] when it ends.
 */
object AACountingIdlingResource {

    private val counter = AtomicInteger(0)

    @JvmStatic
    fun increase() {
        counter.incrementAndGet()
    }

    @JvmStatic
    fun decrease() {
        // Never below zero: a job may end that started before counting began.
        counter.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    @JvmStatic
    val isIdle: Boolean
        get() = counter.get() == 0
}
