package com.dorvomex.sdk.llprotected

import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llpublic.LLVenueList

/**
 * The account's venue list from the configured retriever (downloaded once, cached on disk).
 */
suspend fun awaitVenueList(): LLVenueList = llPrivateDI().venueListRetriever.retrieveVenueList()
