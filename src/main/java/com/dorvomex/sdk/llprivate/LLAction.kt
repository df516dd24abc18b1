/*
 * Defines the set of action values that the SDK's map, search, level, POI view and navigation
 * features pass around, as one sealed hierarchy nested inside LLAction. Most operations come as a
 * Start and Finish pair: the Start type extends LLActionStart and often carries the input, and the
 * Finish type extends LLActionFinish and usually carries nothing. Plain LLAction subtypes mostly
 * set or load a value in one step. Actions without payload are singleton objects and actions with
 * inputs are data classes, so those compare by value. Because the bases are sealed, the compiler
 * can check a when over LLAction, LLActionStart or LLActionFinish for exhaustiveness.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import android.graphics.Bitmap
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Sealed, so subclasses can only be declared in this module and package, and a when over LLAction
 * can be checked for exhaustiveness; adding a subtype makes such an exhaustive when fail to
 * compile until it handles the new case.
 */
sealed class LLAction {
    /**
     * fractionComplete is stored as given, with no range check here; both fields take part in
     * equality, so two updates with the same fraction but different text are unequal.
     */
    data class UpdateInitializationProgress(val fractionComplete: Double, val progressDescription: String):LLAction()
    /**
     * Same shape as the initialization update but a distinct type, so a handler can tell level
     * loading progress from initialization progress even when the values match.
     */
    data class UpdateLevelLoadingProgressListener(val fractionComplete: Double, val progressDescription: String):LLAction()

    /**
     * Extends LLActionStart, unlike the progress updates above, and carries the venue ID, asset
     * version and file set as one value; InitializeFinish below is the matching end marker and
     * carries no result.
     */
    data class InitializeStart(val venueIDToLoad: String, val assetVersionToDownload: String, val venueFilesToDownload: LLVenueFiles):LLActionStart()
    object InitializeFinish: LLActionFinish()

    /**
     * A one-step setter that extends LLAction directly, not LLActionStart, so code matching only
     * Start or Finish actions does not see it.
     */
    data class SetLLUITheme(val llUITheme: LLUITheme):LLAction()

    /**
     * The theme-application pairs from here down are plain LLAction objects, not LLActionStart or
     * LLActionFinish subtypes, so a check for LLActionStart is false for them even though their
     * names end in Start.
     */
    object ApplyLLUIThemeToLLLocusMapsFragmentStart: LLAction()
    object ApplyLLUIThemeToLLLocusMapsFragmentFinish: LLAction()

    object ApplyLLUIThemeToNavigationInputFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationInputFragmentFinish: LLAction()

    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish: LLAction()

    object ApplyLLUIThemeToAboutDialogFragmentStart: LLAction()
    object ApplyLLUIThemeToAboutDialogFragmentFinish: LLAction()

    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish: LLAction()

    object ApplyLLUIThemeToSearchFragmentStart: LLAction()
    object ApplyLLUIThemeToSearchFragmentFinish: LLAction()
    object ApplyLLUIThemeToLevelsSelectorFragmentStart: LLAction()
    object ApplyLLUIThemeToLevelsSelectorFragmentFinish: LLAction()
    object ApplyLLUIThemeToPOIViewFragmentStart: LLAction()
    object ApplyLLUIThemeToPOIViewFragmentFinish: LLAction()
    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish: LLAction()
    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish: LLAction()

    /* Custom actions */
    data class SetCustomActionsStart(val customActions: List<CustomAction>):LLActionStart()
    /**
     * Ends the custom actions pair with no payload, so the list is only carried by the Start value
     * above.
     */
    object SetCustomActionsFinish: LLActionFinish()

    /**
     * A payload-free singleton extending LLAction directly, with no paired Finish type.
     */
    object PrepareInBackground: LLAction()

    /**
     * Showing and hiding the new-version notice are separate Start/Finish pairs rather than one
     * pair with a Boolean, so each direction can be matched by type alone.
     */
    object ShowNewVenueVersionAvailableStart: LLActionStart()
    object ShowNewVenueVersionAvailableFinish: LLActionFinish()

    object HideNewVenueVersionAvailableStart: LLActionStart()
    object HideNewVenueVersionAvailableFinish: LLActionFinish()

    /**
     * The two flags are independent, so four combinations can be expressed; this type enforces no
     * relation between them.
     */
    data class SetVenueAvailabilityOnDevice(val isVenueAvailableOnDevice: Boolean,
                                            val isVersionOfVenueAvailableOnDevice: Boolean) : LLAction()

    /**
     * Bundles the venue ID, its file set and the loaded Venue into one value so all three are set
     * together.
     */
    data class SetVenueData(val venueIDToLoad: String, val venueFiles: LLVenueFiles, val venue: Venue): LLAction()

    /**
     * mapBoxThemeRules is keyed by Boolean at the top level, so it holds at most two rule sets,
     * one for true and one for false, each mapping String to String to Any. Layer property
     * selection rules sit in a Set per String key, so rules equal to each other appear once under
     * that key.
     */
    data class SetMapboxStylingAndThemeRules(val mapboxStyleJSON: String,
                                             val mapBoxLayerPropertySelectionRules: Map<String, Set<MapboxLayerPropertySelectionRule>>,
                                             val mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>) : LLAction()

    data class SetMapboxSpriteSheetIsAvailableOnDisk(val mapboxSpriteSheetIsAvailableOnDisk: Boolean) : LLAction()

    /**
     * The background feature collection is carried as a String rather than a parsed object,
     * separate from the per-level collections below.
     */
    data class SetMapboxFeatureCollectionForBackground(val mapboxFeatureCollectionForBackground: String) : LLAction()

    /**
     * Pairs one Level with its feature collection String, so several levels need several actions.
     */
    data class SetMapboxFeatureCollectionForLevel(val level: Level,
                                                  val mapboxFeatureCollectionForLevel: String) : LLAction()

    /**
     * Maps a category String to its Bitmap; each category appears once as a key, so one action
     * cannot give a category two images.
     */
    data class SetCategoryToBitmap(val categoryToBitmap: Map<String, Bitmap>) : LLAction()

    data class SetPOIs(val pois: List<POI>) : LLAction()

    // BEGIN MapAccess
    data class SetSearchIndices(val searchIndices: SearchIndices) : LLAction()
    // END MapAccess

    // BEGIN NavAccess
    data class SetNavGraph(val navNodes: List<NavNode>, val navEdges: List<NavEdge>) : LLAction()
    /**
     * Groups edges under String keys, each with its own list; since the lists are independent, the
     * same edge may be listed under several keys.
     */
    data class SetNavEdgesFiltered(val navEdgesFiltered: Map<String, List<NavEdge>>) : LLAction()
    data class SetNavAccessibilityType(val navAccessibilityType: NavAccessibilityType) : LLAction()
    /**
     * Keyed by QueueType, so each queue type has one list of selected subtypes; an empty list
     * under a key differs from the key being absent.
     */
    data class SetSelectedQueueSubtypes(val selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>): LLAction()
    // END NavAccess

    // BEGIN BaseMap
    object RenderBaseMapStart : LLActionStart()
    /**
     * Both halves of this pair are singletons compared by identity, and neither carries data.
     */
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
    /**
     * Carries a ProximitySearchQuery in one value; ProximitySearchFinish holds no results, so
     * results do not come back through this pair.
     */
    data class ProximitySearchStart(val proximitySearchQuery: ProximitySearchQuery) : LLActionStart()
    object ProximitySearchFinish: LLActionFinish()
    // END QueryResults

    // BEGIN SearchResults
    data class SetSearchResults(val searchSuggestions: List<com.dorvomex.sdk.llprivate.SearchSuggestion>?, val suggestedLocations: List<com.dorvomex.sdk.llprivate.SearchResultPOI>?) : LLAction()
    object ShowSearchResultsStart: LLActionStart()
    object ShowSearchResultsFinish: LLActionFinish()
    object ShowSearchResultsForNavigationInputStart: LLActionStart()

    object ShowSearchResultsForNavigationInputFinish : LLActionFinish()
    object ShowAboutDialogStart : LLActionStart()
    object ShowAboutDialogFinish : LLActionFinish()
    object HideAboutDialogStart : LLActionStart()
    object HideAboutDialogFinish : LLActionFinish()
    /**
     * RecentSearchesLoaded carries a full list of SearchResult, while
     * AddSearchSuggestionsToRecentSearches below carries only the items to add; both extend
     * LLAction directly.
     */
    data class RecentSearchesLoaded(val recentSearches: List<SearchResult>) : LLAction()
    data class AddSearchSuggestionsToRecentSearches(val searchSuggestions: List<SearchResult>) : LLAction()
    /**
     * Maps a String key to a Pair of suggestion and POI lists, so each key holds one cached result
     * pair; the POI side uses SearchResultPOI, as SetSearchResults does.
     */
    data class SetSearchResultCache(val resultCache: Map<String,Pair<List<SearchSuggestion>,List<SearchResultPOI>>>) : LLAction()
    /**
     * The level selector operations from here each have their own payload-free Start/Finish types,
     * so initialize, show, hide, enable, disable and highlight are told apart by type.
     */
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
    /**
     * A one-step Boolean setter, separate from the Show and Hide Start/Finish pairs below.
     */
    data class SetPOIViewDisplayed(val isDisplayed: Boolean) : LLAction()
    object ShowPOIViewStart : LLActionStart()
    object ShowPOIViewFinish : LLActionFinish()
    object HidePOIViewStart : LLActionStart()
    object HidePOIViewFinish : LLActionFinish()
    /**
     * referrer is nullable while poi and isUserInitiated are required; all three take part in
     * equality.
     */
    data class PopulatePOIViewStart(val poi:POI,val referrer:String?,val isUserInitiated:Boolean) : LLActionStart()
    object PopulatePOIViewFinish : LLActionFinish()

    object HalfExpandPOIViewStart : LLActionStart()
    object HalfExpandPOIViewFinish : LLActionFinish()

    /**
     * level is nullable, so a ChangeLevelStart without a level can be expressed; ChangeLevelFinish
     * carries nothing back.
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
     * The list is nullable, so null and an empty list are distinct values; it holds POI, not
     * SearchResultPOI as in SetSearchResults.
     */
    data class SetSearchResultPOIs(val searchResultPOIs:List<POI>?) : LLAction()

    object ClearSearchInputFieldStart : LLActionStart()
    object ClearSearchInputFieldFinish : LLActionFinish()

    object ShowMoreResultsIndicatorStart : LLActionStart()

    object ShowMoreResultsIndicatorFinish: LLActionFinish()

    object HideMoreResultsIndicatorStart: LLActionStart()
    object HideMoreResultsIndicatorFinish: LLActionFinish()

    object ShowMoreResultsTooltipStart: LLActionStart()
    object ShowMoreResultsTooltipFinish: LLActionFinish()

    object HideMoreResultsTooltipStart: LLActionStart()
    object HideMoreResultsTooltipFinish: LLActionFinish()

    // HighlightedPOIs
    data class HighlightPOIsStart(val pois:List<POI>): LLActionStart()
    object HighlightPOIsFinish: LLActionFinish()

    object DehighlightPOIsStart: LLActionStart()
    object DehighlightPOIsFinish: LLActionFinish()

    // HighlightedPOIPolygons
    data class HighlightPOIPolygonsStart(val pois:List<POI>): LLActionStart()
    object HighlightPOIPolygonsFinish: LLActionFinish()

    object DehighlightPOIPolygonsStart: LLActionStart()
    object DehighlightPOIPolygonsFinish: LLActionFinish()

    // Pan
    data class PanStart(val panLatLng: LatLng,
                        val doAnimate: Boolean): LLActionStart()
    object PanFinish: LLActionFinish()

    // Zoom
    data class ZoomStart(val zoomRadius: Int,
                         val doAnimate: Boolean): LLActionStart()
    object ZoomFinish: LLActionFinish()

    // PanAndZoom
    data class PanAndZoomStart(val panLatLng: LatLng,
                               val zoomRadius: Int,
                               val doAnimate: Boolean): LLActionStart()
    object PanAndZoomFinish: LLActionFinish()

    // PanAndZoomAndSetHeading
    data class PanAndZoomAndSetHeadingStart(val panLatLng: LatLng,
                                            val zoomRadius: Int,
                                            val heading: Double,
                                            val doAnimate: Boolean): LLActionStart()
    object PanAndZoomAndSetHeadingFinish: LLActionFinish()

    // SetHeading
    data class SetHeadingStart(val heading: Double,
                               val doAnimate: Boolean): LLActionStart()
    object SetHeadingFinish: LLActionFinish()

    /**
     * doAnimate defaults to true, so FitBoundsStart(points) equals FitBoundsStart(points, true);
     * the list of LatLng is taken as given with no size check here.
     */
    data class FitBoundsStart(val latLngs: List<LatLng>, val doAnimate: Boolean = true): LLActionStart()
    object FitBoundsFinish: LLActionFinish()

    object ShowNavigationInputStart: LLActionStart()

    object ShowNavigationInputFinish: LLActionFinish()

    /**
     * The POI is nullable, so this Start can be sent without a POI to show on return.
     */
    data class ShowNavigationInputFromPOIViewStart(val poiToShowUponReturnToPOIView: POI?) : LLActionStart()

    object ShowNavigationInputFromPOIViewFinish: LLActionFinish()

    object ShowNavigationInputFromBackTapStart: LLActionStart()

    object ShowNavigationInputFromBackTapFinish: LLActionFinish()

    /**
     * A one-step object with no Finish pair, unlike the other ways of showing navigation input
     * above.
     */
    object ShowNavigationInputForShowDirectionsAPI: LLAction()

    object HideNavigationInputStart: LLActionStart()

    object HideNavigationInputFinish: LLActionFinish()

    object RemoveNavigationLinesStart: LLActionStart()

    object RemoveNavigationLinesFinish: LLActionFinish()

    /**
     * origin is nullable, so a Start can carry no location; SetDestinationStart below is nullable
     * the same way.
     */
    data class SetOriginStart(val origin: LLLocation?): LLActionStart()

    object SetOriginFinish: LLActionFinish()

    data class SetDestinationStart(val destination: LLLocation?): LLActionStart()

    object SetDestinationFinish: LLActionFinish()

    object SwapOriginAndDestinationStart: LLActionStart()

    object SwapOriginAndDestinationFinish: LLActionFinish()

    /**
     * Sealed and empty; each route-calculation start is an object extending it, so one `is
     * CalculateNavPathStart` check matches them all, and each is also an LLActionStart.
     */
    sealed class CalculateNavPathStart: LLActionStart()

    /**
     * Each concrete finish is a data class that overrides both maps, so a handler can read paths
     * and segments through this type without knowing which calculation produced them. Both maps
     * are keyed by NavAccessibilityType, so each type has at most one path and one segment list.
     */
    sealed class CalculateNavPathFinish: LLActionFinish() {
        abstract val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>
        abstract val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    }

    /**
     * Each calculation start is paired with a finish data class that carries results, so unlike
     * most Finish types here these return data.
     */
    object CalculateNavPathForNavigationSecurityLaneSelectionStart: CalculateNavPathStart()

    data class CalculateNavPathForNavigationSecurityLaneSelectionFinish(
        override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ): CalculateNavPathFinish()

    object ShowNavigationSecurityLaneSelectionStart: LLActionStart()

    object ShowNavigationSecurityLaneSelectionFinish: LLActionFinish()

    object HideNavigationSecurityLaneSelectionStart: LLActionStart()

    object HideNavigationSecurityLaneSelectionFinish: LLActionFinish()

    object CalculateNavPathForDirectionsSummaryStart: CalculateNavPathStart()

    data class CalculateNavPathForDirectionsSummaryFinish(
        override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ): CalculateNavPathFinish()

    //No-Route-Found Dialog

    object ShowNavigationNoRouteFoundDialogStart: LLActionStart()

    object ShowNavigationNoRouteFoundDialogFinish: LLActionFinish()

    object HideNavigationNoRouteFoundDialogStart: LLActionStart()

    object HideNavigationNoRouteFoundDialogFinish: LLActionFinish()

    object ShowNavigationDirectionsSummaryStart: LLActionStart()

    object ShowNavigationDirectionsSummaryFinish: LLActionFinish()

    object HideNavigationDirectionsSummaryStart: LLActionStart()

    object HideNavigationDirectionsSummaryFinish: LLActionFinish()

    /**
     * Declared after their first use, which Kotlin allows inside a class body; both are sealed, so
     * a when over either can be exhaustive.
     */
    sealed class LLActionStart : LLAction()
    sealed class LLActionFinish : LLAction()

    object PopulateNavigationDirectionsSummaryStart : LLActionStart()
    object PopulateNavigationDirectionsSummaryFinish : LLActionFinish()

    object RenderNavigationDirectionsSummaryMapStart : LLActionStart()
    object RenderNavigationDirectionsSummaryMapFinish : LLActionFinish()

    /**
     * A payload-free toggle, so the resulting accessibility type is not carried in the action,
     * unlike SetNavAccessibilityType.
     */
    object ToggleNavAccessibilityStart : LLActionStart()
    object ToggleNavAccessibilityFinish : LLActionFinish()

    /**
     * Route calculations tied to the show-directions API entries, each with its own start object
     * and result-carrying finish.
     */
    object CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart : CalculateNavPathStart()
    data class CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
                                                                                     override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish()

    object CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart : CalculateNavPathStart()
    data class CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
                                                                          override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish()

    object ShowNavigationRouteGuidanceStart : LLActionStart()
    object ShowNavigationRouteGuidanceFinish : LLActionFinish()

    object HideNavigationRouteGuidanceStart : LLActionStart()
    object HideNavigationRouteGuidanceFinish : LLActionFinish()

    object RenderNavigationRouteGuidanceMapStart : LLActionStart()
    object RenderNavigationRouteGuidanceMapFinish : LLActionFinish()

    object PopulateNavigationRouteGuidanceStart : LLActionStart()
    object PopulateNavigationRouteGuidanceFinish : LLActionFinish()

    /**
     * Recalculation has its own start and finish types, distinct from the first calculation for
     * the directions summary and route guidance, so a handler can tell the two apart by type.
     */
    object RecalculateNavPathForDirectionsSummaryStart : CalculateNavPathStart()
    data class RecalculateNavPathForDirectionsSummaryFinish(override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
                                                            override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish()

    object RecalculateNavPathForRouteGuidanceStart : CalculateNavPathStart()
    data class RecalculateNavPathForRouteGuidanceFinish(override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
                                                        override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish()

    /**
     * A finish marker extending LLActionFinish with no payload.
     */
    object TrackingSimulationFinish : LLActionFinish()

    /**
     * navSegmentIndex is an Int taken as given; nothing here checks it against a segment list.
     */
    data class ShowNavigationStepXStart(val navSegmentIndex: Int) : LLActionStart()
    object ShowNavigationStepXFinish : LLActionFinish()

    /**
     * location is nullable while userPositionSource is a required String, so a Start can carry no
     * location yet still name a source.
     */
    data class SetCurrentLocationStart(
        val location: CurrentLocation?,
        val userPositionSource: String
    ) : LLActionStart()

    object SetCurrentLocationFinish : LLActionFinish()

    data class CalculateWalkTimesStart(val llLocations: List<LLLocation>) : LLActionStart()
    /**
     * The result maps each LLLocation to a Double, so equal locations in the start list collapse
     * to one key; a list of three locations with two equal ones yields at most two entries.
     */
    data class CalculateWalkTimesFinish(val currentWalkTimes: Map<LLLocation, Double>) :
        LLActionFinish()

    object ShowRelevantToMeStart : LLActionStart()
    object ShowRelevantToMeFinish : LLActionFinish()
    object HideRelevantToMeStart : LLActionStart()
    object HideRelevantToMeFinish : LLActionFinish()

    object ShowFollowMeModeButtonStart : LLActionStart()
    object ShowFollowMeModeButtonFinish : LLActionFinish()
    object HideFollowMeModeButtonStart : LLActionStart()
    object HideFollowMeModeButtonFinish : LLActionFinish()
    /**
     * active carries the target state, while showing and hiding the button are separate
     * payload-free pairs.
     */
    data class SetFollowMeModeStart(val active: Boolean) : LLActionStart()
    object SetFollowMeModeFinish : LLActionFinish()

    /**
     * The full marker list is carried in one step, while showing and hiding are separate
     * payload-free pairs; SetCustomBadges below follows the same split.
     */
    data class SetMarkers(val markers: List<Marker>) : LLAction()
    object ShowMarkersStart : LLActionStart()
    object ShowMarkersFinish : LLActionFinish()
    object HideMarkersStart : LLActionStart()
    object HideMarkersFinish : LLActionFinish()

    data class SetCustomBadges(val customBadges: List<CustomBadge>) : LLAction()
    object ShowCustomBadgesStart : LLActionStart()
    object ShowCustomBadgesFinish : LLActionFinish()
    object HideCustomBadgesStart : LLActionStart()
    object HideCustomBadgesFinish : LLActionFinish()

    object InitGrabFoodOrderingStart : LLActionStart()
    object InitGrabFoodOrderingFinish : LLActionFinish()
    object ShowGrabForVenueStart : LLActionStart()
    object ShowGrabForVenueFinish : LLActionFinish()

    // Positioning, analytics and external actions dispatched by the map fragment and the POI view
    data class ChangePositioningEnabledStart(val isEnabled: Boolean) : LLActionStart()
    object ChangePositioningEnabledFinish : LLActionFinish()

    /**
     * This pair carries no data, while LogMapImpressionAnalyticsEvent below carries the visible
     * entity IDs as a list of String.
     */
    object MaybeLogMapImpressionAnalyticsEventStart : LLActionStart()
    object MaybeLogMapImpressionAnalyticsEventFinish : LLActionFinish()
    data class LogMapImpressionAnalyticsEvent(val visibleEntityIDs: List<String>) : LLAction()
    /**
     * query, the result list and isUserInitiated are required, while searchMethod and timestamp
     * are nullable Strings; all five fields take part in equality.
     */
    data class LogSearchAnalyticsEvent(
        val query: String,
        val searchResultPOIs: List<SearchResultPOI>,
        val searchMethod: String?,
        val isUserInitiated: Boolean,
        val timestamp: String?
    ) : LLAction()

    data class SetSearchInputFocused(val isFocused: Boolean) : LLAction()

    object ShowGrabForSelectedPOIStart : LLActionStart()
    object ShowGrabForSelectedPOIFinish : LLActionFinish()

    /**
     * The website, phone, shop and menu starts take nullable values, while the extra button start
     * requires a non-null label.
     */
    data class TapExternalActionWebSiteStart(val url: String?) : LLActionStart()
    object TapExternalActionWebSiteFinish : LLActionFinish()
    data class TapExternalActionPhoneStart(val phoneNumber: String?) : LLActionStart()
    object TapExternalActionPhoneFinish : LLActionFinish()
    data class TapExternalActionShopStart(val url: String?) : LLActionStart()
    object TapExternalActionShopFinish : LLActionFinish()
    data class TapExternalActionMenuStart(val url: String?) : LLActionStart()
    object TapExternalActionMenuFinish : LLActionFinish()
    data class TapExternalActionExtraButtonStart(val label: String) : LLActionStart()
    object TapExternalActionExtraButtonFinish : LLActionFinish()
}
