package com.aa.android.flightcard.model

import com.aa.android.AAtrius
import com.dorvomex.sdk.llpublic.LLVenueListEntry

class DBAirportProvider : AirportInformationProvider {
    /**
     * Re-read from AAtrius on every access; this class keeps no copy.
     */
    override val airportCodes: Map<String, LLVenueListEntry>
        get() = AAtrius.airports
}
