/*
 * SearchController turns typed queries into search suggestions and POI results and hands them to
 * LLViewModel as actions. proximitySearch cancels the previous job, waits a per-query debounce,
 * then either opens the about dialog, looks up a hidden POI by ID, or runs the full search. The
 * full search reuses a cached suggestions/results pair when the state's resultCache has one.
 * Otherwise it autocompletes against the keyword index and searches with the matches, then stores
 * a copy of the cache with the new entry. primeSearchResultCache builds such a cache up front for
 * a list of queries.
 */
package com.dorvomex.sdk.llprivate

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class SearchController(val llViewModel: LLViewModel) {
    /**
     * The query and Job of the most recently launched search, kept so the next proximitySearch
     * call can cancel it.
     */
    private var backgroundSearchInProgress: String? = null
    private var backgroundSearchJobInProgress: Job? = null

    /**
     * The llViewModel parameter, not the property, is used throughout. A null cachePrimer still
     * dispatches SetSearchResultCache, with an empty map. The keyword index must already be
     * loaded, or the !! throws.
     */
    fun primeSearchResultCache(llViewModel: LLViewModel, cachePrimer: List<String>?) {
        val initializingResultCache = mutableMapOf<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>>()
        // map is used only for its side effect. A repeated prefix overwrites its earlier entry.
        cachePrimer?.map { partialQuery ->
            val keywordIndex = requireState(llViewModel).keywordIndex!!
            val locale = locale(llViewModel.getApplication())
            // Expansion despite an exact match is off here, and the application's locale is used,
            // as in the search below.
            val uniqueMatches = autocomplete(
                keywords = keywordIndex.keys,
                partialQuery = partialQuery,
                doExpandQueriesDespiteExactMatch = false,
                locale = locale
            )
            val searchSuggestions = createSearchSuggestions(uniqueMatches)
            // Each autocomplete match becomes its own one-element term group, e.g. matches [a, b]
            // give [[a], [b]].
            val searchResults = search(
                keywordIndex = requireState(llViewModel).keywordIndex!!,
                uniqueMatches.map { listOf(it) },
                locale(llViewModel.getApplication())
            )
            initializingResultCache[partialQuery] = Pair(searchSuggestions, searchResults)
        }
        llViewModel.dispatchAction(
            llAction = LLAction.SetSearchResultCache(
                initializingResultCache
            )
        )
    }

    private fun createSearchSuggestions(uniqueMatches: List<String>) =
        uniqueMatches.map { uniqueMatch ->
            SearchSuggestion(uniqueMatch)
        }

    /**
     * The about dialog is shown first, then the search view is minimized.
     */
    private fun handleAboutColon() {
        llViewModel.dispatchAction(llAction = LLAction.ShowAboutDialogStart)
        llViewModel.dispatchAction(llAction = LLAction.MinimizeSearchViewStart)
    }

    private fun handleHiddenPOI(query: String) {
        val state = requireState(llViewModel)
        val poiID = maybeExtractHiddenPOIIDFromQuery(query)
        val poiIDIndex = state.poiIDIndex!!
        // A null or unknown ID finds no key, so the result is an empty list and no suggestions are
        // shown.
        val searchedPOIs = if (poiIDIndex.containsKey(poiID)) {
            val poi: POI = poiIDIndex[poiID]!!
            listOf(SearchResultPOI(poi))
        } else {
            listOf()
        }
        llViewModel.dispatchMultipleActions(
            actionsForMaybeUpdateSearchResults(
                searchSuggestions = listOf(),
                suggestedLocations = searchedPOIs,
                isNavigationInputDisplayedWas = state.isNavigationInputDisplayed
            )
        )
    }

    private suspend fun handleQueryOnBackgroundThread(proximitySearchQuery: ProximitySearchQuery) {
        val llActions = mutableListOf<LLAction>()
        val state = requireState(llViewModel)
        // Snapshot of the cache at start. A later cache write is this snapshot plus one new entry.
        val holdResultCache = state.resultCache
        var searchSuggestions: List<SearchSuggestion>? = null
        var searchResults: List<SearchResultPOI>? = null
        withContext(Dispatchers.Default) {
            // Suggestions carried on the query, such as a chosen suggestion, bypass both the cache
            // lookup and autocomplete.
            proximitySearchQuery.searchSuggestions?.apply {
                // use the same searchSuggestions for subsequent search
                searchSuggestions = this
            }?: run {
                val partialQuery = proximitySearchQuery.requireQuery()
                // On a cache hit with non-empty results, the search below is skipped. If the
                // cached results are empty, the search runs again with the cached suggestions.
                if (holdResultCache.containsKey(partialQuery)) {
                    searchSuggestions = holdResultCache.getValue(partialQuery).first
                    searchResults = holdResultCache.getValue(partialQuery).second
                } else {
                    withContext(Dispatchers.Default) {
                        searchSuggestions = createSearchSuggestions(
                            autocomplete(
                                keywords = state.keywordIndex!!.keys,
                                partialQuery = partialQuery,
                                doExpandQueriesDespiteExactMatch = proximitySearchQuery.doExpandQueriesDespiteExactMatch,
                                locale = proximitySearchQuery.locale
                            )
                        )
                        // Gives a newer query's cancellation a chance to stop this job before the
                        // search runs.
                        yield()
                    }
                }
            }
            // If results were already found (e.g. from the cache), no need to *perform a search*.
            // A search is only performed when there are no results yet but there are
            // searchSuggestions to search with.
            if (!searchResults.isNullOrEmpty() || searchSuggestions.isNullOrEmpty()) {
                // Nothing to search for
            } else {
                // Only the "customAction" method merges the programmatic keyword index into the
                // normal one. Both indices must be non-null.
                val keywordIndex =
                    if ("customAction" == proximitySearchQuery.searchMethod) {
                        combineKeywordIndices(
                            state.keywordIndex!!,
                            state.programmaticSearchKeywordIndex!!
                        )
                    } else {
                        state.keywordIndex!!
                    }
                searchResults = search(
                    keywordIndex = keywordIndex,
                    searchTermsToORThenAND = searchSuggestions!!.map { listOf(it.searchSuggestion) },
                    locale = proximitySearchQuery.locale
                )
                // A second cancellation point, so a superseded search stops here before it writes
                // the cache.
                yield()
                val newQuery = proximitySearchQuery.query
                // The cache is written only when a search actually ran and the query is non-null.
                newQuery?.apply {
                    // need to copy because holdResultCache's memory value is used by reference.
                    // viewModel could change the underlying value, then searchSuggestions and
                    // searchResults went out of sync.
                    val updatedResultCache = holdResultCache.toMutableMap()
                    updatedResultCache[this] = Pair(searchSuggestions!!, searchResults!!)
                    llViewModel.dispatchAction(
                        llAction = LLAction.SetSearchResultCache(
                            updatedResultCache
                        )
                    )
                }
            }
        }

        // Hiding suggestions empties only the suggestion list. The results are still dispatched.
        val newSuggestions = if (proximitySearchQuery.hideSearchSuggestions)
            emptyList()
        else
            searchSuggestions ?: listOf()

        val results = searchResults ?: listOf()
        llActions += actionsForMaybeUpdateSearchResults(
            searchSuggestions = newSuggestions,
            suggestedLocations = results,
            isNavigationInputDisplayedWas = state.isNavigationInputDisplayed
        )

        // Walk times are requested for every result POI from the current location held in the
        // snapshot state.
        llActions += actionsForMaybeCalculateWalkTimesStart(
            currentLocation = state.currentLocation,
            llLocations = results.map { it.poi }
        )

        // Highlighting and saving to recent searches happen only when suggestions came with the
        // query and are meant to be hidden.
        proximitySearchQuery.searchSuggestions?.apply {
            // Highlight the found locations when the autocomplete results are hidden
            if (proximitySearchQuery.hideSearchSuggestions) {
                llActions += actionsForHighlightingPOIsForSuggestedLocations(
                    llViewModel = llViewModel,
                    llState = state,
                    cameraPosition = llViewModel.mapboxMap.getCameraPosition(),
                    pois = results.map { it.poi }
                )
                // The whole suggestion list carried on the query is saved, not the results.
                llActions += LLAction.AddSearchSuggestionsToRecentSearches(this)
            }
        }

        // All collected actions go out together in one dispatch, in the order they were added.
        llViewModel.dispatchMultipleActions(llActions)
    }

    /**
     * The job is cancelled, and the in-progress query cleared, only while the job is still active.
     * A finished job is left as is.
     */
    private fun maybeCancelBackgroundSearchJobInProgress() {
        backgroundSearchJobInProgress?.apply {
            if (isActive) {
                this.cancel()
                backgroundSearchInProgress = null
            }
        }
    }

    // Cancels any search still running, then after a debounce delay handles the query:
    // an "about" query, a hidden POI query, or a regular search in the background.
    suspend fun proximitySearch(proximitySearchQuery: ProximitySearchQuery) {
        // coroutineScope suspends the caller until the launched job completes or is cancelled.
        coroutineScope {
            val partialQuery = proximitySearchQuery.query
            maybeCancelBackgroundSearchJobInProgress()
            // Both fields are overwritten immediately after the cancel, so they always describe
            // the newest call.
            backgroundSearchInProgress = partialQuery
            backgroundSearchJobInProgress = launch {
                try {
                    // The delay length depends on the query, so the wait differs between queries.
                    delay(debounceTimeForQuery(partialQuery))
                    val holdHiddenSearch = maybeExtractHiddenPOIIDFromQuery(partialQuery)
                    // The about check runs before the hidden-POI check, so a query matching both
                    // opens the dialog.
                    if (tryExtractAboutColon(partialQuery)) {
                        handleAboutColon()
                    } else {
                        if (holdHiddenSearch == null) {
                            handleQueryOnBackgroundThread(proximitySearchQuery)
                        } else {
                            handleHiddenPOI(partialQuery!!)
                        }
                    }
                } finally {
                    // Runs on normal completion, exception or cancellation, so every launched
                    // search dispatches ProximitySearchFinish.
                    llViewModel.dispatchAction(
                        llAction = LLAction.ProximitySearchFinish
                    )
                }
            }
        }
    }
}
