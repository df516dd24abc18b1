/*
 * Builds keyword indices over POIs and answers autocomplete and keyword searches against them,
 * then orders, filters and trims the resulting suggestions. Keys are canonicalized by stripping
 * diacritical marks and lowercasing, both in buildIndices and in search, so index keys and query
 * terms line up. search takes a list of term groups, intersects the POIs matched by the terms
 * within each group and unions the groups. Suggested locations are ordered by walk time when a
 * current location is known, and otherwise by distance on the query's level. Results are then cut
 * to the configured maximum.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng
import me.xdrop.fuzzywuzzy.FuzzySearch
import me.xdrop.fuzzywuzzy.model.BoundExtractedResult
import java.util.Locale

fun addPOIToKeywordIndexForKeyword(
    keywordIndex: MutableMap<String, MutableList<POI>>,
    keyword: String,
    poi: POI
) {
    // Creates the keyword's list on first use, then appends; a POI indexed twice under one keyword
    // appears twice in the list.
    val keywordMatches: MutableList<POI>
    if (!keywordIndex.containsKey(keyword)) {
        keywordIndex[keyword] = ArrayList()
    }
    keywordMatches = keywordIndex.getValue(keyword)
    keywordMatches.add(poi)
}

fun autocomplete(
    keywords: Set<String>,
    partialQuery: String,
    doExpandQueriesDespiteExactMatch: Boolean,
    locale: Locale
): List<String> {
    val fuzzyResults: List<BoundExtractedResult<String>> =
        fuzzySearch(partialQuery, keywords, locale)
    val hasExactMatch = fuzzyResults.any {
        100 == (it.score)
    }
    // With an exact match, only 100 is kept unless expansion is requested, in which case 90.
    // Without an exact match, the threshold stays at the fuzzy search cutoff of 89.
    val threshold = if (hasExactMatch) {
        if (doExpandQueriesDespiteExactMatch) {
            90
        } else {
            100
        }
    } else {
        89
    }
    val result = extractUniqueStringsFromStringMatches(fuzzyResults, threshold)
    result.size
    return result
}

fun fuzzySearch(
    partialQuery: String,
    keywords: Set<String>,
    locale: Locale,
): List<BoundExtractedResult<String>> {
    // Only the query is canonicalized here; the keywords are expected to be canonical already, as
    // buildIndices produces them.
    val canonicalizedPartialQuery = canonicalizeTokens(partialQuery, locale)
    // The identity lambda scores each keyword string directly, with a cutoff of 89, and the
    // library returns the matches sorted best first.
    val results: List<BoundExtractedResult<String>> =
        FuzzySearch.extractSorted(
            canonicalizedPartialQuery,
            keywords,
            { it },
            89
        )
    return results
}

fun canonicalizeTokens(text: String, locale: Locale): String {
    return removeDiacriticalMarks(text).lowercase(locale)
}

fun search(
    keywordIndex: Map<String, List<POI>>,
    searchTermsToORThenAND: List<List<String>>,
    locale: Locale
): List<SearchResultPOI> {
    // Canonicalizing happens before any "category:" prefix is stripped, so both parts are
    // lowercased and lose their diacritics.
    val canonicalizedSearchTermsToORThenAND =
        canonicalizeSearchTerms(searchTermsToORThenAND, locale)

    val resultPOIs = mutableListOf<POI>()
    for (searchTermsToAND: List<String> in canonicalizedSearchTermsToORThenAND) {
        // Each inner list holds terms that must all match the same POI
        val subsetOfWordsInSearchResults: List<POI> = if (searchTermsToAND.isNotEmpty()) {
            // The first term seeds the fold; a single-term group folds over an empty sublist and
            // returns that term's POIs unchanged. For example, [["food:cafe","wifi"],["bakery"]]
            // yields cafe∩wifi POIs plus bakery POIs.
            val category0SansPrefix = maybeExtractCategoryFromCategoryQuery(searchTermsToAND[0]).second
            if (keywordIndex.containsKey(category0SansPrefix)) {
                searchTermsToAND.subList(1, searchTermsToAND.size).fold(
                    keywordIndex.getValue(category0SansPrefix),
                    { accResults, token: String ->
                        val tokenSansPrefix = maybeExtractCategoryFromCategoryQuery(token).second
                        // Any term missing from the index empties the group, since later
                        // intersections with an empty list stay empty. intersect keeps the order
                        // of the accumulated list.
                        if (keywordIndex.containsKey(tokenSansPrefix)) {
                            // Each further term narrows the results found so far
                            accResults.intersect(keywordIndex.getValue(tokenSansPrefix).toSet()).toList()
                        } else {
                            listOf()
                        }
                    })
            } else {
                listOf<POI>()
            }
        } else {
            listOf<POI>()
        }
        // Results of all inner lists are combined
        resultPOIs.addAll(subsetOfWordsInSearchResults)
    }

    val uniquelyResultPOIs = toUniqueList(resultPOIs)
    uniquelyResultPOIs.size
    val uniquelyResultSearchResultPOIs: MutableList<SearchResultPOI> = mutableListOf()
    for (poi: POI in uniquelyResultPOIs) {
        uniquelyResultSearchResultPOIs.add(SearchResultPOI(poi))
    }
    return uniquelyResultSearchResultPOIs.toList()
}

fun canonicalizeSearchTerms(
    searchTermsToORThenAND: List<List<String>>,
    locale: Locale
) =
    searchTermsToORThenAND.map {
        it.map { searchTermToAND: String ->
            canonicalizeTokens(
                searchTermToAND,
                locale
            )
        }
    }

fun sortSearchResultPOIsByLocation(
    searchResults: List<SearchResultPOI>,
    centerLatLng: LatLng
): List<SearchResultPOI> {
    val sortedSearchResultsWithDistance =
        searchResults.map {
            // distanceTo gives the distance in meters, and sortedBy is stable, so equally distant
            // results keep their input order.
            Pair(it, it.poi.latLng.distanceTo(centerLatLng))
        }.sortedBy {
            it.second
        }
    return sortedSearchResultsWithDistance.map {
        it.first
    }
}

fun suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState: LLState): List<SearchResultPOI> {
    // Both the proximity query and the suggestions must be present, or the result is an empty
    // list. This check also makes the later !! dereferences hold.
    val llStateWithSuggestions = if (llState.proximitySearchQuery != null && llState.suggestedLocations != null) {
        llState
    } else {
        null
    }
    val result = if (llStateWithSuggestions != null) {
        val suggestedLocationsSorted = if (llStateWithSuggestions.currentLocation != null) {
            suggestedLocationsSortedWithCurrentLocation(
                llStateWithSuggestions.suggestedLocations!!,
                llStateWithSuggestions.currentWalkTimes
            )
        } else {
            suggestedLocationsSortedWithoutCurrentLocation(
                llStateWithSuggestions.proximitySearchQuery!!,
                llStateWithSuggestions.suggestedLocations!!
            )
        }
        // The navigation filter runs after sorting, and trimming runs last, so the first
        // maxSearchResults navigable entries survive.
        val suggestedLocationsSortedMaybeFiltered = if (llState.isNavigationInputDisplayed) {
            filterOutNonNavigableLocations(suggestedLocationsSorted)
        } else {
            suggestedLocationsSorted
        }
        trimSuggestedLocations(suggestedLocationsSortedMaybeFiltered)
    } else {
        emptyList()
    }
    return result
}

fun suggestedLocationsSortedWithCurrentLocation(
    suggestedLocations: List<SearchResultPOI>,
    currentWalkTimes: Map<LLLocation, Double>
): List<SearchResultPOI> {
    // Keying by POI drops duplicate POIs, with the last entry winning. Each entry gets a fresh
    // SearchResultPOI carrying its walk time, or null when none is known.
    val suggestedLocationsWithWalkTime = suggestedLocations.associate { suggestedLocation ->
        val walkTime = currentWalkTimes[suggestedLocation.poi]
        val result = SearchResultPOI(suggestedLocation.poi, walkTime)
        result.poi to result
    }.values.toList()

    // sortedBy treats a null transitTime as smaller than any number, so POIs without a walk time
    // come first.
    return suggestedLocationsWithWalkTime.sortedBy {
        it.transitTime
    }
}

fun suggestedLocationsSortedWithoutCurrentLocation(
    proximitySearchQuery: ProximitySearchQuery,
    suggestedLocations: List<SearchResultPOI>
): List<SearchResultPOI> {
    // Results on the query's center ordinal are sorted by distance from the center. Those on other
    // levels follow unsorted, in their original order.
    val partitionResult =
        partitionSearchResultPOIsByOrdinal(
            suggestedLocations,
            proximitySearchQuery.centerOrdinal
        )
    val sortedSearchResultsInLevel =
        sortSearchResultPOIsByLocation(
            partitionResult.first,
            proximitySearchQuery.centerLatLng
        )
    return sortedSearchResultsInLevel + partitionResult.second
}

fun partitionSearchResultPOIs(
    searchResults: List<SearchResultPOI>,
    filterPredicate: (SearchResultPOI) -> Boolean,
): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    val searchResultsInLevel: MutableList<SearchResultPOI> = mutableListOf()
    // The predicate is evaluated twice per result, once per pass, so both lists keep the input
    // order and every result lands in exactly one of them.
    for (searchResult: SearchResultPOI in searchResults) {
        if (filterPredicate(searchResult)) {
            searchResultsInLevel.add(searchResult)
        }
    }

    // Despite the name, this list holds every result that fails the predicate.
    val searchResultsInAndAboveAndBelowLevel: MutableList<SearchResultPOI> = mutableListOf()
    for (searchResult: SearchResultPOI in searchResults) {
        if (!filterPredicate(searchResult)) {
            searchResultsInAndAboveAndBelowLevel.add(searchResult)
        }
    }
    return Pair(searchResultsInLevel, searchResultsInAndAboveAndBelowLevel)
}

fun filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance(
    searchResults: List<SearchResultPOI>,
    latitude: Double,
    longitude: Double,
    levelID: String
): List<SearchResultPOI> {
    // Only the results on the given level ID are returned, sorted by distance; the second
    // partition is discarded.
    val partitionResult = partitionSearchResultPOIsByLevelID(searchResults, levelID)
    /* Inside center level */
    val sortedSearchResultsInLevel =
        sortSearchResultPOIsByLocation(
            partitionResult.first,
            LatLng(latitude, longitude)
        )
    return sortedSearchResultsInLevel
}

fun partitionSearchResultPOIsByOrdinal(
    searchResults: List<SearchResultPOI>,
    ordinal: Int
) = partitionSearchResultPOIs(searchResults) { searchResult ->
    ordinal == searchResult.poi.level.ordinal
}

fun partitionSearchResultPOIsByLevelID(
    searchResults: List<SearchResultPOI>,
    levelID: String
) = partitionSearchResultPOIs(searchResults) { searchResult ->
    levelID == searchResult.poi.level.id
}

/**
 * Names and tags go into keywordIndex, while programmatic tags get their own index so they can be
 * combined on demand. All keys use the default locale.
 */
fun buildIndices(pois: List<POI>): SearchIndices {
    val keywordIndex = mutableMapOf<String, MutableList<POI>>()
    val programmaticSearchKeywordIndex = mutableMapOf<String, MutableList<POI>>()

    val poiIDPOIMap = mutableMapOf<String, POI>()

    for (poi: POI in pois) {
        run {
            val category = poi.name
            val locale = Locale.getDefault()
            val canonicalizedKeywords = canonicalizeTokens(category, locale)
            addPOIToKeywordIndexForKeyword(keywordIndex, canonicalizedKeywords, poi)
        }
        run {
            for (category: String in poi.tags) {
                val locale = Locale.getDefault()
                val canonicalizedKeywords = canonicalizeTokens(category, locale)
                addPOIToKeywordIndexForKeyword(keywordIndex, canonicalizedKeywords, poi)
            }
        }
        run {
            for (programmaticSearchTag: String in poi.programmaticSearchTags) {
                val locale = Locale.getDefault()
                val canonicalizedKeywords = canonicalizeTokens(programmaticSearchTag, locale)
                addPOIToKeywordIndexForKeyword(
                    programmaticSearchKeywordIndex,
                    canonicalizedKeywords,
                    poi
                )
            }
        }
        // A later POI with the same ID replaces an earlier one in this map, though both stay in
        // the keyword lists.
        poiIDPOIMap[poi.id] = poi
    }
    return SearchIndices(keywordIndex, programmaticSearchKeywordIndex, poiIDPOIMap)
}

fun combineKeywordIndices(
    keywordIndex: Map<String, List<POI>>,
    programmaticSearchKeywordIndex: Map<String, List<POI>>
): Map<String, List<POI>> {
    // Map plus replaces rather than merges, so a keyword present in both maps keeps only the
    // programmatic POI list.
    return keywordIndex + programmaticSearchKeywordIndex
}

fun trimSuggestedLocations(suggestedLocationsSorted: List<SearchResultPOI>): List<SearchResultPOI> {
    val maxResults = llConfig().maxSearchResults
    // subList returns a view backed by the input list. For example, 25 results with a maximum of
    // 10 give entries 0 through 9.
    val result = if (suggestedLocationsSorted.size > maxResults) {
        suggestedLocationsSorted.size
        suggestedLocationsSorted.subList(
            0,
            maxResults
        )
    } else {
        suggestedLocationsSorted
    }
    return result
}

fun trimSearchSuggestions(searchSuggestions: List<SearchSuggestion>): List<SearchSuggestion> {
    val maxResults = llConfig().maxSearchResults
    // Same rule as trimSuggestedLocations, applied to search suggestions with the same configured
    // maximum.
    val result = if (searchSuggestions.size > maxResults) {
        searchSuggestions.size
        searchSuggestions.subList(
            0,
            maxResults
        )
    } else {
        searchSuggestions
    }
    return result
}

/**
 * If the search term has the form "category:term", split it into
 * the category (everything before the last ":") and the term
 */
fun maybeExtractCategoryFromCategoryQuery(searchTerm: String): Pair<String?, String> {
    // Both groups are greedy and need at least one character, so "a:b:c" splits into "a:b" and
    // "c". Inputs like ":x", "cafe:" or "x" do not match.
    val regexPassingTest =
    Regex("(.+):(.+)")
    val findResult: MatchResult? =
        regexPassingTest.matchEntire(
            // Leading and trailing whitespace is ignored for matching
            searchTerm.trim()
        )
    val processedSearchTerms = if (findResult != null) {
        val category = findResult.groupValues[1]
        val categoryRemainder = findResult.groupValues[2]
        Pair(category, categoryRemainder)
    } else {
        val category: String? = null
        // Without a match, the untrimmed original term is returned; with a match, both parts come
        // from the trimmed term.
        val categoryRemainder = searchTerm
        Pair(category, categoryRemainder)
    }
    return processedSearchTerms
}

/**
 * If the search query has "category:", then filter out
 * suggestions outside this category but that still match
 * the general fuzzy search!
 */
fun maybeFilterOutSearchResultsForCategorySearch(
    searchResults: List<SearchResultPOI>,
    searchTermsToORThenAND: List<List<String>>,
) =
    run {
        // Categories are collected from every term in every group. A result is kept when its POI
        // category equals any one of them exactly.
        val categories: MutableList<String> = mutableListOf()
        for (searchTermsToAND: List<String> in searchTermsToORThenAND) {
            for (searchTerm: String in searchTermsToAND) {
                val processedSearchTerm = maybeExtractCategoryFromCategoryQuery(searchTerm)
                val category = processedSearchTerm.first
                if (category != null) {
                    categories.add(category)
                }
            }
        }
        val result = if (categories.isNotEmpty()) {
            val filteredSearchResults: MutableList<SearchResultPOI> = mutableListOf()
            for (searchResult: SearchResultPOI in searchResults) {
                // The comparison uses the raw category text from the query, which is not
                // canonicalized, so differences in case or diacritics cause a mismatch.
                if (categories.contains(searchResult.poi.category)) {
                    filteredSearchResults.add(searchResult)
                }
            }
            filteredSearchResults
        } else {
            searchResults
        }
        result
    }
