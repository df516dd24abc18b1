/*
 * Abstracts the source of a map from string keys to LLVenueListEntry.
 */
package com.aa.android.flightcard.model

import com.dorvomex.sdk.llpublic.LLVenueListEntry

interface AirportInformationProvider {
    val airportCodes: Map<String, LLVenueListEntry>
}
