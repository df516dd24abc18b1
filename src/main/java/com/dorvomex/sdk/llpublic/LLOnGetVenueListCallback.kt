/*
 * Delivers the venue list; its success method may throw InterruptedException.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetVenueListCallback : LLFailureCallback {
    @Throws(InterruptedException::class)
    fun successCallback(venueList: LLVenueList)
}
