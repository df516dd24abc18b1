/*
 * Holds the inputs of one proximity search: query text or suggestions, the center point and floor
 * ordinal, the locale and behavior flags. The secondary constructor centers the search on a
 * current location when one is given and otherwise uses the supplied center.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

import java.util.Locale

data class ProximitySearchQuery(val query:String?,
                                val searchSuggestions:List<SearchSuggestion>?,
                                val centerLatLng: LatLng,
                                val centerOrdinal:Int,
                                val doExpandQueriesDespiteExactMatch: Boolean,
                                val locale: Locale,
                                val searchMethod: String?,
                                val isUserInitiated: Boolean,
                                val hideSearchSuggestions: Boolean) {

    /**
     * Each value falls back on its own: a current location whose level is null gives its own
     * latLng but keeps centerOrdinal.
     */
    constructor(query:String?,
                searchSuggestions:List<SearchSuggestion>?,
                centerLatLng: LatLng,
                centerOrdinal:Int,
                currentLocation:CurrentLocation?,
                doExpandQueriesDespiteExactMatch: Boolean,
                locale: Locale,
                searchMethod: String?,
                isUserInitiated: Boolean,
                hideSearchSuggestions: Boolean) : this(query,
        searchSuggestions,currentLocation?.latLng ?: centerLatLng,
        currentLocation?.level?.ordinal ?: centerOrdinal,
        doExpandQueriesDespiteExactMatch,
        locale,
        searchMethod,
        isUserInitiated,
        hideSearchSuggestions)

    /**
     * Throws when query is null, so call it only for queries built with text.
     */
    fun requireQuery(): String = query!!
}
