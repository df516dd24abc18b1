package com.dorvomex.sdk.llprivate

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.CalculateNavPathFinish
import com.dorvomex.sdk.llprivate.LLAction.PopulateNavigationDirectionsSummaryStart
import com.dorvomex.sdk.llprivate.LLAction.PopulateNavigationRouteGuidanceStart
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForDirectionsSummaryFinish
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForDirectionsSummaryStart
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForRouteGuidanceFinish
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForRouteGuidanceStart
import com.dorvomex.sdk.llprivate.LLAction.RenderCurrentOrdinalStart
import com.dorvomex.sdk.llprivate.LLAction.SetPOIs
import com.dorvomex.sdk.llprivate.LLAction.ShowNavigationNoRouteFoundDialogStart
import com.dorvomex.sdk.llprivate.LLAction.UpdateLevelLoadingProgressListener

internal class LLViewModel(application: Application) : AndroidViewModel(application) {
    private val llSharedPreferences: LLSharedPreferences = LLSharedPreferences()
    internal val searchController = com.dorvomex.sdk.llprivate.SearchController(this)
    /**
     * Passed to the path search so the filtered edges it produces are stored in state and handed
     * back in on the next search.
     */
    private val cacheNavEdgesFilteredFunction: (Map<String, List<NavEdge>>) -> Unit = { navEdgesFiltered ->
        llState.requireStateValue().navEdgesFiltered = navEdgesFiltered
    }

    /**
     * Actions are dispatched one at a time in list order, so order in the list is the order they
     * reach dispatchAction.
     */
    private val dispatchMultipleActions: (List<LLAction>) -> Unit = { actions ->
        for (action in actions)
            dispatchAction(action)
    }
    private suspend fun proximitySearchSideEffect() {
        // Requires proximitySearchQuery to be set beforehand; a null query throws here.
        searchController.proximitySearch(llState.requireStateValue().proximitySearchQuery!!)
    }

    private suspend fun recalculateNavPathAndNavSegmentsSideEffect(action: LLAction) {
        when (action) {
            RecalculateNavPathForDirectionsSummaryStart, RecalculateNavPathForRouteGuidanceStart -> {
                // Only search the paths again when the current location has strayed too far from the
                // current NavPath; either way the NavPaths are then trimmed to the current location.
                val navAccessibilityTypes = NavAccessibilityType.values().asList()
                val oldNavPathsByNavAccessibilityType = llState.requireStateValue().navPathsByNavAccessibilityType
                var newNavPathsByNavAccessibilityType = oldNavPathsByNavAccessibilityType
                var newNavSegmentsByNavAccessibilityType = llState.requireStateValue().navSegmentsByNavAccessibilityType

                val currentLocation = llState.requireStateValue().currentLocation!!
                // Only a stray beyond the threshold triggers a full path search; otherwise the
                // existing paths are reused.
                val distanceFromCurrentLocationToNavPathGreaterThanThreshold: Boolean = isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(currentLocation, llState.value!!.currentNavPath)
                if (distanceFromCurrentLocationToNavPathGreaterThanThreshold) {
                    val navNodes = llState.requireStateValue().navNodes!!
                    val navEdges = llState.value!!.navEdges!!
                    val navEdgesFiltered = llState.value!!.navEdgesFiltered
                    val origin = llState.requireStateValue().origin!!
                    val destinationAsCollection = listOf(llState.value!!.destination!!)
                    val selectedQueueSubtypes = llState.requireStateValue().selectedQueueSubtypes

                    newNavPathsByNavAccessibilityType = findShortestPathsForQueueSubtypesAndAccessibilityTypes(
                            navAccessibilityTypes,
                            navNodes,
                            navEdges,
                            navEdgesFiltered,
                            origin,
                            destinationAsCollection,
                            selectedQueueSubtypes,
                            cacheNavEdgesFilteredFunction
                    ).mapValues{ navPathsByDestinationFromHashmap ->
                        val destination = llState.requireStateValue().destination
                        // Throws if the search result holds no entry for the destination, so every
                        // accessibility type must return a path map keyed by that destination.
                        navPathsByDestinationFromHashmap.value[destination]!!
                    }
                    val navPathOrigin = llState.requireStateValue().origin!!
                    val navPathDestination = llState.value!!.destination!!
                    newNavSegmentsByNavAccessibilityType = deriveNavSegmentsFromNavPaths(navPathOrigin, navPathDestination, navAccessibilityTypes, newNavPathsByNavAccessibilityType)
                }

                // Location is read from state again here instead of reusing currentLocation, so
                // trimming uses the value held in state after the search.
                val currentLocationAfterRefresh = llState.requireStateValue().currentLocation!!
                // Trimming runs whether or not the paths were searched again, but segments are
                // only re-derived after a new search; otherwise the stored segments pass through
                // unchanged.
                val newNavPathsByNavAccessibilityTypeTrimmedToCurrentLocation = removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(newNavPathsByNavAccessibilityType, currentLocationAfterRefresh)
                val calculateNavPathFinishAction: CalculateNavPathFinish =
                        if (action == RecalculateNavPathForDirectionsSummaryStart) {
                            RecalculateNavPathForDirectionsSummaryFinish(
                                newNavPathsByNavAccessibilityTypeTrimmedToCurrentLocation,
                                newNavSegmentsByNavAccessibilityType
                            )
                        } else if (action == RecalculateNavPathForRouteGuidanceStart) {
                            RecalculateNavPathForRouteGuidanceFinish(
                                newNavPathsByNavAccessibilityTypeTrimmedToCurrentLocation,
                                newNavSegmentsByNavAccessibilityType
                            )
                        } else {
                            // Unreachable from the enclosing branch, which only matches these two
                            // actions.
                            throw IllegalStateException("Wrong action type |" + action + "| for recalculateNavPathAndNavSegments")
                        }
                dispatchAction(calculateNavPathFinishAction)
            }
            is RecalculateNavPathForDirectionsSummaryFinish -> {
                // The Finish action may arrive after the summary has closed; nothing is dispatched
                // then.
                if (llState.requireStateValue().isDirectionsSummaryDisplayed) {
                    // We only want to automatically attempt to display the directions summary if there
                    // is one or more navSegments, otherwise, we should reset to the state where
                    // you enter your origin and destination

                    val directionsSummaryActions = ArrayList<LLAction>()
                    // Segments are read from state, not from the Finish action, so the action's
                    // segments must already be stored before this branch runs.
                    val hasNavSegments = navSegmentsExistForAtLeastOneAccessibilityType(llState.requireStateValue().navSegmentsByNavAccessibilityType)
                    if (hasNavSegments) {
                        directionsSummaryActions.addAll(listOf(PopulateNavigationDirectionsSummaryStart))

                        val showNavigationStepActions = actionsForShowNavigationStepX(
                                llState.value!!,
                                llState.requireStateValue().isDirectionsSummaryDisplayed,
                                llState.requireStateValue().isRouteGuidanceDisplayed,
                                llState.requireStateValue().navSegmentIndex,
                                true
                        )
                        directionsSummaryActions.addAll(showNavigationStepActions)
                    } else {
                        // Show a dialog that tells you there was no route found and then reduces you to the view where you enter your origin and destination
                        val showNavigationInputActions = actionsPoppingNavigationBackstackToReturnToNavigationInput(
                            llState.requireStateValue()
                        )
                        directionsSummaryActions.addAll(showNavigationInputActions)
                        // The dialog is queued after the back-stack actions, so it is dispatched
                        // once navigation input is restored.
                        directionsSummaryActions.add(ShowNavigationNoRouteFoundDialogStart)
                    }

                    dispatchMultipleActions(directionsSummaryActions)
                }
            }
            is RecalculateNavPathForRouteGuidanceFinish -> {
                // Same rule as the directions summary: nothing is dispatched unless route guidance
                // is still displayed.
                if (llState.requireStateValue().isRouteGuidanceDisplayed) {
                    // We only want to automatically attempt to display the route guidance if there
                    // is one or more navSegments, otherwise, we should reset to the state where
                    // you enter your origin and destination

                    val routeGuidanceActions = ArrayList<LLAction>()
                    val hasNavSegments = navSegmentsExistForAtLeastOneAccessibilityType(llState.requireStateValue().navSegmentsByNavAccessibilityType)
                    if (hasNavSegments) {
                        routeGuidanceActions.addAll(listOf(PopulateNavigationRouteGuidanceStart))

                        val showNavigationStepActions = actionsForShowNavigationStepX(
                                llState.value!!,
                                llState.requireStateValue().isDirectionsSummaryDisplayed,
                                llState.requireStateValue().isRouteGuidanceDisplayed,
                                llState.requireStateValue().navSegmentIndex,
                                true
                        )
                        routeGuidanceActions.addAll(showNavigationStepActions)
                    } else {
                        // Show a dialog that tells you there was no route found and then reduces you to the view where you enter your origin and destination
                        val showNavigationInputActions = actionsPoppingNavigationBackstackToReturnToNavigationInput(
                            llState.requireStateValue()
                        )
                        routeGuidanceActions.addAll(showNavigationInputActions)
                        routeGuidanceActions.add(ShowNavigationNoRouteFoundDialogStart)
                    }

                    dispatchMultipleActions(routeGuidanceActions)
                }
            }
            else -> throw IllegalArgumentException("Unhandled action |" + action + "| in recalculateNavPathAndNavSegmentsSideEffect")
        }
    }
    private fun recordShowNavigationInput(automaticallyGetDirections: Boolean, showDirectionsAPICall: Boolean) {
        // Paths and segments are cleared together with the index, so no earlier route survives
        // into the input view.
        llState.requireStateValue().navigationInputDisplayed = true

        llState.value!!.navPathsByNavAccessibilityType = emptyMap()
        llState.value!!.navSegmentsByNavAccessibilityType = emptyMap()
        llState.value!!.navSegmentIndex = -123456789
        llState.value!!.automaticallyGetDirections = automaticallyGetDirections
        llState.value!!.showDirectionsAPICall = showDirectionsAPICall
    }
    private fun removeMapboxFeatureCollectionForCurrentOrdinal() {
        val verticalConnectionOrdinal = renderedOrdinal
        val mapMutableOfExistingMapboxFeatureCollectionForLevelEntries =
                llState.requireStateValue().mapboxFeatureCollectionForLevel.toMutableMap()
        // Keys come from the stored map while removals go to the copy, so the map being iterated
        // is never modified.
        for (level in llState.requireStateValue().mapboxFeatureCollectionForLevel.keys) {
            // Every level sharing the rendered ordinal is removed, not just the first match.
            if (verticalConnectionOrdinal == level.ordinal) {
                mapMutableOfExistingMapboxFeatureCollectionForLevelEntries.remove(level)
            }
        }
        llState.requireStateValue().mapboxFeatureCollectionForLevel = mapMutableOfExistingMapboxFeatureCollectionForLevelEntries
    }

    private suspend fun renderOrdinal(ordinal: Int) {
        // Progress is reported as 0.0, 0.5 and 1.0 around the level load and render.
        dispatchAction(UpdateLevelLoadingProgressListener(0.0, "Started level change"))

        val customBadges = provideCustomBadgesIfShouldBeShown(llState.value!!.areCustomBadgesShown, llState.requireStateValue().customBadges)

        // Requires venue and pois to be loaded; either being null throws.
        loadAllLevelsForOrdinal(llState.requireStateValue().venue!!, ordinal, llState.value!!.pois!!, customBadges)

        dispatchAction(UpdateLevelLoadingProgressListener(.50, "Level FeatureCollection loaded"))
        dispatchAction(RenderCurrentOrdinalStart)
        dispatchAction(UpdateLevelLoadingProgressListener(1.0, "Level changed"))
    }

    private fun saveNavAccessibilityTypeSideEffect() {
        // Stores true only for Accessible; any other type is saved as false.
        LLSharedPreferences().saveBooleanSharedPreference(R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation, llState.requireStateValue().navAccessibilityType == NavAccessibilityType.Accessible)
    }

    private fun saveRecentSearchesSideEffect() {
        val recentSearchesJSON = recentSearchesObjToJSON(llState.requireStateValue().recentSearches)
        // Recent searches are stored per venue id, so a venue must be loaded.
        llSharedPreferences.saveSearchResults_RecentSearchResults_Data_json(llState.requireStateValue().venue!!.id, recentSearchesJSON)
    }

    private fun saveSelectedQueueSubtypesSideEffect() {
        for (queueType in llState.requireStateValue().selectedQueueSubtypes.keys) {
            val queueSubTypesJSON = queueSubtypesObjToJSON(
                llState.requireStateValue().selectedQueueSubtypes.getValue(queueType)
            )
            // One entry is saved per queue type id; a type absent from the map leaves its earlier
            // saved value untouched.
            llSharedPreferences.saveQueueSubtypesSelected_json(queueType.id, queueSubTypesJSON)
        }
    }

    private fun setNavPathAndMaybeToggleNavAccessibilityType(action: CalculateNavPathFinish) {
        llState.requireStateValue().navPathsByNavAccessibilityType = action.navPathsByNavAccessibilityType
        llState.value!!.navSegmentsByNavAccessibilityType = action.navSegmentsByNavAccessibilityType
        val previousNavAccessibilityType = llState.value!!.navAccessibilityType
        val alternateNavAccessibilityType = NavAccessibilityType.getOppositeNavAccessibilityType(previousNavAccessibilityType)
        // Despite the name, this holds the segments for the previous accessibility type.
        val navSegmentsNotUsingPreviousNavType = action.navSegmentsByNavAccessibilityType[previousNavAccessibilityType]
        val navSegmentsNotUsingPreviousNavTypeExist = navSegmentsExist(navSegmentsNotUsingPreviousNavType)
        val navPathsUsingAlternateNavType = action.navSegmentsByNavAccessibilityType[alternateNavAccessibilityType]
        val navSegmentsUsingAlternateNavTypeExist = navSegmentsExist(navPathsUsingAlternateNavType)

        // Switch to the opposite accessibility type only when it has a route and the current one does not
        if (!navSegmentsNotUsingPreviousNavTypeExist && navSegmentsUsingAlternateNavTypeExist) {
            llState.requireStateValue().navAccessibilityType = alternateNavAccessibilityType
        }
    }

    internal fun updatePOIsWithSecurityLanesForSecurityPOIs(pois: List<POI>, poisByID: Map<String, POI>) {
        // With no queue types, POIs are left as they are and SetPOIs is not dispatched.
        if (llState.requireStateValue().venue!!.queueTypes.isNotEmpty()) {
            deriveSecurityLanesForSecurityPOIs(pois, poisByID, llState.requireStateValue().venue!!.queueTypes)
            dispatchAction(SetPOIs(pois))
        }
    }

    fun bitmapForPOICategory(category: String): Bitmap? {
        // A blank category returns null, which also ends the parent-category recursion below.
        if (category.isBlank()) return null

        // Throws if the bitmaps have not been loaded into state yet.
        val categoryToBitmap = llState.requireStateValue().categoryToBitmap!!
        val bitmap = categoryToBitmap[category]
        if (bitmap != null) {
            return bitmap
        } else {
            // Fall back to the icon of the parent category
            val superCategoryID = extractSuperCategoryFromCategory(category)
            // Recurses with the parent category until a bitmap is found or no non-blank parent
            // remains.
            return if (superCategoryID == null || superCategoryID.isBlank()) null else bitmapForPOICategory(superCategoryID)
        }
    }
}
