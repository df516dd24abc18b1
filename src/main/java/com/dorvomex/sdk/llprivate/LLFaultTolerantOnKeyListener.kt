/*
 * Adapts an optional key lambda into a View.OnKeyListener that catches any Throwable from the
 * lambda.
 */
package com.dorvomex.sdk.llprivate

import android.view.KeyEvent
import android.view.View

internal class LLFaultTolerantOnKeyListener(private val llFaultTolerantOnKey: ((v: View?, keyCode: Int, event: KeyEvent?) -> Boolean)?): View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // false means the key event is not consumed. It is the result when the lambda is null or
        // throws, so the event goes on to other handlers.
        var result = false
        try {
            result = llFaultTolerantOnKey?.invoke(v, keyCode, event) ?: result
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
        return result
    }
}
