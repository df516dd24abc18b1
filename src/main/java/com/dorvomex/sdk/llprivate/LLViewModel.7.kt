package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewModel that owns the SDK state in llState and changes it only through dispatchAction; every
 * handler reads llState.value with !!, so a null LiveData value throws on the first action.
 */
internal class LLViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Single reducer for all actions: applies the state change for llAction and launches any side
     * effect on viewModelScope, whose coroutines are cancelled when this ViewModel is cleared.
     */
    fun dispatchAction(llAction: LLAction) {

        // Start actions notify the async listener before the state change below, so the listener
        // sees the state as it was before this action, even for a Start that then throws in the
        // else branch.
        if (llAction is LLActionStart) {
            val onAsyncEventListener = llPrivateDI().onAsyncEventListener
            onAsyncEventListener?.onStart(llAction)
        }

        // State objects responsible for a phase of effort and outcome have this behavior:
        // user provides input
        // state object in_progress is set to true
        // user observes in_progress is true
        // side-effect thing is kicked off in another thread using Coroutines
        // that side-effect thing calls finish to put Action finish on queue
        // state object in_progress is set to false
        // state object contains result or products of effort.

        when(llAction){

            is LLAction.InitializeStart -> {
                // Marked uninitialised before the side effect starts, so nothing reads initialized
                // as true while a new venue is loading.
                llState.value!!.initialized = false
                llState.value!!.venueIDToLoad = llAction.venueIDToLoad
                llState.value!!.assetVersionToDownload = llAction.assetVersionToDownload
                llState.value!!.venueFilesToDownload = llAction.venueFilesToDownload
                // The venue ID, asset version and file list are stored first because the launched
                // side effect runs after this method returns.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    initializeSideEffect()
                }
            }
            LLAction.InitializeFinish -> {
                // Set before the analytics launch, so the venue-load event is logged only after
                // initialization is recorded.
                llState.value!!.initialized = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsVenueLoadEventSideEffect()
                }
            }

            is LLAction.SetLLUITheme -> {
                llState.value!!.llUITheme = llAction.llUITheme
            }

            LLAction.ApplyLLUIThemeToLLLocusMapsFragmentStart ->
                llState.value!!.isApplyLLUIThemeToLLLocusMapsFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToLLLocusMapsFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToLLLocusMapsFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToNavigationInputFragmentStart ->
                llState.value!!.isApplyLLUIThemeToNavigationInputFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToNavigationInputFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToNavigationInputFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart ->
                llState.value!!.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToAboutDialogFragmentStart ->
                llState.value!!.isApplyLLUIThemeToAboutDialogFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToAboutDialogFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToAboutDialogFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart ->
                llState.value!!.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToSearchFragmentStart ->
                llState.value!!.isApplyLLUIThemeToSearchFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToSearchFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToSearchFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToLevelsSelectorFragmentStart ->
                llState.value!!.isApplyLLUIThemeToLevelsSelectorFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToLevelsSelectorFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToLevelsSelectorFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToPOIViewFragmentStart ->
                llState.value!!.isApplyLLUIThemeToPOIViewFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToPOIViewFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToPOIViewFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart ->
                llState.value!!.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.value = false

            LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart ->
                llState.value!!.isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress.value = true
            LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish ->
                llState.value!!.isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress.value = false

            is LLAction.SetCustomActionsStart -> {
                // The actions are stored before the flag goes true, so observers of the flag see
                // the new list.
                llState.value!!.customActions = llAction.customActions
                llState.value!!.isSetCustomActionsInProgress.value = true
            }

            LLAction.SetCustomActionsFinish -> {
                llState.value!!.isSetCustomActionsInProgress.value = false
            }

            is LLAction.UpdateInitializationProgress -> {
                // Progress updates are forwarded only; if no listener is registered they are
                // dropped, and no state changes.
                llPublicDI().onInitializationProgressListener?.onProgressUpdate(
                    llAction.fractionComplete,
                    llAction.progressDescription
                )
            }
            is LLAction.UpdateLevelLoadingProgressListener -> {
                llPublicDI().onLevelLoadingProgressListener?.onProgressUpdate(
                    llAction.fractionComplete,
                    llAction.progressDescription
                )
            }

            is LLAction.SetVenueAvailabilityOnDevice -> {
                // Both availability flags come from the same action, so they always change
                // together.
                llState.value!!.venueAvailableOnDevice = llAction.isVenueAvailableOnDevice
                llState.value!!.versionOfVenueAvailableOnDevice = llAction.isVersionOfVenueAvailableOnDevice
            }

            // Only launches the side effect; this action changes no state itself.
            LLAction.PrepareInBackground -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                prepareInBackgroundSideEffect()
            }

            is LLAction.SetMapboxSpriteSheetIsAvailableOnDisk -> {
                llState.value!!.mapboxSpriteSheetIsAvailableOnDisk = llAction.mapboxSpriteSheetIsAvailableOnDisk
            }

            is LLAction.SetMapboxStylingAndThemeRules -> {
                llState.value!!.mapboxStyleJSON = llAction.mapboxStyleJSON
                llState.value!!.mapBoxLayerPropertySelectionRules = llAction.mapBoxLayerPropertySelectionRules
                llState.value!!.mapBoxThemeRules = llAction.mapBoxThemeRules
            }

            is LLAction.SetMapboxFeatureCollectionForBackground -> {
                llState.value!!.mapboxFeatureCollectionForBackground = llAction.mapboxFeatureCollectionForBackground
            }

            is LLAction.SetMapboxFeatureCollectionForLevel -> {
                // Builds a new map instead of changing the stored one, so the state gets a new
                // reference and any holder of the old map keeps its previous contents.
                val newMapboxFeatureCollectionForLevel =
                    llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()
                // put replaces an existing entry, so dispatching twice for the same level keeps
                // only the latest collection.
                newMapboxFeatureCollectionForLevel.put(llAction.level, llAction.mapboxFeatureCollectionForLevel)
                llState.value!!.mapboxFeatureCollectionForLevel = newMapboxFeatureCollectionForLevel
            }

            is LLAction.SetCategoryToBitmap -> {
                llState.value!!.categoryToBitmap = llAction.categoryToBitmap
            }

            is LLAction.SetVenueData -> {
                llState.value!!.venueIDToLoad = llAction.venueIDToLoad
                llState.value!!.venueFiles = llAction.venueFiles
                llState.value!!.venue = llAction.venue
                // A new venue always resets the rendered ordinal to that venue's default,
                // discarding the ordinal of the previous venue.
                llState.value!!.renderedOrdinal = llAction.venue.defaultOrdinal
            }

            LLAction.RenderBaseMapStart -> llState.value!!.isRenderBaseMapInProgress.value = true
            LLAction.RenderBaseMapFinish -> llState.value!!.isRenderBaseMapInProgress.value = false

            LLAction.MaybeLogMapImpressionAnalyticsEventStart -> llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.value = true
            LLAction.MaybeLogMapImpressionAnalyticsEventFinish -> llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.value = false

            is LLAction.LogMapImpressionAnalyticsEvent -> {
                // The IDs are stored before the launch because the coroutine runs after this
                // method returns.
                llState.value!!.visibleEntityIDs = llAction.visibleEntityIDs
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsMapImpressionEventSideEffect()
                }
            }

            is LLAction.SetPOIs -> {
                llState.value!!.pois = llAction.pois
                llState.value!!.poisByID = indexPOIsByID(llAction.pois)
            }

            is LLAction.SetSearchIndices -> {
                llState.value!!.keywordIndex = llAction.searchIndices.keywordIndex
                llState.value!!.programmaticSearchKeywordIndex = llAction.searchIndices.programmaticSearchKeywordIndex
                llState.value!!.poiIDIndex = llAction.searchIndices.poiIDIndex
            }

            is LLAction.RecentSearchesLoaded -> {
                llState.value!!.recentSearches = llAction.recentSearches
            }

            is LLAction.SetSearchResultCache -> {
                llState.value!!.resultCache = llAction.resultCache
            }

            is LLAction.SetNavGraph -> {
                llState.value!!.navNodes = llAction.navNodes
                llState.value!!.navEdges = llAction.navEdges
            }

            is LLAction.SetNavEdgesFiltered -> {
                llState.value!!.navEdgesFiltered = llAction.navEdgesFiltered
            }

            is LLAction.SetNavAccessibilityType -> {
                llState.value!!.navAccessibilityType = llAction.navAccessibilityType
            }

            is LLAction.SetSelectedQueueSubtypes -> {
                llState.value!!.selectedQueueSubtypes = llAction.selectedQueueSubtypes
            }

            LLAction.LevelsSelectorInitializeStart ->
                llState.value!!.isLevelsSelectorInitializeInProgress.value = true
            LLAction.LevelsSelectorInitializeFinish ->
                llState.value!!.isLevelsSelectorInitializeInProgress.value = false

            LLAction.ShowLevelsSelectorStart -> llState.value!!.isShowLevelsSelectorInProgress.value = true
            LLAction.ShowLevelsSelectorFinish -> {
                // Show marks the selector displayed only when it finishes, while Hide marks it
                // hidden as soon as it starts.
                llState.value!!.levelsSelectorDisplayed = true
                llState.value!!.isShowLevelsSelectorInProgress.value = false
            }

            LLAction.HideLevelsSelectorStart -> {
                llState.value!!.levelsSelectorDisplayed = false
                llState.value!!.isHideLevelsSelectorInProgress.value = true
            }
            LLAction.HideLevelsSelectorFinish -> llState.value!!.isHideLevelsSelectorInProgress.value = false

            LLAction.HighlightSelectedLevelStart -> llState.value!!.isHighlightSelectedLevelInProgress.value = true
            LLAction.HighlightSelectedLevelFinish -> llState.value!!.isHighlightSelectedLevelInProgress.value = false

            LLAction.DisableLevelsSelectorButtonStart -> llState.value!!.isDisableLevelsSelectorButtonInProgress.value = true
            LLAction.DisableLevelsSelectorButtonFinish -> llState.value!!.isDisableLevelsSelectorButtonInProgress.value = false

            LLAction.EnableLevelsSelectorButtonStart -> llState.value!!.isEnableLevelsSelectorButtonInProgress.value = true
            LLAction.EnableLevelsSelectorButtonFinish -> llState.value!!.isEnableLevelsSelectorButtonInProgress.value = false

            LLAction.InitSearchViewStart -> llState.value!!.isInitSearchViewInProgress.value = true
            LLAction.InitSearchViewFinish -> llState.value!!.isInitSearchViewInProgress.value = false

            LLAction.ShowSearchViewStart -> llState.value!!.isShowSearchViewInProgress.value = true
            LLAction.ShowSearchViewFinish -> llState.value!!.isShowSearchViewInProgress.value = false

            LLAction.HideSearchViewStart -> llState.value!!.isHideSearchViewInProgress.value = true
            LLAction.HideSearchViewFinish -> llState.value!!.isHideSearchViewInProgress.value = false

            LLAction.MaximizeSearchViewStart -> llState.value!!.isMaximizeSearchViewInProgress.value = true
            LLAction.MaximizeSearchViewFinish -> {
                // As with the levels selector, the maximized flag is set at Finish on maximize but
                // cleared at Start on minimize.
                llState.value!!.maximizedSearchScreenDisplayed = true
                llState.value!!.isMaximizeSearchViewInProgress.value = false
            }

            LLAction.HalfExpandSearchViewStart -> llState.value!!.isHalfExpandSearchViewInProgress.value = true
            LLAction.HalfExpandSearchViewFinish -> llState.value!!.isHalfExpandSearchViewInProgress.value = false

            LLAction.MinimizeSearchViewStart -> {
                llState.value!!.maximizedSearchScreenDisplayed = false
                llState.value!!.isMinimizeSearchViewInProgress.value = true
            }
            LLAction.MinimizeSearchViewFinish -> llState.value!!.isMinimizeSearchViewInProgress.value = false

            // Any state other than maximized counts as not maximized, so half-expanded and
            // minimized both clear the flag.
            LLAction.SetSearchViewMaximized -> llState.value!!.maximizedSearchScreenDisplayed = true
            LLAction.SetSearchViewHalfExpanded,
            LLAction.SetSearchViewMinimized -> llState.value!!.maximizedSearchScreenDisplayed = false

            is LLAction.SetSearchInputFocused -> llState.value!!.searchInputFocused = llAction.isFocused

            is LLAction.SetQueryStart -> {
                llState.value!!.query = llAction.query
                // The flag is stored with the query; SetQueryFinish resets it to false, so it
                // applies only to this one query.
                llState.value!!.preventSearchSideEffect = llAction.preventSearchSideEffect
                llState.value!!.isSetQueryInProgress.value = true
            }
            LLAction.SetQueryFinish -> {
                llState.value!!.preventSearchSideEffect = false
                llState.value!!.isSetQueryInProgress.value = false
            }

            is LLAction.ProximitySearchStart -> {
                llState.value!!.proximitySearchQuery = llAction.proximitySearchQuery
                // The plain query mirrors the proximity query's text; ClearSearchInputFieldStart
                // clears both.
                llState.value!!.query = llAction.proximitySearchQuery.query
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    proximitySearchSideEffect()
                }
            }
            LLAction.ProximitySearchFinish -> {

            }

            is LLAction.SetSearchResults -> {
                llState.value!!.searchSuggestions = llAction.searchSuggestions
                llState.value!!.suggestedLocations = llAction.suggestedLocations
            }

            is LLAction.ShowSearchResultsStart -> llState.value!!.isShowSearchResultsInProgress.value = true
            LLAction.ShowSearchResultsFinish -> llState.value!!.isShowSearchResultsInProgress.value = false

            is LLAction.ShowSearchResultsForNavigationInputStart ->
                llState.value!!.isShowSearchResultsForNavigationInputInProgress.value = true
            LLAction.ShowSearchResultsForNavigationInputFinish ->
                llState.value!!.isShowSearchResultsForNavigationInputInProgress.value = false

            LLAction.ShowAboutDialogStart -> llState.value!!.isShowAboutDialogInProgress.value = true
            LLAction.ShowAboutDialogFinish -> llState.value!!.isShowAboutDialogInProgress.value = false

            LLAction.HideAboutDialogStart -> llState.value!!.isHideAboutDialogInProgress.value = true
            LLAction.HideAboutDialogFinish -> llState.value!!.isHideAboutDialogInProgress.value = false

            is LLAction.ChangeLevelStart -> {
                // A null level clears selectedBuilding but leaves renderedOrdinal unchanged.
                llState.value!!.selectedBuilding = llAction.level?.building

                llAction.level?.let{ llState.value!!.renderedOrdinal = it.ordinal }
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    changeLevelsSideEffect()
                    // Finish is dispatched from inside the coroutine, so the listener's onFinish
                    // comes after changeLevelsSideEffect completes; if the side effect throws,
                    // ChangeLevelFinish is never dispatched.
                    dispatchAction(LLAction.ChangeLevelFinish)
                }
            }
            LLAction.ChangeLevelFinish -> {
                // Nothing to do here because all work completed in changeLevelsSideEffect
            }

            LLAction.RenderCurrentOrdinalStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Serialises render requests by polling every 50 ms until the previous Finish
                // clears the flag; viewModelScope runs on the main thread and nothing suspends
                // between this loop and the assignment below, so only one waiting Start can claim
                // the flag per Finish.
                while(llState.value!!.isRenderCurrentOrdinalInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.isRenderCurrentOrdinalInProgress.value = true
            }
            LLAction.RenderCurrentOrdinalFinish -> {
                // Unlike the camera Finish actions, this clears the flag at once without waiting
                // for the matching Start coroutine to set it.
                llState.value!!.isRenderCurrentOrdinalInProgress.value = false
            }

            is LLAction.PanStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Waits for any earlier pan to finish, so a second PanStart cannot overwrite
                // panLatLng while the first is still in progress.
                while(llState.value!!.isPanInProgress.value!!) {
                    delay(50)
                }
                // The counter, the target and the animate flag are all written before
                // isPanInProgress flips to true, so an observer of that flag always finds the
                // parameters in place.
                llState.value!!.pansInProgress++
                llState.value!!.panLatLng = llAction.panLatLng
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isPanInProgress.value = true
            }
            LLAction.PanFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // PanStart sets its flag inside a launched coroutine that may still be waiting, so
                // Finish first waits until that Start has actually run; otherwise this decrement
                // could run ahead of the increment.
                while(!(llState.value!!.isPanInProgress.value!!)) {
                    delay(50)
                }
                // Paired with the increment in PanStart; panLatLng and the animate flag are reset
                // before the flag goes false.
                llState.value!!.pansInProgress--
                llState.value!!.panLatLng = null
                llState.value!!.doAnimateCamera =false
                llState.value!!.isPanInProgress.value = false
            }

            is LLAction.ZoomStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Same wait-then-claim protocol as PanStart, using its own flag and counter, so a
                // zoom and a pan are not serialised against each other.
                while(llState.value!!.isZoomInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.zoomsInProgress++
                llState.value!!.zoomRadius = llAction.zoomRadius
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isZoomInProgress.value = true
            }
            LLAction.ZoomFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Waits for ZoomStart to have claimed the flag before undoing it, as PanFinish
                // does.
                while(!(llState.value!!.isZoomInProgress.value!!)) {
                    delay(50)
                }
                llState.value!!.zoomsInProgress--
                llState.value!!.zoomRadius = null
                llState.value!!.doAnimateCamera = false
                llState.value!!.isZoomInProgress.value = false
            }

            is LLAction.PanAndZoomStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Same protocol as PanStart; the combined action has its own flag, so it does not
                // wait for a plain pan or zoom.
                while(llState.value!!.isPanAndZoomInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.panAndZoomsInProgress++
                llState.value!!.panLatLng = llAction.panLatLng
                llState.value!!.zoomRadius = llAction.zoomRadius
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isPanAndZoomInProgress.value = true
            }
            LLAction.PanAndZoomFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(!(llState.value!!.isPanAndZoomInProgress.value!!)) {
                    delay(50)
                }
                llState.value!!.panAndZoomsInProgress--
                llState.value!!.panLatLng = null
                llState.value!!.zoomRadius = null
                llState.value!!.doAnimateCamera = false
                llState.value!!.isPanAndZoomInProgress.value = false
            }

            is LLAction.PanAndZoomAndSetHeadingStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Same protocol again; heading is set with the pan and zoom and reset to null in
                // the matching Finish.
                while(llState.value!!.isPanAndZoomAndSetHeadingInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.panAndZoomsAndSetHeadingsInProgress++
                llState.value!!.panLatLng = llAction.panLatLng
                llState.value!!.zoomRadius = llAction.zoomRadius
                llState.value!!.heading = llAction.heading
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isPanAndZoomAndSetHeadingInProgress.value = true
            }
            LLAction.PanAndZoomAndSetHeadingFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(!(llState.value!!.isPanAndZoomAndSetHeadingInProgress.value!!)) {
                    delay(50)
                }
                llState.value!!.panAndZoomsAndSetHeadingsInProgress--
                llState.value!!.panLatLng = null
                llState.value!!.zoomRadius = null
                llState.value!!.heading = null
                llState.value!!.doAnimateCamera = false
                llState.value!!.isPanAndZoomAndSetHeadingInProgress.value = false
            }

            is LLAction.SetHeadingStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Same protocol for heading alone; note that it shares the heading and
                // doAnimateCamera fields with the combined action above.
                while(llState.value!!.isSetHeadingInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.setHeadingsInProgress++
                llState.value!!.heading = llAction.heading
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isSetHeadingInProgress.value = true
            }
            LLAction.SetHeadingFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(!(llState.value!!.isSetHeadingInProgress.value!!)) {
                    delay(50)
                }
                llState.value!!.setHeadingsInProgress--
                llState.value!!.heading = null
                llState.value!!.doAnimateCamera = false
                llState.value!!.isSetHeadingInProgress.value = false
            }

            is LLAction.FitBoundsStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Same protocol for fitting bounds; zoomBoundsLatLngs is held only between this
                // Start and its Finish.
                while(llState.value!!.isFitPOIBoundsInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.fitPOIBoundsInProgress++
                llState.value!!.zoomBoundsLatLngs = llAction.latLngs
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isFitPOIBoundsInProgress.value = true
            }
            LLAction.FitBoundsFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                // Waits until FitBoundsStart has run before releasing, as the other camera Finish
                // actions do.
                while(!(llState.value!!.isFitPOIBoundsInProgress.value!!)) {
                    delay(50)
                }
                llState.value!!.fitPOIBoundsInProgress--
                llState.value!!.zoomBoundsLatLngs = null
                llState.value!!.doAnimateCamera = false
                llState.value!!.isFitPOIBoundsInProgress.value = false
            }

            LLAction.UpdateMainLevelStatusStart -> llState.value!!.isUpdateMainLevelStatusInProgress.value = true
            LLAction.UpdateMainLevelStatusFinish -> llState.value!!.isUpdateMainLevelStatusInProgress.value = false

            LLAction.UpdateNavigationLevelStatusStart -> llState.value!!.isUpdateNavigationLevelStatusInProgress.value = true
            LLAction.UpdateNavigationLevelStatusFinish -> llState.value!!.isUpdateNavigationLevelStatusInProgress.value = false

            is LLAction.HighlightPOIsStart -> {
                llState.value!!.highlightedPOIs = llAction.pois
                llState.value!!.isHighlightPOIsInProgress.value = true
            }
            LLAction.HighlightPOIsFinish -> llState.value!!.isHighlightPOIsInProgress.value = false

            LLAction.DehighlightPOIsStart -> {
                // Cleared to null rather than to an empty list.
                llState.value!!.highlightedPOIs = null
                llState.value!!.isDehighlightPOIsInProgress.value = true
            }
            LLAction.DehighlightPOIsFinish -> llState.value!!.isDehighlightPOIsInProgress.value = false

            LLAction.DehighlightPOIPolygonsStart -> {
                // Cleared to null, as for highlightedPOIs.
                llState.value!!.highlightedPOIPolygons = null
                llState.value!!.isDehighlightPOIPolygonsInProgress.value = true
            }
            LLAction.DehighlightPOIPolygonsFinish -> llState.value!!.isDehighlightPOIPolygonsInProgress.value = false

            is LLAction.HighlightPOIPolygonsStart -> {
                llState.value!!.highlightedPOIPolygons = llAction.pois
                llState.value!!.isHighlightPOIPolygonsInProgress.value = true
            }
            LLAction.HighlightPOIPolygonsFinish -> llState.value!!.isHighlightPOIPolygonsInProgress.value = false

            is LLAction.SetSearchResultPOIs -> {
                llState.value!!.searchResultPOIs = llAction.searchResultPOIs
            }

            LLAction.ClearSearchInputFieldStart -> {
                llState.value!!.proximitySearchQuery = null
                llState.value!!.query = null
                llState.value!!.isClearSearchInputFieldInProgress.value = true
            }
            LLAction.ClearSearchInputFieldFinish -> llState.value!!.isClearSearchInputFieldInProgress.value = false

            LLAction.ShowMoreResultsIndicatorStart -> llState.value!!.isShowMoreResultsIndicatorInProgress.value = true
            LLAction.ShowMoreResultsIndicatorFinish -> llState.value!!.isShowMoreResultsIndicatorInProgress.value = false

            LLAction.HideMoreResultsIndicatorStart -> llState.value!!.isHideMoreResultsIndicatorInProgress.value = true
            LLAction.HideMoreResultsIndicatorFinish -> llState.value!!.isHideMoreResultsIndicatorInProgress.value = false

            LLAction.ShowMoreResultsTooltipStart -> llState.value!!.isShowMoreResultsTooltipInProgress.value = true
            LLAction.ShowMoreResultsTooltipFinish -> llState.value!!.isShowMoreResultsTooltipInProgress.value = false

            LLAction.HideMoreResultsTooltipStart -> llState.value!!.isHideMoreResultsTooltipInProgress.value = true
            LLAction.HideMoreResultsTooltipFinish -> llState.value!!.isHideMoreResultsTooltipInProgress.value = false

            is LLAction.AddSearchSuggestionsToRecentSearches -> {

                // State is updated before the save is called, so the save runs after the new list
                // is in place.
                llState.value!!.recentSearches =
                    maybePrependToRecentSearches(llAction.searchSuggestions, llState.value!!.recentSearches)

                saveRecentSearchesSideEffect()
            }

            LLAction.ShowNavigationInputStart -> {
                recordShowNavigationInput(true, false)
                // These strings are stored as the referrer for directions; the back-tap variant
                // leaves the previous referrer unchanged, and the API variant clears it to null.
                llState.value!!.referrerDirections = "directionsButton"
                llState.value!!.isShowNavigationInputInProgress.value = true
            }
            is LLAction.ShowNavigationInputFromPOIViewStart -> {
                recordShowNavigationInput(true, false)
                // Remembered so that PopulatePOIViewStart can tell a return from a fresh
                // selection.
                llState.value!!.poiToShowUponReturnToPOIView = llAction.poiToShowUponReturnToPOIView
                llState.value!!.referrerDirections = "entityView"
                llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = true
            }
            LLAction.ShowNavigationInputFromBackTapStart -> {
                recordShowNavigationInput(false, false)
                llState.value!!.isShowNavigationInputFromBackTapInProgress.value = true
            }
            LLAction.ShowNavigationInputForShowDirectionsAPI -> {
                // This variant sets no in-progress flag and has no matching Finish branch.
                recordShowNavigationInput(true, true)
                llState.value!!.referrerDirections = null
            }

            LLAction.ShowNavigationInputFinish -> llState.value!!.isShowNavigationInputInProgress.value = false
            LLAction.ShowNavigationInputFromPOIViewFinish -> llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = false
            LLAction.ShowNavigationInputFromBackTapFinish -> llState.value!!.isShowNavigationInputFromBackTapInProgress.value = false

            LLAction.HideNavigationInputStart -> {
                llState.value!!.navigationInputDisplayed = false
                llState.value!!.isHideNavigationInputInProgress.value = true
            }
            LLAction.HideNavigationInputFinish -> llState.value!!.isHideNavigationInputInProgress.value = false

            is LLAction.SetPOIViewDisplayed -> llState.value!!.isPOIViewDisplayed = llAction.isDisplayed

            LLAction.ShowPOIViewStart -> llState.value!!.isShowPOIViewInProgress.value = true
            LLAction.ShowPOIViewFinish -> llState.value!!.isShowPOIViewInProgress.value = false

            LLAction.HidePOIViewStart -> llState.value!!.isHidePOIViewInProgress.value = true
            LLAction.HidePOIViewFinish -> llState.value!!.isHidePOIViewInProgress.value = false

            is LLAction.PopulatePOIViewStart -> {
                llState.value!!.selectedPOI = llAction.poi
                llState.value!!.isPopulatePOIViewInProgress.value = true
                // A pending poiToShowUponReturnToPOIView marks a return to this POI view, which is
                // not recorded as a new recent search; the marker is consumed below, so the next
                // populate records normally.
                if(llState.value!!.poiToShowUponReturnToPOIView == null) {
                    llState.value!!.recentSearches = maybePrependToRecentSearches(
                        SearchResultPOI(llAction.poi),
                        llState.value!!.recentSearches
                    )
                } else {
                    // Cleared here so the return marker applies to a single populate.
                    llState.value!!.poiToShowUponReturnToPOIView = null
                }
                // Recent searches are saved whether or not the list changed.
                saveRecentSearchesSideEffect()
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    // referrer and isUserInitiated are taken from the action, so the event does
                    // not depend on later state changes.
                    logAnalyticsEntityViewSideEffect(llAction.referrer, llAction.isUserInitiated)
                }
            }
            LLAction.PopulatePOIViewFinish -> llState.value!!.isPopulatePOIViewInProgress.value = false

            LLAction.HalfExpandPOIViewStart -> llState.value!!.isHalfExpandPOIViewInProgress.value = true
            LLAction.HalfExpandPOIViewFinish -> llState.value!!.isHalfExpandPOIViewInProgress.value = false

            is LLAction.SetOriginStart -> {
                llState.value!!.origin = llAction.origin
                llState.value!!.isSetOriginInProgress.value = true
            }
            LLAction.SetOriginFinish -> {
                llState.value!!.isSetOriginInProgress.value = false
            }

            is LLAction.SetDestinationStart -> {
                llState.value!!.destination = llAction.destination
                llState.value!!.isSetDestinationInProgress.value = true
            }
            LLAction.SetDestinationFinish -> llState.value!!.isSetDestinationInProgress.value = false

            LLAction.SwapOriginAndDestinationStart -> {
                // A plain swap; a null origin or destination is swapped as well.
                val tempPlaceInfo = llState.value!!.origin
                llState.value!!.origin = llState.value!!.destination
                llState.value!!.destination = tempPlaceInfo
                llState.value!!.isSwapOriginAndDestinationInProgress.value = true
            }
            LLAction.SwapOriginAndDestinationFinish -> llState.value!!.isSwapOriginAndDestinationInProgress.value = false


            is LLAction.SetCurrentLocationStart -> {
                // The old location is captured before it is overwritten and passed to the
                // coroutine as a local value, so a later location update cannot change the pair
                // logged for this one.
                val previousLocation = llState.value!!.currentLocation
                val currentLocation = llAction.location
                llState.value!!.previousLocation = previousLocation
                llState.value!!.currentLocation = currentLocation
                llState.value!!.isSetCurrentLocationInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsUserPositionSideEffect(llAction.userPositionSource, previousLocation, currentLocation)
                }
            }
            LLAction.SetCurrentLocationFinish -> llState.value!!.isSetCurrentLocationInProgress.value = false

            is LLAction.CalculateWalkTimesStart -> {
                llState.value!!.isCalculateWalkTimesInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    calculateWalkTimesSideEffect(llAction)
                }
            }
            is LLAction.CalculateWalkTimesFinish -> {
                llState.value!!.currentWalkTimes = llAction.currentWalkTimes
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    calculateWalkTimesSideEffect(llAction)
                }
                // The flag is cleared last, so an observer reacting to false finds
                // currentWalkTimes already set.
                llState.value!!.isCalculateWalkTimesInProgress.value = false
            }


            LLAction.ShowRelevantToMeStart -> llState.value!!.isShowRelevantToMeInProgress.value = true
            LLAction.ShowRelevantToMeFinish -> llState.value!!.isShowRelevantToMeInProgress.value = false

            LLAction.HideRelevantToMeStart -> llState.value!!.isHideRelevantToMeInProgress.value = true
            LLAction.HideRelevantToMeFinish -> llState.value!!.isHideRelevantToMeInProgress.value = false

            LLAction.ShowFollowMeModeButtonStart -> llState.value!!.isShowFollowMeModeButtonInProgress.value = true
            LLAction.ShowFollowMeModeButtonFinish -> llState.value!!.isShowFollowMeModeButtonInProgress.value = false

            LLAction.HideFollowMeModeButtonStart -> llState.value!!.isHideFollowMeModeButtonInProgress.value = true
            LLAction.HideFollowMeModeButtonFinish -> llState.value!!.isHideFollowMeModeButtonInProgress.value = false

            is LLAction.SetFollowMeModeStart -> {
                llState.value!!.followMeMode = llAction.active
                llState.value!!.isSetFollowMeModeInProgress.value = true
            }
            LLAction.SetFollowMeModeFinish -> llState.value!!.isSetFollowMeModeInProgress.value = false

            is LLAction.SetMarkers -> {
                llState.value!!.markers = llAction.markers
            }
            LLAction.ShowMarkersStart -> llState.value!!.isShowMarkersInProgress.value = true
            LLAction.ShowMarkersFinish -> llState.value!!.isShowMarkersInProgress.value = false

            LLAction.HideMarkersStart -> llState.value!!.isHideMarkerInProgress.value = true
            LLAction.HideMarkersFinish -> llState.value!!.isHideMarkerInProgress.value = false

            is LLAction.SetCustomBadges -> {
                llState.value!!.customBadges = llAction.customBadges
            }
            LLAction.ShowCustomBadgesStart -> {
                // The badge flag is changed before the removal and re-render below, so the
                // re-render sees the new value.
                llState.value!!.areCustomBadgesShown = true
                removeMapboxFeatureCollectionForCurrentOrdinal()
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    // ShowCustomBadgesFinish is dispatched only after renderOrdinal returns, which
                    // keeps the Finish notification after the redraw.
                    renderOrdinal(renderedOrdinal)
                    dispatchAction(LLAction.ShowCustomBadgesFinish)
                }
            }
            LLAction.ShowCustomBadgesFinish -> {
                // Nothing to do here, everything completed in ShowCustomBadgesStart action
            }
            LLAction.HideCustomBadgesStart -> {
                // Mirrors ShowCustomBadgesStart with the flag cleared; the Finish is dispatched
                // after the re-render.
                llState.value!!.areCustomBadgesShown = false
                removeMapboxFeatureCollectionForCurrentOrdinal()
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    renderOrdinal(renderedOrdinal)
                    dispatchAction(LLAction.HideCustomBadgesFinish)
                }
            }
            LLAction.HideCustomBadgesFinish -> {
                // Nothing to do here, everything completed in HideCustomBadgesStart action
            }

            LLAction.RemoveNavigationLinesStart -> llState.value!!.isRemoveNavigationLinesInProgress.value = true
            LLAction.RemoveNavigationLinesFinish -> llState.value!!.isRemoveNavigationLinesInProgress.value = false

            is LLAction.CalculateNavPathStart -> {
                llState.value!!.isCalculateNavPathInProgress.value = true
                // Start subtypes are compared by equality rather than by type, so each one must be
                // a single instance; any other CalculateNavPathStart throws below.
                if(llAction == LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart) {
                    llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = true
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        calculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                } else if(llAction == LLAction.CalculateNavPathForDirectionsSummaryStart) {
                    llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = true
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        calculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                    saveSelectedQueueSubtypesSideEffect()
                } else if(llAction == LLAction.RecalculateNavPathForDirectionsSummaryStart) {
                    llState.value!!.isRecalculateNavPathForDirectionsSummaryInProgress.value = true
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        recalculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                } else if(llAction == LLAction.RecalculateNavPathForRouteGuidanceStart) {
                    llState.value!!.isRecalculateNavPathForRouteGuidanceInProgress.value = true
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        recalculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                } else if(llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart) {
                    llState.value!!.isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.value = true
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        calculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                } else if(llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart) {
                    llState.value!!.isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.value = true
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        calculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                }else{
                    // Reached for a CalculateNavPathStart subtype without a branch;
                    // isCalculateNavPathInProgress has already been set to true at this point.
                    throw IllegalArgumentException("Unhandled action |$llAction| in handling of CalculateNavPathStart")
                }
            }
            is LLAction.CalculateNavPathFinish -> {
                llState.value!!.isCalculateNavPathInProgress.value = false
                // Finish subtypes are matched by type, unlike the Start branch, so they can carry
                // data for setNavPathAndMaybeToggleNavAccessibilityType.
                if(llAction is LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish) {
                    setNavPathAndMaybeToggleNavAccessibilityType(llAction)
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        calculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                    llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = false
                } else if(llAction is LLAction.CalculateNavPathForDirectionsSummaryFinish ||
                    llAction is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish) {
                    setNavPathAndMaybeToggleNavAccessibilityType(llAction)
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        calculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                    if(llAction is LLAction.CalculateNavPathForDirectionsSummaryFinish) {
                        llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = false
                    } else if(llAction is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish) {
                        llState.value!!.isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.value = false
                    }else{
                        throw IllegalArgumentException("Unhandled action |$llAction| in code for setting MutableLiveData InProgress to false")
                    }
                } else if(llAction is LLAction.RecalculateNavPathForDirectionsSummaryFinish) {
                    setNavPathAndMaybeToggleNavAccessibilityType(llAction)
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        recalculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                    llState.value!!.isRecalculateNavPathForDirectionsSummaryInProgress.value = false
                } else if(llAction is LLAction.RecalculateNavPathForRouteGuidanceFinish) {
                    setNavPathAndMaybeToggleNavAccessibilityType(llAction)
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        recalculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                    llState.value!!.isRecalculateNavPathForRouteGuidanceInProgress.value = false
                } else if(llAction is LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish) {
                    setNavPathAndMaybeToggleNavAccessibilityType(llAction)
                    // This is the only Finish branch that launches the directions analytics event;
                    // the other routes log it from RenderNavigationDirectionsSummaryMapStart.
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){ logAnalyticsDirectionsEventSideEffect() }
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        calculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                    llState.value!!.isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.value = false
                } else{
                    // Reached for a CalculateNavPathFinish subtype without a branch;
                    // isCalculateNavPathInProgress has already been cleared.
                    throw IllegalArgumentException("Unhandled action |$llAction| in handling of CalculateNavPathFinish")
                }
            }

            LLAction.ShowNavigationSecurityLaneSelectionStart -> {
                llState.value!!.securityLaneSelectionDisplayed = true
                llState.value!!.isShowNavigationSecurityLaneSelectionInProgress.value = true
            }
            LLAction.ShowNavigationSecurityLaneSelectionFinish -> llState.value!!.isShowNavigationSecurityLaneSelectionInProgress.value = false

            LLAction.HideNavigationSecurityLaneSelectionStart -> {
                llState.value!!.securityLaneSelectionDisplayed = false
                llState.value!!.isHideNavigationSecurityLaneSelectionInProgress.value = true
            }
            LLAction.HideNavigationSecurityLaneSelectionFinish -> llState.value!!.isHideNavigationSecurityLaneSelectionInProgress.value = false

            LLAction.ShowNavigationNoRouteFoundDialogStart -> {
                llState.value!!.isShowNavigationNoRouteFoundDialogInProgress.value = true
            }
            LLAction.ShowNavigationNoRouteFoundDialogFinish -> llState.value!!.isShowNavigationNoRouteFoundDialogInProgress.value = false

            LLAction.HideNavigationNoRouteFoundDialogStart -> {
                llState.value!!.isHideNavigationNoRouteFoundDialogInProgress.value = true
            }
            LLAction.HideNavigationNoRouteFoundDialogFinish -> llState.value!!.isHideNavigationNoRouteFoundDialogInProgress.value = false

            is LLAction.ShowNavigationDirectionsSummaryStart -> {
                llState.value!!.directionsSummaryDisplayed = true
                // A new summary always starts at the first segment.
                llState.value!!.navSegmentIndex = 0

                var recentSearches = llState.value!!.recentSearches
                // Both destination and origin must be set; the !! throws if either is null. Places
                // that are not POIs are not added to recent searches.
                if(llState.value!!.destination!! is POI) {
                    val poi = llState.value!!.destination!! as POI
                    recentSearches = maybePrependToRecentSearches(
                        SearchResultPOI(poi),
                        recentSearches
                    )
                }
                // The origin is applied after the destination, and the list is written back to
                // state once, after both.
                if(llState.value!!.origin!! is POI) {
                    val poi = llState.value!!.origin!! as POI
                    recentSearches = maybePrependToRecentSearches(
                        SearchResultPOI(poi),
                        recentSearches
                    )
                }
                llState.value!!.recentSearches = recentSearches

                llState.value!!.isShowNavigationDirectionsSummaryInProgress.value = true

                // Saved after the state is updated with the prepended entries.
                saveRecentSearchesSideEffect()
            }
            LLAction.ShowNavigationDirectionsSummaryFinish -> llState.value!!.isShowNavigationDirectionsSummaryInProgress.value = false

            LLAction.HideNavigationDirectionsSummaryStart -> {
                llState.value!!.directionsSummaryDisplayed = false
                llState.value!!.isHideNavigationDirectionsSummaryInProgress.value = true
            }
            LLAction.HideNavigationDirectionsSummaryFinish -> llState.value!!.isHideNavigationDirectionsSummaryInProgress.value = false

            LLAction.PopulateNavigationDirectionsSummaryStart -> llState.value!!.isPopulateNavigationDirectionsSummaryInProgress.value = true
            LLAction.PopulateNavigationDirectionsSummaryFinish -> llState.value!!.isPopulateNavigationDirectionsSummaryInProgress.value = false

            LLAction.RenderNavigationDirectionsSummaryMapStart -> {
                llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsDirectionsEventSideEffect()
                }
            }
            LLAction.RenderNavigationDirectionsSummaryMapFinish -> llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.value = false

            LLAction.ToggleNavAccessibilityStart -> {
                // Flips the current type and then persists it, so the saved value is always the
                // one just set.
                llState.value!!.navAccessibilityType = NavAccessibilityType.getOppositeNavAccessibilityType(llState.value!!.navAccessibilityType)
                llState.value!!.isToggleNavAccessibilityInProgress.value = true
                saveNavAccessibilityTypeSideEffect()
            }
            LLAction.ToggleNavAccessibilityFinish -> llState.value!!.isToggleNavAccessibilityInProgress.value = false

            LLAction.ShowNavigationRouteGuidanceStart -> {
                llState.value!!.routeGuidanceDisplayed = true
                // Route guidance, like the directions summary, always starts at segment 0.
                llState.value!!.navSegmentIndex = 0
                llState.value!!.isShowNavigationRouteGuidanceInProgress.value = true
            }
            LLAction.ShowNavigationRouteGuidanceFinish -> llState.value!!.isShowNavigationRouteGuidanceInProgress.value = false

            LLAction.HideNavigationRouteGuidanceStart -> {
                llState.value!!.routeGuidanceDisplayed = false
                llState.value!!.isHideNavigationRouteGuidanceInProgress.value = true
            }
            LLAction.HideNavigationRouteGuidanceFinish -> llState.value!!.isHideNavigationRouteGuidanceInProgress.value = false

            LLAction.PopulateNavigationRouteGuidanceStart -> llState.value!!.isPopulateNavigationRouteGuidanceInProgress.value = true
            LLAction.PopulateNavigationRouteGuidanceFinish -> llState.value!!.isPopulateNavigationRouteGuidanceInProgress.value = false

            is LLAction.RenderNavigationRouteGuidanceMapStart -> llState.value!!.isRenderNavigationRouteGuidanceMapInProgress.value = true
            LLAction.RenderNavigationRouteGuidanceMapFinish -> llState.value!!.isRenderNavigationRouteGuidanceMapInProgress.value = false

            is LLAction.ShowNavigationStepXStart -> {
                // Jumps straight to the given segment; no bounds check is made here.
                llState.value!!.navSegmentIndex = llAction.navSegmentIndex
                llState.value!!.isShowNavigationStepXInProgress.value = true
            }
            LLAction.ShowNavigationStepXFinish -> llState.value!!.isShowNavigationStepXInProgress.value = false

            LLAction.InitGrabFoodOrderingStart -> llState.value!!.isInitGrabFoodOrderingInProgress.value = true
            LLAction.InitGrabFoodOrderingFinish -> llState.value!!.isInitGrabFoodOrderingInProgress.value = false

            LLAction.ShowGrabForVenueStart -> {
                llState.value!!.isShowGrabForVenueInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    val referrer = "customActions"
                    logAnalyticsExternalActionGrabEventSideEffect(referrer)
                }
            }
            LLAction.ShowGrabForVenueFinish -> llState.value!!.isShowGrabForVenueInProgress.value = false

            LLAction.ShowGrabForSelectedPOIStart -> {
                llState.value!!.isShowGrabForSelectedPOIInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    val referrer = "entityView"
                    logAnalyticsExternalActionGrabEventSideEffect(referrer)
                }
            }
            LLAction.ShowGrabForSelectedPOIFinish -> llState.value!!.isShowGrabForSelectedPOIInProgress.value = false

            is LLAction.TapExternalActionWebSiteStart -> {
                // The URL is held only between Start and Finish; the analytics call is given
                // llAction.url directly, so clearing it at Finish does not affect the event.
                llState.value!!.externalActionWebSiteURL = llAction.url
                llState.value!!.isTapExternalActionWebSiteInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsExternalActionWebSiteEventSideEffect(llAction.url)
                }
            }
            LLAction.TapExternalActionWebSiteFinish -> {
                llState.value!!.externalActionWebSiteURL = null
                llState.value!!.isTapExternalActionWebSiteInProgress.value = false
            }

            is LLAction.TapExternalActionPhoneStart -> {
                // The phone number is held only between Start and Finish, as with the URL actions.
                llState.value!!.externalActionPhoneNumber = llAction.phoneNumber
                llState.value!!.isTapExternalActionPhoneInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsExternalActionPhoneEventSideEffect(llAction.phoneNumber)
                }
            }
            LLAction.TapExternalActionPhoneFinish -> {
                llState.value!!.externalActionPhoneNumber = null
                llState.value!!.isTapExternalActionPhoneInProgress.value = false
            }

            is LLAction.TapExternalActionShopStart -> {
                llState.value!!.externalActionShopURL = llAction.url
                llState.value!!.isTapExternalActionShopInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsExternalActionShopEventSideEffect(llAction.url)
                }
            }
            LLAction.TapExternalActionShopFinish -> {
                llState.value!!.externalActionShopURL = null
                llState.value!!.isTapExternalActionShopInProgress.value = false
            }

            is LLAction.TapExternalActionMenuStart -> {
                llState.value!!.externalActionMenuURL = llAction.url
                llState.value!!.isTapExternalActionMenuInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsExternalActionMenuEventSideEffect(llAction.url)
                }
            }
            LLAction.TapExternalActionMenuFinish -> {
                llState.value!!.externalActionMenuURL = null
                llState.value!!.isTapExternalActionMenuInProgress.value = false
            }

            is LLAction.TapExternalActionExtraButtonStart -> {
                llState.value!!.isTapExternalActionExtraButtonInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsExternalActionExtraButtonEventSideEffect(llAction.label)
                }
            }
            LLAction.TapExternalActionExtraButtonFinish -> llState.value!!.isTapExternalActionExtraButtonInProgress.value = false

            is LLAction.ChangePositioningEnabledStart -> {
                // The new value is stored at Start, before the in-progress flag is set.
                llState.value!!.positioningEnabled = llAction.isEnabled
                llState.value!!.isChangePositioningEnabledInProgress.value = true
            }
            LLAction.ChangePositioningEnabledFinish -> llState.value!!.isChangePositioningEnabledInProgress.value = false

            is LLAction.LogSearchAnalyticsEvent -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsSearchSideEffect(llAction.searchQuery, llAction.searchResultPOIs, llAction.searchMethod, llAction.isUserInitiated, llAction.timestamp)
                }
            }

            LLAction.ShowNewVenueVersionAvailableStart -> llState.value!!.isShowNewVenueVersionAvailableInProgress.value = true
            LLAction.ShowNewVenueVersionAvailableFinish -> llState.value!!.isShowNewVenueVersionAvailableInProgress.value = false

            LLAction.HideNewVenueVersionAvailableStart -> llState.value!!.isHideNewVenueVersionAvailableInProgress.value = true
            LLAction.HideNewVenueVersionAvailableFinish -> llState.value!!.isHideNewVenueVersionAvailableInProgress.value = false

            else -> {
                // Unhandled start or finish actions are an error; other actions are ignored
                if(llAction is LLActionStart || llAction is LLActionFinish){
                    // Every Start or Finish subtype must have its own branch above; one that falls
                    // through is an error, while any other action reaching here is ignored.
                    throw IllegalArgumentException("dispatchAction called on unhandled LLAction |$llAction|")
                }
            }
        }

        // Finish actions notify the listener only after their state change, and only if no branch
        // threw, so onFinish never fires for an action that failed here.
        if (llAction is LLActionFinish) {
            llPrivateDI().onAsyncEventListener?.onFinish(llAction)
        }

    }

}
