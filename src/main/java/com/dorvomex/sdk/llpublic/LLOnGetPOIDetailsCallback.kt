/*
 * Delivers one POI's details on success; failures go through LLFailureCallback.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetPOIDetailsCallback: LLFailureCallback {
    fun successCallback(poi: LLPOI)
}
