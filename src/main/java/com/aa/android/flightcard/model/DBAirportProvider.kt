package com.aa.android.flightcard.model

import com.aa.android.model.dorvomex.Locus
import com.dorvomex.sdk.llpublic.LLVenueListEntry

class DBAirportProvider : AirportInformationProvider {
    /**
     * Re-read from Locus on every access; this class keeps no copy.
     */
    override val airportCodes: Map<String, LLVenueListEntry>
        get() = Locus.getInstance().peekAirportVenues()
}
