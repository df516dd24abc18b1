/*
 * Wraps a click lambda as a View.OnClickListener, so any Throwable it throws goes to llLogFailure
 * rather than to the view.
 */
package com.dorvomex.sdk.llprivate

import android.view.View

internal class LLFaultTolerantClickListener(val llFaultTolerantOnClick: (view: View?) -> Unit): View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            llFaultTolerantOnClick(view)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
