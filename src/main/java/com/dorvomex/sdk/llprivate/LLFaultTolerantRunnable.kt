package com.dorvomex.sdk.llprivate

/**
 * A Runnable whose failure is logged instead of reaching the Handler.
 */
internal class LLFaultTolerantRunnable(private val llFaultTolerantRun: () -> Unit) : Runnable {
    override fun run() {
        try {
            llFaultTolerantRun()
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
