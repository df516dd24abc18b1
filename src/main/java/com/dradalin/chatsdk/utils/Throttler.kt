/*
 * Coalesces bursts of requests so only the latest one runs, once per window that opens with the
 * first request of the burst. startTime marks the window's start and is 0 while idle. post cancels
 * anything queued on the handler and reschedules, and executePost clears startTime so the next
 * call opens a new window.
 */
package com.dradalin.chatsdk.utils

import android.os.Handler
import android.os.Looper
import com.dradalin.chatsdk.ASAPPLog

class Throttler(
    private val throttleTime: Long,
    handler: Handler? = null
) {
    private val handler = handler ?: Handler(Looper.getMainLooper())
    private var startTime: Long = 0

    /**
     * Schedules [runnable] to run once the throttle window has elapsed,
     * dropping any request still pending within that window.
     */
    fun post(runnable: Runnable) {
        if (System.currentTimeMillis() - startTime <= throttleTime) {
            ASAPPLog.d(TAG, "Pending request throttled. Replacing with new request.")
            handler.removeCallbacksAndMessages(null)
        }

        if (startTime == 0L) {
            ASAPPLog.d(TAG, "Setting start time to current time.")
            startTime = System.currentTimeMillis()
        }

        // Example with throttleTime 500: a post at t=1000 is scheduled for 1500. A post at t=1200
        // replaces it with a delay of 300, still landing at 1500.
        val time = throttleTime - (System.currentTimeMillis() - startTime)
        handler.postDelayed({ executePost(runnable) }, time)
    }

    private fun executePost(runnable: Runnable) {
        ASAPPLog.d(TAG, "Executing request and resetting start time.")
        handler.post(runnable)
        startTime = 0
    }

    companion object {
        private val TAG = Throttler::class.java.simpleName
    }
}
