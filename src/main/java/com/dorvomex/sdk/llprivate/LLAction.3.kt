package com.dorvomex.sdk.llprivate

/**
 * Sealed, so a `when` expression over LLAction must cover every subclass; adding an action means
 * updating each such `when`.
 */
sealed class LLAction {

    // BEGIN MapAccess
    data class SetSearchIndices(val searchIndices: SearchIndices) : LLAction()
    // END MapAccess

    // BEGIN NavAccess
    data class SetNavGraph(val navNodes: List<NavNode>, val navEdges: List<NavEdge>) : LLAction()
    data class SetNavEdgesFiltered(val navEdgesFiltered: Map<String, List<NavEdge>>) : LLAction()
    data class SetNavAccessibilityType(val navAccessibilityType: NavAccessibilityType) : LLAction()
    data class SetSelectedQueueSubtypes(val selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>): LLAction()
    // END NavAccess

    // BEGIN BaseMap
    object RenderBaseMapStart : LLActionStart()
    object RenderBaseMapFinish: LLActionFinish()
    // END BaseMap

    // BEGIN SearchViewVisibility
    object InitSearchViewStart : LLActionStart()
    object InitSearchViewFinish : LLActionFinish()
    object ShowSearchViewStart : LLActionStart()
    object ShowSearchViewFinish: LLActionFinish()
    object HideSearchViewStart : LLActionStart()
    object HideSearchViewFinish: LLActionFinish()
    // END SearchViewVisibility

    // BEGIN SearchViewMaximization
    object MaximizeSearchViewStart: LLActionStart()
    object MaximizeSearchViewFinish: LLActionFinish()
    object HalfExpandSearchViewStart: LLActionStart()
    object HalfExpandSearchViewFinish: LLActionFinish()
    object MinimizeSearchViewStart: LLActionStart()
    object MinimizeSearchViewFinish: LLActionFinish()
    // END SearchViewMaximization

    // BEGIN SearchViewMaximizationState
    object SetSearchViewMaximized: LLAction()
    object SetSearchViewHalfExpanded: LLAction()
    object SetSearchViewMinimized: LLAction()
    // END SearchViewMaximizationState

    // BEGIN QueryResults
    data class SetQueryStart(val query: String, val preventSearchSideEffect: Boolean) : LLActionStart()
    object SetQueryFinish: LLActionFinish()
    data class ProximitySearchStart(val proximitySearchQuery: ProximitySearchQuery) : LLActionStart()
    object ProximitySearchFinish: LLActionFinish()
    // END QueryResults

    // BEGIN SearchResults
    data class SetSearchResults(val searchSuggestions: List<com.dorvomex.sdk.llprivate.SearchSuggestion>?, val suggestedLocations: List<com.dorvomex.sdk.llprivate.SearchResultPOI>?) : LLAction()
    object ShowSearchResultsStart: LLActionStart()
    object ShowSearchResultsFinish: LLActionFinish()
    object ShowSearchResultsForNavigationInputStart: LLActionStart()
}
