/*
 * Receives the Throwable describing why an operation failed.
 */
package com.dorvomex.sdk.llpublic

interface LLOnFailureListener {
    fun onFailure(throwable:Throwable)
}
