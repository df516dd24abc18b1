/*
 * Receives the computed navigation path; failures arrive through LLFailureCallback.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetDirectionsCallback: LLFailureCallback {
    fun successCallback(navPath: LLNavPath)
}
