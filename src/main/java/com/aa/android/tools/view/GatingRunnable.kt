package com.aa.android.tools.view

/**
 * Simple Runnable that wraps a function (lambda).
 */
internal class GatingRunnable(private val function: () -> Unit) : Runnable {
    /**
     * Runs the wrapped lambda each time run is called.
     */
    override fun run() {
        function.invoke()
    }
}
