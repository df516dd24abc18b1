package com.dorvomex.sdk.llprivate

data class SearchResultPOI constructor(val poi: POI, val transitTime: Double?) : SearchResult {
    constructor(poi: POI) : this(poi, null)

    /**
     * Equality is based on the POI only, ignoring the transit time
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SearchResultPOI) {
            poi == other.poi
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return poi.hashCode()
    }
}
