/*
 * Holds one map screen's data as plain mutable fields grouped by feature, plus a few getters that
 * work out values from those fields on every read instead of storing them. selectedLevel and
 * getAllLevelsForOrdinal both match levels by ordinal. currentNavPath and
 * getWayPointForNavSegmentAtIndex both key on navAccessibilityType, so changing that one field
 * switches the path, segments and way points that readers see together. The in-progress flags are
 * LiveData objects fixed at construction through mldF and are observed by fragments, while every
 * other field is read and written directly.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * The whole state of one map screen. LLViewModel.dispatchAction is the only writer; the fragments
 * observe the in-progress flags (MutableLiveData) and perform the matching view work, then
 * dispatch the Finish action.
 */
class LLState {

    // Initialization and venue data
    var initialized = false
    /**
     * Nullable inputs for loading; each is null by default and stays null until something assigns
     * it.
     */
    var venueIDToLoad: String? = null
    var assetVersionToDownload: String? = null
    var venueFilesToDownload: LLVenueFiles? = null
    var venueFiles: LLVenueFiles? = null
    var venue: Venue? = null
    /**
     * A Boolean with three states, null by default, so readers must tell "not set" apart from
     * false.
     */
    var venueAvailableOnDevice: Boolean? = null
    /**
     * Also three-valued and independent of venueAvailableOnDevice; nothing in this class keeps the
     * two consistent.
     */
    var versionOfVenueAvailableOnDevice: Boolean? = null
    /**
     * Read-only mirror of venueAvailableOnDevice, null included; it has no backing field and
     * returns the current value on each read.
     */
    val isVenueAvailableOnDevice: Boolean? get() = venueAvailableOnDevice

    // Theme and custom actions
    var llUITheme: LLUITheme? = null
    /**
     * Empty by default rather than null, so readers can iterate it without a null check.
     */
    var customActions: List<CustomAction> = emptyList()

    // Mapbox assets
    var mapboxSpriteSheetIsAvailableOnDisk = false
    /**
     * Style as raw JSON text; null by default, which readers must tell apart from an empty string.
     */
    var mapboxStyleJSON: String? = null
    /**
     * Each key maps to a Set of rules, so a rule equal to one already present is kept once; that
     * depends on MapboxLayerPropertySelectionRule's equality.
     */
    var mapBoxLayerPropertySelectionRules: Map<String, Set<MapboxLayerPropertySelectionRule>> = emptyMap()
    /**
     * Nested lookup: a Boolean key first, then two String keys, ending in untyped values that
     * readers must cast themselves.
     */
    var mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>> = emptyMap()
    /**
     * Background features held as one String, separate from the per-level strings in
     * mapboxFeatureCollectionForLevel.
     */
    var mapboxFeatureCollectionForBackground: String? = null
    /**
     * Keyed by Level objects, so a lookup finds an entry only for a Level that equals the key
     * under Level's own equals.
     */
    var mapboxFeatureCollectionForLevel: Map<Level, String> = emptyMap()
    /**
     * Null by default; POIViewFragment.populate checks it for null before asking the view model
     * for a category bitmap, so a null map leaves the category icon empty.
     */
    var categoryToBitmap: Map<String, Bitmap>? = null
    /**
     * Entity IDs as plain Strings, empty by default.
     */
    var visibleEntityIDs: List<String> = emptyList()

    // Levels
    var renderedOrdinal: Int = 0
    /**
     * Null means no building is selected, which also makes selectedLevel null.
     */
    var selectedBuilding: Building? = null
    var levelsSelectorDisplayed = false

    /**
     * The level of the selected building that sits on the rendered ordinal, or null when no
     * building is selected or it has no level on that ordinal.
     */
    val selectedLevel: Level?
        get() = selectedBuilding?.levels?.firstOrNull { it.ordinal == renderedOrdinal }

    // POIs and search
    var pois: List<POI>? = null
    /**
     * poisByID and poiIDIndex both map an ID to a POI, one keyed by POIID and one by String; since
     * POIID is an alias of String, the key types are the same.
     */
    var poisByID: Map<POIID, POI>? = null
    /**
     * Both keyword indexes map a String to a list of POIs and are null by default; they are
     * separate maps and can hold different keys.
     */
    var keywordIndex: Map<String, List<POI>>? = null
    var programmaticSearchKeywordIndex: Map<String, List<POI>>? = null
    var poiIDIndex: Map<String, POI>? = null
    var recentSearches: List<SearchResult> = emptyList()
    /**
     * Each String key holds suggestions and POI results together as one Pair.
     */
    var resultCache: Map<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>> = emptyMap()
    var maximizedSearchScreenDisplayed = false
    var searchInputFocused = false
    var query: String? = null
    var preventSearchSideEffect = false
    var proximitySearchQuery: ProximitySearchQuery? = null
    var searchSuggestions: List<SearchSuggestion>? = null
    var suggestedLocations: List<SearchResultPOI>? = null
    var searchResultPOIs: List<POI>? = null
    var highlightedPOIs: List<POI>? = null
    var highlightedPOIPolygons: List<POI>? = null

    // POI view
    var isPOIViewDisplayed = false
    /**
     * POIViewFragment.populate returns early while this is null, leaving the earlier content on
     * screen.
     */
    var selectedPOI: POI? = null
    var poiToShowUponReturnToPOIView: POI? = null

    // Camera
    var pansInProgress = 0
    var zoomsInProgress = 0
    var panAndZoomsInProgress = 0
    var panAndZoomsAndSetHeadingsInProgress = 0
    var setHeadingsInProgress = 0
    var fitPOIBoundsInProgress = 0
    /**
     * Nullable so that an unset target differs from a zero one; for example, heading 0.0 is a real
     * heading while null is none.
     */
    var panLatLng: LatLng? = null
    var zoomRadius: Int? = null
    var heading: Double? = null
    /**
     * Null by default, which differs from an empty list of points.
     */
    var zoomBoundsLatLngs: List<LatLng>? = null
    var doAnimateCamera = false

    // Navigation
    var navNodes: List<NavNode>? = null
    var navEdges: List<NavEdge>? = null
    /**
     * Keyed by String; an empty map by default rather than null.
     */
    var navEdgesFiltered: Map<String, List<NavEdge>> = emptyMap()
    /**
     * Defaults to Direct, so currentNavPath and getWayPointForNavSegmentAtIndex read the Direct
     * entries until this changes.
     */
    var navAccessibilityType: NavAccessibilityType = NavAccessibilityType.Direct
    var selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>> = emptyMap()
    var origin: LLLocation? = null
    var destination: LLLocation? = null
    /**
     * Paths and segments are stored per accessibility type in two separate maps. A type can have a
     * path but no segments, in which case getWayPointForNavSegmentAtIndex returns null.
     */
    var navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath> = emptyMap()
    var navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>> = emptyMap()
    var navSegmentIndex: Int = INT_NOT_SET
    var navigationInputDisplayed = false
    var directionsSummaryDisplayed = false
    var routeGuidanceDisplayed = false
    var securityLaneSelectionDisplayed = false
    var automaticallyGetDirections = false
    var showDirectionsAPICall = false
    var referrerDirections: String? = null
    /**
     * Read-only mirrors of the Boolean fields above, with no backing fields; each returns the
     * field's current value.
     */
    val isNavigationInputDisplayed: Boolean get() = navigationInputDisplayed
    val isDirectionsSummaryDisplayed: Boolean get() = directionsSummaryDisplayed
    val isRouteGuidanceDisplayed: Boolean get() = routeGuidanceDisplayed
    val isShowDirectionsAPICall: Boolean get() = showDirectionsAPICall

    /**
     * The path for the selected accessibility type; EMPTY_NAV_PATH while none is calculated.
     */
    val currentNavPath: NavPath
        get() = navPathsByNavAccessibilityType[navAccessibilityType] ?: EMPTY_NAV_PATH

    // Current location and positioning
    var currentLocation: CurrentLocation? = null
    /**
     * Nullable like currentLocation; this class never moves one value into the other.
     */
    var previousLocation: CurrentLocation? = null
    /**
     * Walk time per location, keyed by LLLocation, so lookups depend on LLLocation's equality.
     */
    var currentWalkTimes: Map<LLLocation, Double> = emptyMap()
    var followMeMode = false
    /**
     * Defaults to true, unlike most of the flags here, which default to false.
     */
    var positioningEnabled = true
    val isPositioningEnabled: Boolean get() = positioningEnabled

    // Markers and badges
    var markers: List<Marker> = emptyList()
    var customBadges: List<CustomBadge> = emptyList()
    /**
     * Also true by default, so badges show unless this is turned off.
     */
    var areCustomBadgesShown = true

    // External actions held between their Start and Finish
    var externalActionWebSiteURL: String? = null
    var externalActionPhoneNumber: String? = null
    var externalActionShopURL: String? = null
    var externalActionMenuURL: String? = null

    // In-progress flags, one per Start/Finish pair
    val isApplyLLUIThemeToAboutDialogFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToLLLocusMapsFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToLevelsSelectorFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationInputFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToPOIViewFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToSearchFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateNavPathForNavigationSecurityLaneSelectionInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateNavPathInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateWalkTimesInProgress: MutableLiveData<Boolean> = mldF()
    val isChangePositioningEnabledInProgress: MutableLiveData<Boolean> = mldF()
    val isClearSearchInputFieldInProgress: MutableLiveData<Boolean> = mldF()
    val isDehighlightPOIPolygonsInProgress: MutableLiveData<Boolean> = mldF()
    val isDehighlightPOIsInProgress: MutableLiveData<Boolean> = mldF()
    val isDisableLevelsSelectorButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isEnableLevelsSelectorButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isFitPOIBoundsInProgress: MutableLiveData<Boolean> = mldF()
    val isHalfExpandPOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isHalfExpandSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isHideAboutDialogInProgress: MutableLiveData<Boolean> = mldF()
    val isHideFollowMeModeButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isHideLevelsSelectorInProgress: MutableLiveData<Boolean> = mldF()
    val isHideMarkerInProgress: MutableLiveData<Boolean> = mldF()
    val isHideMoreResultsIndicatorInProgress: MutableLiveData<Boolean> = mldF()
    val isHideMoreResultsTooltipInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationInputInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationNoRouteFoundDialogInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationRouteGuidanceInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationSecurityLaneSelectionInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNewVenueVersionAvailableInProgress: MutableLiveData<Boolean> = mldF()
    val isHidePOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isHideRelevantToMeInProgress: MutableLiveData<Boolean> = mldF()
    val isHideSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isHighlightPOIPolygonsInProgress: MutableLiveData<Boolean> = mldF()
    val isHighlightPOIsInProgress: MutableLiveData<Boolean> = mldF()
    val isHighlightSelectedLevelInProgress: MutableLiveData<Boolean> = mldF()
    val isInitGrabFoodOrderingInProgress: MutableLiveData<Boolean> = mldF()
    val isInitSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isLevelsSelectorInitializeInProgress: MutableLiveData<Boolean> = mldF()
    val isMaximizeSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isMaybeLogMapImpressionAnalyticsEventInProgress: MutableLiveData<Boolean> = mldF()
    val isMinimizeSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isPanAndZoomAndSetHeadingInProgress: MutableLiveData<Boolean> = mldF()
    val isPanAndZoomInProgress: MutableLiveData<Boolean> = mldF()
    val isPanInProgress: MutableLiveData<Boolean> = mldF()
    val isPopulateNavigationDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isPopulateNavigationRouteGuidanceInProgress: MutableLiveData<Boolean> = mldF()
    val isPopulatePOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isRecalculateNavPathForDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isRecalculateNavPathForRouteGuidanceInProgress: MutableLiveData<Boolean> = mldF()
    val isRemoveNavigationLinesInProgress: MutableLiveData<Boolean> = mldF()
    val isRenderBaseMapInProgress: MutableLiveData<Boolean> = mldF()
    val isRenderCurrentOrdinalInProgress: MutableLiveData<Boolean> = mldF()
    val isRenderNavigationDirectionsSummaryMapInProgress: MutableLiveData<Boolean> = mldF()
    val isRenderNavigationRouteGuidanceMapInProgress: MutableLiveData<Boolean> = mldF()
    val isSetCurrentLocationInProgress: MutableLiveData<Boolean> = mldF()
    val isSetCustomActionsInProgress: MutableLiveData<Boolean> = mldF()
    val isSetDestinationInProgress: MutableLiveData<Boolean> = mldF()
    val isSetFollowMeModeInProgress: MutableLiveData<Boolean> = mldF()
    val isSetHeadingInProgress: MutableLiveData<Boolean> = mldF()
    val isSetOriginInProgress: MutableLiveData<Boolean> = mldF()
    val isSetQueryInProgress: MutableLiveData<Boolean> = mldF()
    val isShowAboutDialogInProgress: MutableLiveData<Boolean> = mldF()
    val isShowFollowMeModeButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isShowGrabForSelectedPOIInProgress: MutableLiveData<Boolean> = mldF()
    val isShowGrabForVenueInProgress: MutableLiveData<Boolean> = mldF()
    val isShowLevelsSelectorInProgress: MutableLiveData<Boolean> = mldF()
    val isShowMarkersInProgress: MutableLiveData<Boolean> = mldF()
    val isShowMoreResultsIndicatorInProgress: MutableLiveData<Boolean> = mldF()
    val isShowMoreResultsTooltipInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationInputFromBackTapInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationInputFromPOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationInputInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationNoRouteFoundDialogInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationRouteGuidanceInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationSecurityLaneSelectionInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationStepXInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNewVenueVersionAvailableInProgress: MutableLiveData<Boolean> = mldF()
    val isShowPOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isShowRelevantToMeInProgress: MutableLiveData<Boolean> = mldF()
    val isShowSearchResultsForNavigationInputInProgress: MutableLiveData<Boolean> = mldF()
    val isShowSearchResultsInProgress: MutableLiveData<Boolean> = mldF()
    val isShowSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isSwapOriginAndDestinationInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionExtraButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionMenuInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionPhoneInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionShopInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionWebSiteInProgress: MutableLiveData<Boolean> = mldF()
    val isToggleNavAccessibilityInProgress: MutableLiveData<Boolean> = mldF()
    val isUpdateMainLevelStatusInProgress: MutableLiveData<Boolean> = mldF()
    val isUpdateNavigationLevelStatusInProgress: MutableLiveData<Boolean> = mldF()
    val isZoomInProgress: MutableLiveData<Boolean> = mldF()

    /**
     * Every level of the venue, across buildings, that sits on the given ordinal.
     */
    fun getAllLevelsForOrdinal(ordinal: Int): List<Level> =
        venue?.buildings?.flatMap { it.levels }?.filter { it.ordinal == ordinal } ?: emptyList()

    /**
     * The way point where the segment at the given index of the selected path begins, or null
     * when the segment has no way point.
     */
    fun getWayPointForNavSegmentAtIndex(index: Int): NavNode? {
        // Gives null when no segments are stored for the current accessibility type.
        val navSegments = navSegmentsByNavAccessibilityType[navAccessibilityType] ?: return null
        // An index outside the list, or a segment without a way point, gives null rather than an
        // exception.
        val wayPointIndex = navSegments.getOrNull(index)?.wayPointIndex ?: return null
        // currentNavPath uses the same navAccessibilityType, so the segment and the way point come
        // from one path. Example: index 2 whose segment has wayPointIndex 4 returns way point 4,
        // or null if the path has fewer than five way points.
        return currentNavPath.wayPoints.getOrNull(wayPointIndex)
    }
}
