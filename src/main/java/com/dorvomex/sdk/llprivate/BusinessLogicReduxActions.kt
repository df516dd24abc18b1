/*
 * Turns user events and state changes in the indoor map into ordered lists of LLAction values,
 * which the caller dispatches in list order. Each builder reads LLState, the view model, the
 * camera position or its arguments and returns a fresh list; none of them changes state directly.
 * Larger flows are built from smaller ones: POI selection goes through level changes and
 * actionsForOpeningPOIView, and navigation steps go through the render and pan/zoom helpers. The
 * order inside each list matters, because later actions such as a pan or HideSearchViewStart act
 * after the earlier ones.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

/**
 * The list holds destination first, then origin, and keeps only values that are POIs, so null ends
 * and non-POI locations drop out. For example, a CurrentLocation origin and a POI destination give
 * a one-element list holding just the destination.
 */
internal fun actionForHighlightingNavigationPOIPolygons(origin: LLLocation?, destination: LLLocation?): LLAction {
    return LLAction.HighlightPOIPolygonsStart(listOf(destination, origin).mapNotNull{ it as? POI })
}

/**
 * The list comes from findBoundingBoxOfWaypointsOnOrdinal, so an empty or single-point list means
 * at most one waypoint lies on the origin's ordinal.
 */
private fun actionForZoomToPathOrPoint(latLngList: List<LatLng>, origin: LLLocation): LLAction {
    return if (latLngList.count() < 2) {
        // If latLngList < 2, then we cannot zoom to the path.
        // Instead, zoom to the point when panning.
        LLAction.PanAndZoomStart(origin.latLng, origin.radius,true)
    } else {
        // If latLngList >= 2, then we have a path from which we can
        // infer a bounds polygon.
        LLAction.FitBoundsStart(latLngList,true)
    }
}

/**
 * ChangeLevelStart comes first, then one show-or-hide marker action for the new level's ordinal.
 * The list is mutable so that callers can append to it.
 */
internal fun actionsForChangingLevel(llState: LLState, level: Level): MutableList<LLAction> {
    val actions = mutableListOf<LLAction>()
    actions.add(LLAction.ChangeLevelStart(level))

    actions.addAll(actionsForShowOrHideMarkers(llState.markers, level.ordinal))

    return actions
}

/**
 * When search results exist for the new level and no POI view is open, the camera goes to those
 * results and they are highlighted. Otherwise the camera goes to the building center, but only if
 * the new target lies outside the building's bounds polygon. The two prevent flags only block
 * opening a single result and the building-center pan. With several results on the level, the
 * fit-bounds pan is still added even when both flags are true.
 */
internal fun actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState: LLState, level: Level, newTarget: LatLng, currentCameraPosition: CameraPosition, preventOpeningPOIView: Boolean, preventLevelChangePanAndZoom: Boolean): List<LLAction> {
    val actions = actionsForChangingLevel(llState, level)
    val searchResultPOIsForLevel = getSearchResultPOIsForLevel(llState.searchResultPOIs, level)
    // With the POI view already displayed, results on the level are not highlighted here, and
    // control falls to the building-bounds check.
    if (!llState.isPOIViewDisplayed && searchResultPOIsForLevel.isNotEmpty()) {
        if (searchResultPOIsForLevel.count() == 1 && !preventOpeningPOIView) {
            // Since there is only one result on this level, open it, highlight it, and zoom to it
            val poi = searchResultPOIsForLevel.first()
            // This involves opening the POI view, which pans/zooms to the result POI
            actions.addAll(actionsForOpeningPOIView(poi, currentCameraPosition.bearing, llState.currentLocation, "searchResultList"))
        } else {
            // Zoom to fit the search result POIs and highlight them.
            actions.addAll(actionsForPanAndZoomToResultsBoundingBoxOnLevel(level, searchResultPOIsForLevel, llState))
        }
        // This is added after both branches, so in the single-result case it follows the POI view
        // opening actions.
        actions.add(LLAction.HighlightPOIsStart(searchResultPOIsForLevel))
    } else {
        // If the new target is already inside the building polygon, no camera action is added and
        // the camera keeps its position.
        if (!isLatLngInBoundsPolygon(newTarget, level.building.boundsPolygon)) {
            if (!preventLevelChangePanAndZoom) {
                actions.add(
                    LLAction.PanAndZoomStart(
                        level.building.center,
                        buildingRadiusApproximation(level.building),
                        true
                    )
                )
            }
        }
    }
    return actions
}

/**
 * The search text is cleared, the more-results indicator hidden, the highlights removed and the
 * stored results set to null, and then custom badges are shown again.
 */
internal fun actionsForClearingSearchInputField(): List<LLAction> {
    return listOf(
        LLAction.ClearSearchInputFieldStart,
        LLAction.HideMoreResultsIndicatorStart,
        LLAction.DehighlightPOIsStart,
        LLAction.SetSearchResultPOIs(null),
        LLAction.ShowCustomBadgesStart
    )
}

/**
 * Navigation lines, polygon highlights and the input are removed first, and the search view is
 * shown. A pending POI is then reopened and highlighted. When that POI's showWindow is set, its
 * opening actions include HideSearchViewStart, which comes after the ShowSearchViewStart added
 * here.
 */
internal fun actionsForHidingNavigationInputToReturnToMainScreen(llState: LLState, cameraPosition: CameraPosition): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    actions.add(LLAction.RemoveNavigationLinesStart)
    actions.add(LLAction.DehighlightPOIPolygonsStart)
    actions.add(LLAction.HideNavigationInputStart)
    actions.add(LLAction.ShowSearchViewStart)

    // If POIView was populated to show first computed text result, populate with that here.
    val poiToShowUponReturnToPOIView = llState.poiToShowUponReturnToPOIView
    if (poiToShowUponReturnToPOIView != null) {
        actions.addAll(actionsForOpeningPOIView(poiToShowUponReturnToPOIView, cameraPosition.bearing, llState.currentLocation))
        actions.add(LLAction.HighlightPOIsStart(listOf(poiToShowUponReturnToPOIView)))
    }
    return actions
}

/**
 * hasOneOrNoResult is true only when pois.size is exactly 1, and hasOneOrNoVisibleResult only when
 * exactly one POI is on the rendered ordinal. For example, with 5 POIs of which 2 are on the
 * rendered ordinal, all 5 are highlighted and stored. The more-results indicator and tooltip are
 * shown because 2 is not 5, and a pan/zoom is added because 2 is not 1.
 */
internal fun actionsForHighlightingPOIsForSuggestedLocations(llViewModel: LLViewModel, llState: LLState, cameraPosition: CameraPosition, pois: List<POI>): List<LLAction> {
    var actions = mutableListOf<LLAction>()

    val hasOneOrNoResult = 1 == pois.size
    val searchResultsForOrdinal = poisOnOrdinal(pois, llViewModel.renderedOrdinal)
    val hasOneOrNoVisibleResult = 1 == searchResultsForOrdinal.size
    val allResultsOnOrdinal = searchResultsForOrdinal.size == pois.size

    // Highlight result POIs
    actions.addAll(
        if (hasOneOrNoResult) {
            val poi = pois.first()
            // A single POI goes through the full selection flow: highlight, a level change if
            // needed, then the POI view.
            actionsForPOISelected(poi, llViewModel, cameraPosition, "searchResultList")
        } else {
            // More than one search result POI, so we will highlight them.
            actionsForMultiplePOIsSelected(pois)
        }
    )

    if (!hasOneOrNoResult) {

        // Set search result POIs
        actions.add(LLAction.SetSearchResultPOIs(pois))

        // The indicator is shown whenever at least one result lies off the rendered ordinal.
        if (!allResultsOnOrdinal) {
            // Show more results indicator pegged at top and tooltip dot
            actions.add(LLAction.ShowMoreResultsIndicatorStart)
            actions.add(LLAction.ShowMoreResultsTooltipStart)
        }

        // This also runs when no results are visible, because 0 is not 1. The helper then fits the
        // selected level's building when any result is on that level, and pans to the default
        // location otherwise.
        if (!hasOneOrNoVisibleResult) {
            // Pan/zoom to bounding box of the results
            actions.addAll(
                actionsForPanAndZoomToResultsBoundingBoxOnLevel(
                    llState.selectedLevel,
                    pois,
                    llState
                )
            )
        }
    }

    return actions
}

/**
 * Walk times are requested only when a current location exists; otherwise the result is an empty
 * list.
 */
internal fun actionsForMaybeCalculateWalkTimesStart(currentLocation: CurrentLocation?, llLocations: List<LLLocation>): List<LLAction> {
    return if (currentLocation != null) {
        listOf(
            LLAction.CalculateWalkTimesStart(llLocations)
        )
    } else {
        listOf()
    }
}

/**
 * Levels change only for a non-null waypoint whose level differs from the selected level.
 */
internal fun actionsForMaybeChangeLevelsForWayPoint(llState: LLState, wayPoint: NavNode?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    if (null != wayPoint) {
        val wayPointLevel = wayPoint.level
        if (wayPointLevel != llState.selectedLevel) {
            actions.addAll(actionsForChangingLevel(llState, wayPointLevel))
        }
    }

    return actions
}

/**
 * With follow-me mode off, nothing is returned. With it on, the camera pans to a non-null
 * location, and the level is changed if the location is elsewhere. Both prevent flags are passed
 * as true, so no POI view opens and no building-center pan is added. The navigation origin check
 * then runs even when currentLocation is null.
 */
internal fun actionsForMaybeFollowMeMode(llState: LLState, followMeMode: Boolean, currentLocation: CurrentLocation?, cameraPosition: CameraPosition, myLocationTapped: Boolean): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    if (followMeMode) {
        if (null != currentLocation) {
            actions.add(LLAction.PanAndZoomStart(currentLocation.latLng, currentLocation.radius, true))

            if (currentLocation.level != llState.selectedLevel) {
                actions.addAll(
                    actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                        llState,
                        currentLocation.level,
                        cameraPosition.target,
                        cameraPosition,
                        true,
                        true
                    )
                )
            }
        }

        actions.addAll(actionsForMaybeFollowMeModeForNavigation(llState, currentLocation, myLocationTapped))
    }
    return actions
}

/**
 * The origin is re-set only when the stored origin is a CurrentLocation, and only when the
 * location changed according to areLatLngLevelEqual or the my-location button was tapped. It also
 * needs a non-null new location, or the navigation input to be displayed. A null location while
 * the input is shown sets the origin to null and requests no recalculation. With a location, the
 * directions summary takes precedence over route guidance for recalculation.
 */
private fun actionsForMaybeFollowMeModeForNavigation(llState: LLState, currentLocation: CurrentLocation?, myLocationTapped: Boolean): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    val isNavigationInputDisplayed = llState.isNavigationInputDisplayed
    val isDirectionsSummaryDisplayed = llState.isDirectionsSummaryDisplayed
    val isRouteGuidanceDisplayed = llState.isRouteGuidanceDisplayed
    val oldCurrentLocation = llState.currentLocation
    val currentLocationIsOrigin = llState.origin is CurrentLocation
    val doSetOrigin = !areLatLngLevelEqual(currentLocation, oldCurrentLocation) || myLocationTapped
    val nonNullLocation = null != currentLocation

    if (currentLocationIsOrigin && doSetOrigin && (nonNullLocation || isNavigationInputDisplayed)) {
        actions.add(LLAction.SetOriginStart(currentLocation))
        if (nonNullLocation) {
            if (isDirectionsSummaryDisplayed) {
                actions.add(LLAction.RecalculateNavPathForDirectionsSummaryStart)
            } else if (isRouteGuidanceDisplayed) {
                actions.add(LLAction.RecalculateNavPathForRouteGuidanceStart)
            }
        }
    }

    return actions
}

/**
 * Without a current location, the camera pans to the waypoint, or to the origin nav node when the
 * waypoint is null, using the origin's radius. With a current location, actions are added only
 * when the origin equals it and follow-me mode is on. In every other case the list is empty. Both
 * panning branches require llState.origin to be non-null.
 */
internal fun actionsForMaybePanAndZoomAndSetHeadingToCurrentWayPoint(llState: LLState, wayPoint: NavNode?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    val origin = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(llState, llState.currentNavPath)

    // Use the passed in way point if available. Otherwise use origin .
    val wayPointToZoom = if (wayPoint == null) { origin } else { wayPoint }

    if (llState.currentLocation == null) {
        actions.add(LLAction.PanAndZoomStart(wayPointToZoom.latLng, llState.origin!!.radius, true))
    } else if (llState.origin == llState.currentLocation) {
        if (llState.followMeMode) {
            // Follow the heading along a path with several waypoints, otherwise pan/zoom to the waypoint.
            if (llState.currentNavPath.wayPoints.count() > 1) {
                // A path with two or more waypoints sets the heading without animation, in place
                // of a pan.
                val heading = calculateHeadingFromCurrentLocation(llState.currentLocation!!, llState.currentNavPath)
                actions.add(LLAction.SetHeadingStart(heading, false))
            } else {
                actions.add(LLAction.PanAndZoomStart(wayPointToZoom.latLng, llState.origin!!.radius, true))
            }
        }
    }

    return actions
}

/**
 * When positioning is disabled, the location update is dropped entirely and the source is reported
 * as "Unknown".
 */
internal fun actionsForMaybeSettingCurrentLocation(llState: LLState, currentLocation: CurrentLocation?, cameraPosition: CameraPosition): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    if (llState.isPositioningEnabled) {
        actions.addAll(actionsForSettingCurrentLocation(currentLocation, llState, cameraPosition, "Unknown"))
    }

    return actions
}

internal fun actionsForMaybeShowFollowMeModeButton(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // The button also stays hidden when the configuration hides map controls.
    if (llState.currentLocation != null && !llConfig().hideMapControls) {
        actions.add(LLAction.ShowFollowMeModeButtonStart)
    }

    return actions
}

@Suppress("KotlinConstantConditions")  // For constant case upon initialize to true but later named variables are false.
internal fun actionsForMaybeTurningOffFollowMeMode(llViewModel: LLViewModel): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // An action is added only when a current location exists and follow-me mode is currently on.
    val llState = llViewModel.requireStateValue()

    if (llState.currentLocation != null) {
        val followMeMode = llState.followMeMode

        // This flag is computed only in route guidance. Those branches require a non-null origin
        // and non-null navNodes. The closest-node test compares by identity, with an unlimited
        // search range on the origin's level.
        val isAlreadyInNavigationAndCameraIsOverNavigationNode = if (llState.isRouteGuidanceDisplayed) {
            val originIsCurrentLocation = llState.origin!! is CurrentLocation
            val isFirstSegment = llState.navSegmentIndex == 0
            val originNavNode = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(llState, llState.currentNavPath)
            val originIsClosestNavNode = originNavNode === findClosestNavNodeOnSameLevelWithinRange(llState.navNodes!!, LatLngLevel(llState.origin!!.latLng, llState.origin!!.level), Double.POSITIVE_INFINITY)
            val cameraPositionTarget = llViewModel.mapboxMap.cameraPosition.target
            val cameraTargetNearLocation = isCameraTargetNearLocation(cameraPositionTarget, LatLngLevel(originNavNode.latLng, originNavNode.level), llViewModel.renderedOrdinal, llViewModel.mapboxMap.cameraPosition.zoom)
            originIsCurrentLocation && isFirstSegment && originIsClosestNavNode && !cameraTargetNearLocation
        } else {
            false
        }

        // In route guidance, follow me mode is kept only at the start of a route from the current
        // location while the camera is not near the origin nav node.
        val doTurnOffFollowMeMode = if (llState.isRouteGuidanceDisplayed && isAlreadyInNavigationAndCameraIsOverNavigationNode) {
            false
        } else if (llState.isRouteGuidanceDisplayed) {
            true
        } else {
            // Outside route guidance, the decision is the result of isCameraTargetNearLocation for
            // the current location at the current zoom and rendered ordinal.
            val cameraPositionTarget = llViewModel.mapboxMap.cameraPosition.target
            isCameraTargetNearLocation(cameraPositionTarget, llState.currentLocation!!, llViewModel.renderedOrdinal, llViewModel.mapboxMap.cameraPosition.zoom)
        }
        if (followMeMode && doTurnOffFollowMeMode) {
            actions.add(LLAction.SetFollowMeModeStart(false))
        }
    }

    return actions
}

/**
 * The results are stored before the show action, so the shown list reflects them. The show variant
 * depends on whether navigation input was displayed.
 */
internal fun actionsForMaybeUpdateSearchResults(searchSuggestions: List<SearchSuggestion>, suggestedLocations: List<SearchResultPOI>, isNavigationInputDisplayedWas: Boolean): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    actions.addAll(actionsForSettingSearchViewResults(searchSuggestions, suggestedLocations))
    actions.addAll(actionsForUpdateSearchViewResults(isNavigationInputDisplayedWas))

    return actions
}

/**
 * A POI whose showWindow is false yields an empty list, so callers that highlight first still
 * highlight but open nothing.
 */
internal fun actionsForOpeningPOIView(poi: POI, cameraPositionBearing: Double, currentLocation: CurrentLocation?, referrer: String? = null, isUserInitiated: Boolean = true): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    if (poi.showWindow) {
        // Both offsets depend only on the camera bearing and are added directly to the POI's
        // degrees. The camera centers on a point shifted from the POI rather than on the POI
        // itself.
        val verticalOffsetRatio = calculateLatitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(cameraPositionBearing)
        val horizontalOffsetRatio = calculateLongitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(cameraPositionBearing)
        val offsetLatLng = LatLng(poi.latLng.latitude + verticalOffsetRatio, poi.latLng.longitude + horizontalOffsetRatio)

        // Walk time calculation for this POI is requested first. Follow-me mode is switched off in
        // the same batch, ahead of the pan to the offset point.
        actions.addAll(actionsForMaybeCalculateWalkTimesStart(currentLocation, listOf(poi)))
        actions.addAll(listOf(
            LLAction.SetFollowMeModeStart(false),
            LLAction.PanAndZoomStart(offsetLatLng, poi.radius, true),
            LLAction.HideSearchViewStart,
            LLAction.ShowPOIViewStart,
            LLAction.PopulatePOIViewStart(poi, referrer, isUserInitiated),
            LLAction.HalfExpandPOIViewStart
        ))
    }

    return actions
}

/**
 * Empty or null search results clear highlights and restore custom badges; otherwise the stored
 * results are highlighted again.
 */
internal fun actionsForPOIHighlightingChange(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    if (llState.searchResultPOIs.isNullOrEmpty()) {
        actions.addAll(listOf(LLAction.DehighlightPOIsStart, LLAction.ShowCustomBadgesStart))
    } else {
        actions.add(LLAction.HighlightPOIsStart(llState.searchResultPOIs!!))
    }
    return actions
}

/**
 * The POI is highlighted first. A level change follows when the POI is on another level, with both
 * prevent flags false, and then the POI view opens. State is read from the view model at each
 * step.
 */
internal fun actionsForPOISelected(poi: POI, llViewModel: LLViewModel, cameraPosition: CameraPosition, referrer: String? = null, isUserInitiated: Boolean = true): List<LLAction> {
    val actions = actionsForMultiplePOIsSelected(listOf(poi))

    // If the POI is on another level, change the level first, then open the POI view.
    if (poi.level != llViewModel.requireStateValue().selectedLevel) {
        actions.addAll(actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llViewModel.requireStateValue(), poi.level, cameraPosition.target, cameraPosition, false, false))
    }

    actions.addAll(actionsForOpeningPOIView(poi, cameraPosition.bearing, llViewModel.requireStateValue().currentLocation, referrer, isUserInitiated))

    return actions
}

/**
 * The tapped POI is highlighted before its view opens, and the referrer is "map".
 */
internal fun actionsForPOITapped(poi: POI, cameraPosition: CameraPosition, currentLocation: CurrentLocation?): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    actions.add(LLAction.HighlightPOIsStart(listOf(poi)))
    actions.addAll(actionsForOpeningPOIView(poi, cameraPosition.bearing, currentLocation, "map"))
    return actions
}

/**
 * The close actions come first and the caller's actions are appended after them. The search view
 * is shown again only outside route guidance, when the caller's actions do not already hide it,
 * and when no POI is waiting to be shown on return. For example, caller actions containing
 * HideSearchViewStart suppress ShowSearchViewStart.
 */
internal fun actionsForPOIViewFragmentClose(llState: LLState, actions: List<LLAction>, doDispatchHidePOIViewState: Boolean): List<LLAction> {
    val closeActions = mutableListOf<LLAction>()

    if (doDispatchHidePOIViewState) {
        closeActions.add(LLAction.HidePOIViewStart)
    }

    closeActions.addAll(actionsForPOIHighlightingChange(llState))

    if (!llState.isRouteGuidanceDisplayed && actions.contains(LLAction.HideSearchViewStart).not() && llState.poiToShowUponReturnToPOIView == null) {
        closeActions.add(LLAction.ShowSearchViewStart)
    }

    return closeActions + actions
}

/**
 * Both the target and the radius come from the state helpers, giving a single pan/zoom action.
 */
internal fun actionsForPanAndZoomToDefault(llState: LLState, doAnimate: Boolean): List<LLAction> {
    val defaultLatLng = getDefaultLatLng(llState)
    val defaultZoomRadius = getDefaultZoomRadius(llState)
    return listOf(LLAction.PanAndZoomStart(defaultLatLng, defaultZoomRadius, doAnimate))
}

/**
 * The map must hold a Direct path, because getValue throws otherwise, and llState.origin must be
 * non-null. The ordinal comes from the Direct path's origin node, and waypoints on that ordinal
 * from every path decide between fitting bounds and panning to the origin.
 */
internal fun actionsForPanAndZoomToNavNodesBoundingBoxOnOrdinal(llState: LLState): List<LLAction> {
    val origin = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(llState, llState.navPathsByNavAccessibilityType.getValue(NavAccessibilityType.Direct))
    val ordinal = origin.level.ordinal
    val allLatLngsAcrossAllPaths = findBoundingBoxOfWaypointsOnOrdinal(ordinal, llState.navPathsByNavAccessibilityType)
    return listOf(actionForZoomToPathOrPoint(allLatLngsAcrossAllPaths, llState.origin!!))
}

/**
 * Matching is by level id. A match fits the whole building bounds polygon of that level, not the
 * POIs' own positions. No match, or a null level, falls back to the default pan/zoom.
 */
internal fun actionsForPanAndZoomToResultsBoundingBoxOnLevel(level: Level?, pois: List<POI>, llState: LLState): List<LLAction> {
    if (level != null) {
        // Find out if any of the search results belong to this level
        val searchResultsForLevel = pois.filter { it.level.id == level.id }

        return if (searchResultsForLevel.isNotEmpty()) {
            listOf(LLAction.FitBoundsStart(level.building.boundsPolygon, true))
        } else {
            actionsForPanAndZoomToDefault(llState, true)
        }
    } else {
        return actionsForPanAndZoomToDefault(llState, true)
    }
}

/**
 * The summary starts at step 0 as a new route, so the step actions include a fit over all paths'
 * waypoints on the origin's ordinal.
 */
internal fun actionsForProceedingToDirectionsSummary(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    actions.addAll(
        listOf(
            LLAction.HideNavigationInputStart,
            LLAction.ShowNavigationDirectionsSummaryStart,
            LLAction.PopulateNavigationDirectionsSummaryStart,
            LLAction.HideFollowMeModeButtonStart
        )
    )

    actions.addAll(actionsForShowNavigationStepX(llState, isDirectionsSummaryDisplayed = true, isRouteGuidanceDisplayed = false, startingStepX = 0, isRecalculatedRoute = false))

    return actions
}

/**
 * Guidance starts at step 0, and the follow-me button is added last if a current location exists.
 */
internal fun actionsForProceedingToRouteGuidance(llState: LLState): List<LLAction> {

    val actions = mutableListOf<LLAction>()

    actions.addAll(
        listOf(
            LLAction.ShowNavigationRouteGuidanceStart,
            LLAction.PopulateNavigationRouteGuidanceStart,
        )
    )

    actions.addAll(actionsForShowNavigationStepX(llState, isDirectionsSummaryDisplayed = false, isRouteGuidanceDisplayed = true, startingStepX = 0, isRecalculatedRoute = false))
    actions.addAll(actionsForMaybeShowFollowMeModeButton(llState))

    return actions
}

internal fun actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(llViewModel: LLViewModel, llState: LLState, textForSearchEditText: String?, autocompletions: List<String>, locale: Locale, searchMethod: String? = null, isUserInitiated: Boolean = true): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // A null text skips the query update but still starts the proximity search.
    if (textForSearchEditText != null) {
        actions.add(LLAction.SetQueryStart(textForSearchEditText, true))
    }

    // The search is centered on the current map center and rendered ordinal, and each
    // autocompletion string is wrapped as a SearchSuggestion.
    actions.add(
        LLAction.ProximitySearchStart(
            ProximitySearchQuery(
                textForSearchEditText,
                autocompletions.map { SearchSuggestion(it) },
                llViewModel.mapboxCenter,
                llViewModel.renderedOrdinal,
                llState.currentLocation,
                true,
                locale,
                searchMethod,
                isUserInitiated,
                true
            )
        )
    )

    return actions
}

/**
 * The level change, if any, precedes rendering, and the origin and destination polygons are
 * highlighted after the render.
 */
internal fun actionsForRenderingNavigationDirectionsSummaryAndMaybeChangingLevelsForWayPoint(llState: LLState, wayPoint: NavNode?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    actions.addAll(actionsForMaybeChangeLevelsForWayPoint(llState, wayPoint))
    actions.add(LLAction.RenderNavigationDirectionsSummaryMapStart)
    actions.add(actionForHighlightingNavigationPOIPolygons(llState.destination, llState.origin))

    return actions
}

/**
 * This follows the same order as the summary variant, but renders the route guidance map.
 */
internal fun actionsForRenderingNavigationRouteGuidanceAndMaybeChangingLevelsForWayPoint(llState: LLState, wayPoint: NavNode?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    actions.addAll(actionsForMaybeChangeLevelsForWayPoint(llState, wayPoint))
    actions.add(LLAction.RenderNavigationRouteGuidanceMapStart)
    actions.add(actionForHighlightingNavigationPOIPolygons(llState.destination, llState.origin))

    return actions
}

internal fun actionsForSettingCurrentLocation(currentLocation: CurrentLocation?, llState: LLState, cameraPosition: CameraPosition, userPositionSource: String = "Unknown"): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Walk times are recalculated for the locations already present in currentWalkTimes, and only
    // when the new location is non-null.
    actions.add(LLAction.SetCurrentLocationStart(currentLocation, userPositionSource))
    actions.addAll(actionsForMaybeCalculateWalkTimesStart(currentLocation, llState.currentWalkTimes.keys.toList()))

    // Show the "relevant-to-me" switch only when a current location exists.
    actions.add(
        if (currentLocation != null)
            LLAction.ShowRelevantToMeStart
        else
            LLAction.HideRelevantToMeStart
    )

    // Turn follow me mode on when a current location first becomes available.
    val storedFollowMeMode = llState.followMeMode
    var effectiveFollowMeMode = storedFollowMeMode
    // Follow me mode turns on only when a location first appears (the stored one is null, the new
    // one is not) and the mode is off. effectiveFollowMeMode lets the follow-me actions below, in
    // this same batch, act as if the mode were already on.
    if (!storedFollowMeMode && llState.currentLocation == null && currentLocation != null) {
        llState.currentLocation.toString()
        currentLocation.toString()
        effectiveFollowMeMode = true
        actions.add(LLAction.SetFollowMeModeStart(true))
    }

    // This receives effectiveFollowMeMode, not the stored state, so the pan to the new location
    // happens in the same batch that switches the mode on.
    actions.addAll(actionsForMaybeFollowMeMode(llState, effectiveFollowMeMode, currentLocation, cameraPosition, false))

    return actions
}

/**
 * The theme is stored first, followed by ten apply actions, one for each themed fragment.
 */
internal fun actionsForSettingLLUITheme(llUITheme: LLUITheme): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    actions.add(LLAction.SetLLUITheme(llUITheme))
    actions.add(LLAction.ApplyLLUIThemeToLLLocusMapsFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToNavigationInputFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToAboutDialogFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToSearchFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToLevelsSelectorFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToPOIViewFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart)
    actions.add(LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart)

    return actions
}

/**
 * An out-of-range step yields an empty list. When both display flags are true, only the summary
 * branch runs.
 */
internal fun actionsForShowNavigationStepX(llState: LLState, isDirectionsSummaryDisplayed: Boolean, isRouteGuidanceDisplayed: Boolean, startingStepX: Int, isRecalculatedRoute: Boolean): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Check that the segment index is not out of bounds.
    if (navSegmentIndexIsNotOutOfBounds(llState, startingStepX)) {
        val wayPoint = llState.getWayPointForNavSegmentAtIndex(startingStepX)

        if (isDirectionsSummaryDisplayed) {
            actions.addAll(actionsForRenderingNavigationDirectionsSummaryAndMaybeChangingLevelsForWayPoint(llState, wayPoint))

            // Only pan and zoom to entire route when routes are newly calculated.
            if (!isRecalculatedRoute) {
                actions.addAll(actionsForPanAndZoomToNavNodesBoundingBoxOnOrdinal(llState))
            }
        } else if (isRouteGuidanceDisplayed) {
            // In guidance, the step is shown before rendering, and the camera or heading update
            // comes last.
            actions.add(LLAction.ShowNavigationStepXStart(startingStepX))

            actions.addAll(actionsForRenderingNavigationRouteGuidanceAndMaybeChangingLevelsForWayPoint(llState, wayPoint))
            actions.addAll(actionsForMaybePanAndZoomAndSetHeadingToCurrentWayPoint(llState, wayPoint))
        }
    }

    return actions
}

/**
 * Exactly one action is returned. For example, markers on ordinals 0 and 2 with current ordinal 1
 * give HideMarkersStart.
 */
internal fun actionsForShowOrHideMarkers(markers: List<Marker>, currentLevelOrdinal: Int): List<LLAction> {
    return listOf(if (markers.find { currentLevelOrdinal == it.ordinal } != null) LLAction.ShowMarkersStart else LLAction.HideMarkersStart)
}

/**
 * The origin is the current location, which may be null, and the destination is fromPOI, which may
 * be null. The entry variant depends on whether a POI was given.
 */
internal fun actionsForShowingNavigationInput(llState: LLState, fromPOI: POI?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Set origin to the current location and destination to the given POI
    actions.add(LLAction.SetOriginStart(llState.currentLocation))
    actions.add(LLAction.SetDestinationStart(fromPOI))

    actions.add(
        if (fromPOI != null) {
            LLAction.ShowNavigationInputFromPOIViewStart(fromPOI)
        } else {
            LLAction.ShowNavigationInputStart
        }
    )
    actions.add(LLAction.HideSearchViewStart)

    return actions
}

/**
 * Both prevent flags are false, so a single search result on the level can open its view. The
 * building-radius zoom is appended after any pan from the level change.
 */
internal fun actionsForTappingBuildingLabel(llState: LLState, level: Level, newTarget: LatLng, currentCameraPosition: CameraPosition): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Pan, zoom, and level change to building center
    actions.addAll(actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState, level, newTarget, currentCameraPosition, false, false))

    // Zoom to the approximate radius of the building
    actions.add(LLAction.ZoomStart(buildingRadiusApproximation(level.building), true))

    return actions
}

/**
 * Route guidance is hidden as well when it is displayed.
 */
internal fun actionsPoppingNavigationBackstackToReturnToNavigationInput(llState: LLState): List<LLAction> {
    val actions: MutableList<LLAction> = mutableListOf(
        LLAction.HideNavigationDirectionsSummaryStart,
        LLAction.ShowNavigationInputFromBackTapStart
    )
    if (llState.isRouteGuidanceDisplayed) {
        actions.add(LLAction.HideNavigationRouteGuidanceStart)
    }
    return actions
}

/**
 * This returns the coordinates of every waypoint on the ordinal across all paths. Duplicates
 * shared by several paths are kept, and the order follows the map's iteration.
 */
private fun findBoundingBoxOfWaypointsOnOrdinal(ordinal: Int, navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>) : List<LatLng> {
    val allNavNodeWaypoints = mutableListOf<NavNode>()
    for ((_, value) in navPathsByNavAccessibilityType) {
        allNavNodeWaypoints.addAll(value.wayPoints)
    }

    val filteredNavNodeWaypoints = allNavNodeWaypoints.filter { navNode: NavNode -> navNode.level.ordinal == ordinal }

    return filteredNavNodeWaypoints.map { navNode: NavNode -> navNode.latLng }
}

/**
 * The button is re-enabled and the search view restored when the selector hides, mirroring
 * actionsForShowLevelSelector.
 */
internal fun actionsForHideLevelSelector(): List<LLAction> {
    return listOf(
        LLAction.HideLevelsSelectorStart,
        LLAction.EnableLevelsSelectorButtonStart,
        LLAction.ShowSearchViewStart
    )
}

/**
 * The list is mutable because actionsForPOISelected appends to it.
 */
internal fun actionsForMultiplePOIsSelected(pois: List<POI>): MutableList<LLAction> {
    return mutableListOf(LLAction.HighlightPOIsStart(pois))
}

internal fun actionsForSettingSearchViewResults(searchSuggestions: List<SearchSuggestion>, suggestedLocations: List<SearchResultPOI>): List<LLAction> {
    return listOf(LLAction.SetSearchResults(searchSuggestions, suggestedLocations))
}

/**
 * The selector button is disabled while the selector is open, and the search view is hidden.
 */
internal fun actionsForShowLevelSelector(): List<LLAction> {
    return listOf(
        LLAction.DisableLevelsSelectorButtonStart,
        LLAction.ShowLevelsSelectorStart,
        LLAction.HideSearchViewStart
    )
}

/**
 * The flag chooses whether results are shown for navigation input or for the main search.
 */
internal fun actionsForUpdateSearchViewResults(isNavigationInputDisplayedWas: Boolean): List<LLAction> {
    return listOf(if (isNavigationInputDisplayedWas) LLAction.ShowSearchResultsForNavigationInputStart else LLAction.ShowSearchResultsStart)
}
