/*
 * Adapts an optional lambda into a focus change listener. A null lambda makes focus changes a
 * no-op, and any Throwable goes to llLogFailure.
 */
package com.dorvomex.sdk.llprivate

import android.view.View

internal class LLFaultTolerantOnFocusChangeListener(private val llFaultTolerantOnFocusChange: ((v: View?, hasFocus: Boolean) -> Unit)?): View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        try {
            llFaultTolerantOnFocusChange?.invoke(view, hasFocus)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
