/*
 * Receives a warning as a Throwable through its single onWarning method.
 */
package com.dorvomex.sdk.llpublic

interface LLOnWarningListener {
    fun onWarning(throwable:Throwable)
}
