/*
 * Declares a single-method callback that receives the Throwable describing a failure.
 */
package com.dorvomex.sdk.llpublic

interface LLFailureCallback {
    fun failureCallback(throwable: Throwable)
}
