package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.buildIndices
import com.dorvomex.sdk.llprivate.combineKeywordIndices
import com.dorvomex.sdk.llprivate.filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance
import com.dorvomex.sdk.llprivate.getPOIsForLatestAssets
import com.dorvomex.sdk.llprivate.maybeFilterOutSearchResultsForCategorySearch
import com.dorvomex.sdk.llprivate.search
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Search over the POIs of the newest assets of a venue, without a map on screen.
 */
class LLPOIDatabase {

    /**
     * searchTermsToORThenAND: each inner list is AND-ed, the lists are OR-ed, e.g.
     * listOf(listOf("gate")). A "category:term" entry also keeps only POIs of that category. When
     * latitude, longitude and levelID are all given, only results on that level are kept, nearest
     * first.
     */
    suspend fun getSearchResults(
        venueID: String,
        searchTermsToORThenAND: List<List<String>>,
        latitude: Double?,
        longitude: Double?,
        levelID: String?,
        locale: Locale,
        callback: LLOnGetSearchResultsCallback
    ) {
        try {
            val pois = getPOIsForLatestAssets(venueIDToLowerCase(venueID))
            val searchIndices = buildIndices(pois)
            val keywordIndex = combineKeywordIndices(searchIndices.keywordIndex, searchIndices.programmaticSearchKeywordIndex)
            val searchResults = maybeFilterOutSearchResultsForCategorySearch(
                search(keywordIndex, searchTermsToORThenAND, locale),
                searchTermsToORThenAND
            )
            val results = if (latitude != null && longitude != null && levelID != null) {
                filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance(searchResults, latitude, longitude, levelID)
            } else {
                searchResults
            }
            callback.successCallback(results.map { LLPOI(it.poi) }.toMutableList())
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }
}
