/*
 * Declares a suspending source that produces an LLVenueList for callers to await.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueList

internal interface VenueListRetriever {
    suspend fun retrieveVenueList(): LLVenueList
}
