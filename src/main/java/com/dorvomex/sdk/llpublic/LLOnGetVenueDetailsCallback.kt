/*
 * Delivers one venue's details on success, otherwise a failure callback.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetVenueDetailsCallback: LLFailureCallback {
    fun successCallback(venue: LLVenue)
}
