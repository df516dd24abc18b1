/*
 * Delivers a mutable list of POIs; failures go through LLFailureCallback.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetPOIListCallback: LLFailureCallback {
    fun successCallback(pois: MutableList<LLPOI>)
}
