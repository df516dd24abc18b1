package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvomex.sdk.llprivate.LLAction.*
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope

internal class LLViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var llState: MutableLiveData<LLState>

    private var activityIsVisible = false

    private var isPollingForDynamicPOIsInProgress = false

    lateinit var mapboxMap: MapboxMap

    private val llSharedPreferences = LLSharedPreferences()

    internal val searchController = SearchController(this)

    /**
     * Handed to the path finders so the filtered edges they compute are written back into state
     * through SetNavEdgesFiltered, where later calls read them as navEdgesFiltered.
     */
    private val cacheNavEdgesFilteredFunction: (Map<String, List<NavEdge>>) -> Unit = { navEdgesFiltered: Map<String, List<NavEdge>> ->
        dispatchAction(SetNavEdgesFiltered(navEdgesFiltered))
    }

    /**
     * Built once with a 1000 ms value and a lambda that dispatches the event. Each call also
     * passes the CoroutineScope to use.
     */
    private val debounceLogSearchAnalyticsEventFunction: (LLAction.LogSearchAnalyticsEvent, CoroutineScope) -> Unit =
        debounceFunctionFactory(
            1000L,
            { logSearchAnalyticsEvent: LLAction.LogSearchAnalyticsEvent -> dispatchAction(logSearchAnalyticsEvent) }
        )

    /**
     * Actions are dispatched one at a time in list order.
     */
    private val dispatchMultipleActions: (List<LLAction>) -> Unit = { actions: List<LLAction> ->
        for (action in actions) {
            dispatchAction(action)
        }
    }

    private suspend fun addTransitTimeToLLLocations(origin: LLLocation, llLocations: List<LLLocation>): Map<LLLocation, Double> {
        // Requires POIs to be loaded already; the !! throws if state or pois is null.
        val poisByPOIId: List<POI> = llState.value!!.pois!!
        val (nodesFiltered, edgesFiltered) = lazyLoadNavGraphIntoLLState(poisByPOIId)
        val navEdgesFiltered: Map<String, List<NavEdge>> = requireStateValue(this).navEdgesFiltered
        val selectedQueueSubtypeByQueueType: Map<QueueType, List<QueueSubtype>> = requireStateValue(this).selectedQueueSubtypes
        val navAccessibilityType: NavAccessibilityType = requireStateValue(this).navAccessibilityType
        val transitTimeByLLLocation: Map<LLLocation, NavPath?> =
            findShortestPathsForQueueSubtypesAndAccessibilityType(
                nodesFiltered,
                edgesFiltered,
                navEdgesFiltered,
                origin,
                llLocations,
                selectedQueueSubtypeByQueueType,
                navAccessibilityType,
                cacheNavEdgesFilteredFunction
            )

        // The !! assumes the path finder returns an entry for every requested location. A location
        // missing from its result throws NullPointerException instead of getting no walk time.
        return llLocations.associateWith { llLocation: LLLocation -> transitTimeByLLLocation[llLocation]!!.transitTime() }
    }

    internal fun buildIndicesAndSaveIntoLLState(pois: List<POI>) {
        val searchIndices = buildIndices(pois)
        dispatchAction(SetSearchIndices(searchIndices))
    }

    private suspend fun calculateNavPathAndNavSegmentsSideEffect(action: LLAction) {
        when (action) {
            CalculateNavPathForNavigationSecurityLaneSelectionStart,
            CalculateNavPathForDirectionsSummaryStart,
            CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart,
            CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> {
                val navAccessibilityTypesToCalculate =
                    (if (CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart == action &&
                        CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart == action
                    ) {
                        arrayOf(requireStateValue(this).navAccessibilityType)
                    } else {
                        NavAccessibilityType.values()
                    }).asList()

                val navPathByNavAccessibilityType: MutableMap<NavAccessibilityType, NavPath>
                val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>

                val origin = requireStateValue(this).origin
                val destination = requireStateValue(this).destination
                // Without an origin or destination, each requested type gets EMPTY_NAV_PATH and no
                // segments. A Finish action is still dispatched below, so the flow always moves
                // past the Start.
                if (origin == null || destination == null) {
                    navPathByNavAccessibilityType = mutableMapOf()
                    navAccessibilityTypesToCalculate.map { navAccessibilityType ->
                        navPathByNavAccessibilityType[navAccessibilityType] = EMPTY_NAV_PATH
                    }
                    navSegmentsByNavAccessibilityType = emptyMap()
                } else {
                    val poisByPOIId: List<POI> = requireStateValue(this).pois!!
                    val (nodeById, edgesFiltered) = lazyLoadNavGraphIntoLLState(poisByPOIId)
                    val navEdgesFiltered: Map<String, List<NavEdge>> = requireStateValue(this).navEdgesFiltered
                    // Security-lane selection is calculated over every queue subtype of the venue.
                    // The other Starts use only the subtypes the user has selected.
                    val selectedQueueSubtypeByQueueType: Map<QueueType, List<QueueSubtype>> =
                        if (action == CalculateNavPathForNavigationSecurityLaneSelectionStart) {
                            allQueueSubtypesByType(requireStateValue(this))
                        } else {
                            requireStateValue(this).selectedQueueSubtypes
                        }
                    // Only one target is requested, the destination, so each per-type result map
                    // is expected to hold just that key.
                    val llLocations  = listOf(llState.value!!.destination!!)

                    val navPathsByLLLocationByNavAccessibilityType: Map<NavAccessibilityType, Map<LLLocation, NavPath?>> =
                        findShortestPathsForQueueSubtypesAndAccessibilityTypes(
                            navAccessibilityTypesToCalculate,
                            nodeById,
                            edgesFiltered,
                            navEdgesFiltered,
                            requireStateValue(this).origin!!,
                            llLocations,
                            selectedQueueSubtypeByQueueType,
                            cacheNavEdgesFilteredFunction
                        )

                    navPathByNavAccessibilityType = mutableMapOf()
                    // Each accessibility type's path to the one destination is taken with !!. A
                    // type whose result lacks the destination throws. The map call is used only
                    // for its side effect of filling navPathByNavAccessibilityType.
                    navPathsByLLLocationByNavAccessibilityType.map { entry: Map.Entry<NavAccessibilityType, Map<LLLocation, NavPath?>> ->
                        navPathByNavAccessibilityType[entry.key] = entry.value[requireStateValue(this).destination]!!
                    }

                    navSegmentsByNavAccessibilityType =
                        deriveNavSegmentsFromNavPaths(
                            requireStateValue(this).origin!!,
                            llState.value!!.destination!!,
                            navAccessibilityTypesToCalculate,
                            navPathByNavAccessibilityType
                        )
                }

                // Each Start maps to its own Finish carrying the same two maps. The else throws
                // for any other action, and the outer branch only enters for the four Starts.
                val resultAction =
                    when (action) {
                        CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart -> {
                            CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(navPathByNavAccessibilityType, navSegmentsByNavAccessibilityType)
                        }
                        CalculateNavPathForDirectionsSummaryStart -> {
                            CalculateNavPathForDirectionsSummaryFinish(navPathByNavAccessibilityType, navSegmentsByNavAccessibilityType)
                        }
                        CalculateNavPathForNavigationSecurityLaneSelectionStart -> {
                            CalculateNavPathForNavigationSecurityLaneSelectionFinish(navPathByNavAccessibilityType, navSegmentsByNavAccessibilityType)
                        }
                        CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> {
                            CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(navPathByNavAccessibilityType, navSegmentsByNavAccessibilityType)
                        }
                        else -> {
                            throw IllegalStateException("Wrong action type |$action| for calculateNavPathAndNavSegments")
                        }
                    }
                dispatchAction(resultAction)
            }
            is CalculateNavPathForNavigationSecurityLaneSelectionFinish -> {
                // Checks run in this order: no segments for any type shows the no-route dialog; a
                // venue with no queue types goes to the summary; a show-directions API call goes
                // to route guidance; a path through a security checkpoint opens lane selection;
                // otherwise the summary. venue!! requires the venue to be loaded.
                val nextActions: List<LLAction> =
                    if (navSegmentsExistForAtLeastOneAccessibilityType(requireStateValue(this).navSegmentsByNavAccessibilityType)) {
                        if (requireStateValue(this).venue!!.queueTypes.isEmpty()) {
                            actionsForProceedingToDirectionsSummary(requireStateValue(this))
                        } else if (requireStateValue(this).isShowDirectionsAPICall) {
                            actionsForProceedingToRouteGuidance(requireStateValue(this))
                        } else if (aNavPathGoesThroughSecurityCheckpoint(requireStateValue(this).navPathsByNavAccessibilityType)) {
                            listOf(ShowNavigationSecurityLaneSelectionStart)
                        } else {
                            actionsForProceedingToDirectionsSummary(requireStateValue(this))
                        }
                    } else {
                        listOf(ShowNavigationNoRouteFoundDialogStart)
                    }
                dispatchMultipleActions(nextActions)
            }
            is CalculateNavPathForDirectionsSummaryFinish,
            is CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish -> {
                val nextActions: List<LLAction> =
                    if (navSegmentsExistForAtLeastOneAccessibilityType(requireStateValue(this).navSegmentsByNavAccessibilityType)) {
                        actionsForProceedingToDirectionsSummary(requireStateValue(this))
                    } else {
                        listOf(ShowNavigationNoRouteFoundDialogStart)
                    }
                dispatchMultipleActions(nextActions)
            }
            is CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish -> {
                val nextActions: List<LLAction> =
                    if (navSegmentsExistForAtLeastOneAccessibilityType(requireStateValue(this).navSegmentsByNavAccessibilityType)) {
                        // HideNavigationInputStart comes first in the list, so the input is hidden
                        // before the route-guidance actions are dispatched.
                        listOf<LLAction>(HideNavigationInputStart) + actionsForProceedingToRouteGuidance(requireStateValue(this))
                    } else {
                        listOf(ShowNavigationNoRouteFoundDialogStart)
                    }
                dispatchMultipleActions(nextActions)
            }
            else -> {
                // Only the Start and Finish actions listed above may be routed here; anything else
                // throws.
                throw IllegalArgumentException("Unhandled action |$action| in calculateNavPathAndNavSegmentsSideEffect")
            }
        }
    }

    private suspend fun calculateWalkTimesSideEffect(action: LLAction) {
        when (action) {
            is CalculateWalkTimesStart -> {
                // Walk times are measured from currentLocation. Without one, the Finish carries an
                // empty map and no paths are computed.
                val origin = requireStateValue(this).currentLocation
                val transitTimeByLLLocationBySearchSource: Map<LLLocation, Double> =
                    if (origin == null) {
                        emptyMap()
                    } else {
                        addTransitTimeToLLLocations(origin, action.llLocations)
                    }
                dispatchAction(CalculateWalkTimesFinish(transitTimeByLLLocationBySearchSource))
            }
            is CalculateWalkTimesFinish -> {
                val additionalActions = mutableListOf<LLAction>()
                val selectedPOI = requireStateValue(this).selectedPOI
                if (selectedPOI != null) {
                    // A selected POI's view is populated again once the walk times are in. It is
                    // added ahead of the search-result updates, so it is dispatched first.
                    additionalActions.add(PopulatePOIViewStart(selectedPOI, null, false))
                }
                val updateSearchViewResultActions =
                    actionsForUpdateSearchViewResults(
                        requireStateValue(this).isNavigationInputDisplayed
                    )
                additionalActions.addAll(updateSearchViewResultActions)
                dispatchMultipleActions(additionalActions)
            }
            else -> {
                // Only CalculateWalkTimesStart and CalculateWalkTimesFinish may be routed here;
                // anything else throws.
                throw IllegalArgumentException("Unhandled action |$action| in handling of calculateWalkTimesSideEffect")
            }
        }
    }
}
