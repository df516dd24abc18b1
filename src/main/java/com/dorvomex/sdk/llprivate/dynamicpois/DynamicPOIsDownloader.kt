package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIListEntry

interface DynamicPOIsDownloader {
    /**
     * The current dynamic data (queue times, open/closed) of the venue's POIs, keyed by POI id.
     */
    suspend fun downloadDynamicPOIs(accountID: String, venueID: String): Map<String, LLDynamicPOIListEntry>
}
