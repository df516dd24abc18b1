package com.dorvomex.sdk.llprivate

/**
 * Most UI steps are a Start object paired with a Finish object. Data-only actions such as
 * RecentSearchesLoaded extend LLAction directly and have no pair.
 */
internal sealed class LLAction {

    object ShowSearchResultsForNavigationInputFinish : LLActionFinish()
    object ShowAboutDialogStart : LLActionStart()
    object ShowAboutDialogFinish : LLActionFinish()
    object HideAboutDialogStart : LLActionStart()
    object HideAboutDialogFinish : LLActionFinish()
    data class RecentSearchesLoaded(val recentSearches: List<SearchResult>) : LLAction()
    data class AddSearchSuggestionsToRecentSearches(val searchSuggestions: List<SearchResult>) : LLAction()
    /**
     * Each cache entry stores the suggestions and POIs for one String key together in a Pair, so
     * both lists are set at once.
     */
    data class SetSearchResultCache(val resultCache: Map<String,Pair<List<SearchSuggestion>,List<SearchResultPOI>>>) : LLAction()
    object LevelsSelectorInitializeStart : LLActionStart()
    object LevelsSelectorInitializeFinish : LLActionFinish()

    object ShowLevelsSelectorStart : LLActionStart()
    object ShowLevelsSelectorFinish : LLActionFinish()
    object HideLevelsSelectorStart : LLActionStart()
    object HideLevelsSelectorFinish : LLActionFinish()
    object DisableLevelsSelectorButtonStart : LLActionStart()
    object DisableLevelsSelectorButtonFinish : LLActionFinish()
    object EnableLevelsSelectorButtonStart : LLActionStart()
    object EnableLevelsSelectorButtonFinish : LLActionFinish()
    object HighlightSelectedLevelStart : LLActionStart()
    object HighlightSelectedLevelFinish : LLActionFinish()
    data class SetPOIViewDisplayed(val isDisplayed: Boolean) : LLAction()
    object ShowPOIViewStart : LLActionStart()
    object ShowPOIViewFinish : LLActionFinish()
    object HidePOIViewStart : LLActionStart()
    object HidePOIViewFinish : LLActionFinish()
    /**
     * Only the Start side carries the POI, its optional referrer and the user-initiated flag.
     * PopulatePOIViewFinish carries no data.
     */
    data class PopulatePOIViewStart(val poi:POI,val referrer:String?,val isUserInitiated:Boolean) : LLActionStart()
    object PopulatePOIViewFinish : LLActionFinish()

    object HalfExpandPOIViewStart : LLActionStart()
    object HalfExpandPOIViewFinish : LLActionFinish()

    /**
     * level is nullable, so this action can be sent without a target Level.
     */
    data class ChangeLevelStart(val level:Level?) : LLActionStart()
    object ChangeLevelFinish : LLActionFinish()

    object RenderCurrentOrdinalStart : LLActionStart()
    object RenderCurrentOrdinalFinish : LLActionFinish()

    object UpdateMainLevelStatusStart : LLActionStart()
    object UpdateMainLevelStatusFinish : LLActionFinish()

    object UpdateNavigationLevelStatusStart : LLActionStart()
    object UpdateNavigationLevelStatusFinish : LLActionFinish()
    /**
     * Nullable list, so null stays distinct from an empty result list.
     */
    data class SetSearchResultPOIs(val searchResultPOIs:List<POI>?) : LLAction()

    object ClearSearchInputFieldStart : LLActionStart()
    object ClearSearchInputFieldFinish : LLActionFinish()

    object ShowMoreResultsIndicatorStart : LLActionStart()

}
