/*
 * Wraps a lambda as a lifecycle Observer, sending any Throwable to llLogFailure.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.Observer

class LLFaultTolerantObserver<T>(val llFaultTolerantOnChanged: (value: T) -> Unit): Observer<T> {

    override fun onChanged(t: T) {
        try {
            // A null value fails the !! inside the try, so the lambda is skipped and that
            // exception goes to llLogFailure.
            llFaultTolerantOnChanged(t!!)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
