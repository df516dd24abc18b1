/*
 * Holds the SDK's shared map and navigation state in a LiveData and routes every change through
 * dispatchAction, a single dispatcher over LLAction values. Start actions usually store their
 * inputs and raise an in-progress MutableLiveData flag on the current LLState; when work is needed
 * they launch a side-effect coroutine in viewModelScope with the fault-tolerant handler. That side
 * effect dispatches the matching Finish action, which stores results, clears the flag and often
 * launches a follow-up side effect that chooses and dispatches the next actions. The LLState value
 * object is changed in place, so observers learn of changes through the per-operation flags, not
 * through llState itself. initLLViewModelState must run before any dispatch, and mapboxMap must be
 * assigned before map-impression logging or mapboxCenter is used.
 */
package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvomex.sdk.llprivate.LLAction.*
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.CalculateNavPathFinish
import com.dorvomex.sdk.llprivate.LLAction.InitGrabFoodOrderingFinish
import com.dorvomex.sdk.llprivate.LLAction.LogSearchAnalyticsEvent
import com.dorvomex.sdk.llprivate.LLAction.PopulateNavigationDirectionsSummaryStart
import com.dorvomex.sdk.llprivate.LLAction.PopulateNavigationRouteGuidanceStart
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForDirectionsSummaryFinish
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForDirectionsSummaryStart
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForRouteGuidanceFinish
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForRouteGuidanceStart
import com.dorvomex.sdk.llprivate.LLAction.RenderCurrentOrdinalStart
import com.dorvomex.sdk.llprivate.LLAction.SetPOIs
import com.dorvomex.sdk.llprivate.LLAction.ShowCustomBadgesStart
import com.dorvomex.sdk.llprivate.LLAction.ShowNavigationNoRouteFoundDialogStart
import com.dorvomex.sdk.llprivate.LLAction.UpdateLevelLoadingProgressListener
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.google.gson.JsonParser
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel that is the only writer of LLState. Initialization, asset download, level rendering,
 * search, navigation, camera moves and analytics are all expressed as action pairs handled here.
 * The application is kept so level feature collections and the locale can be read from it.
 */
class LLViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned only by initLLViewModelState. Reading it before that throws
     * UninitializedPropertyAccessException, which is why the polling loop first checks
     * llStateIsNotInitialized.
     */
    lateinit var llState: MutableLiveData<LLState>

    /**
     * Used as the receiver of featureCollectionForLevel when level geometry is read from disk.
     */
    private val application: Application = application

    /**
     * Set once the dynamic-POI polling loop has started and never reset. A second call to
     * maybeBeginPollingForDynamicPOIs therefore cannot start a parallel loop while the view model
     * lives.
     */
    private var isPollingForDynamicPOIsInProgress = false

    /**
     * Assigned by the map owner. Map-impression logging and mapboxCenter read its camera and size,
     * and both throw if it has not been set yet.
     */
    lateinit var mapboxMap: MapboxMap

    /**
     * Persists recent searches and saved queue-subtype selections, and reads the
     * wheelchair-accessible navigation preference during initialization.
     */
    private val llSharedPreferences = LLSharedPreferences()

    /**
     * Receives this view model so proximity searches can read state and dispatch their results
     * back through dispatchAction.
     */
    internal val searchController = SearchController(this)

    /**
     * Passed to every shortest-path search. The filtered edge lists built during a search are
     * stored through SetNavEdgesFiltered, and later searches receive them back from state as
     * navEdgesFiltered, so they can be reused.
     */
    private val cacheNavEdgesFilteredFunction: (Map<String, List<NavEdge>>) -> Unit = { navEdgesFiltered: Map<String, List<NavEdge>> ->
        dispatchAction(SetNavEdgesFiltered(navEdgesFiltered))
    }

    /**
     * Built by debounceFunctionFactory from 1000 ms and a lambda that dispatches the event.
     * maybeLogSearchAnalyticsEvent calls the result with the event and the coroutine scope it
     * launched for it, unless debouncing is turned off in the config.
     */
    private val debounceLogSearchAnalyticsEventFunction: (LLAction.LogSearchAnalyticsEvent, CoroutineScope) -> Unit =
        debounceFunctionFactory(
            1000L,
            { logSearchAnalyticsEvent: LLAction.LogSearchAnalyticsEvent -> dispatchAction(logSearchAnalyticsEvent) }
        )

    /**
     * Dispatches in list order and synchronously, so each action's state changes are applied and
     * its coroutines launched before the next action is handled. An empty list does nothing.
     * Callers rely on this order, for example hiding navigation input before the route-guidance
     * actions run.
     */
    val dispatchMultipleActions: (List<LLAction>) -> Unit = { actions: List<LLAction> ->
        for (action in actions) {
            dispatchAction(action)
        }
    }

    /**
     * Computes the walk time from origin to each requested location. It loads the nav graph if
     * needed, runs one shortest-path search using the current accessibility type and the selected
     * queue subtypes, and reads transitTime from each location's path. pois must already be
     * loaded.
     */
    private suspend fun addTransitTimeToLLLocations(origin: LLLocation, llLocations: List<LLLocation>): Map<LLLocation, Double> {
        val poisByPOIId: List<POI> = llState.value!!.pois!!
        // The first call loads the graph from disk and stores it with SetNavGraph; later calls
        // reuse the nodes and edges already in state.
        val (nodesFiltered, edgesFiltered) = lazyLoadNavGraphIntoLLState(poisByPOIId)
        // Read after the lazy load, so it reflects any filtered edges cached during earlier
        // searches.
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

        // Every requested location must have a non-null path in the search result; a missing entry
        // throws NullPointerException, which the launching coroutine's handler receives.
        return llLocations.associateWith { llLocation: LLLocation -> transitTimeByLLLocation[llLocation]!!.transitTime() }
    }

    /**
     * Replaces keywordIndex, programmaticSearchKeywordIndex and poiIDIndex together with indices
     * built from the given POIs.
     */
    internal fun buildIndicesAndSaveIntoLLState(pois: List<POI>) {
        val searchIndices = buildIndices(pois)
        dispatchAction(SetSearchIndices(searchIndices))
    }

    /**
     * Handles both halves of path calculation. For the four Start actions it searches paths and
     * builds nav segments, then dispatches the matching Finish. For the Finish actions it inspects
     * the segments stored by dispatchAction and dispatches the next screen's actions or the
     * no-route dialog. Any other action throws IllegalArgumentException.
     */
    private suspend fun calculateNavPathAndNavSegmentsSideEffect(action: LLAction) {
        when (action) {
            CalculateNavPathForNavigationSecurityLaneSelectionStart,
            CalculateNavPathForDirectionsSummaryStart,
            CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart,
            CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> {
                // The show-directions API variants compute only the currently chosen accessibility
                // type. The other Start actions compute every NavAccessibilityType value, so
                // setNavPathAndMaybeToggleNavAccessibilityType can switch to a type that has a
                // route.
                val navAccessibilityTypesToCalculate =
                    (if (CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart == action ||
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
                // Without both ends no search is run: each requested type gets EMPTY_NAV_PATH and
                // the segment map stays empty, and that result is what the Finish branch then
                // checks.
                if (origin == null || destination == null) {
                    navPathByNavAccessibilityType = mutableMapOf()
                    // map is used only for its side effect of filling the mutable map; its
                    // returned list is discarded.
                    navAccessibilityTypesToCalculate.map { navAccessibilityType ->
                        navPathByNavAccessibilityType[navAccessibilityType] = EMPTY_NAV_PATH
                    }
                    navSegmentsByNavAccessibilityType = emptyMap()
                } else {
                    val poisByPOIId: List<POI> = requireStateValue(this).pois!!
                    val (nodeById, edgesFiltered) = lazyLoadNavGraphIntoLLState(poisByPOIId)
                    val navEdgesFiltered: Map<String, List<NavEdge>> = requireStateValue(this).navEdgesFiltered
                    // Security-lane selection searches with every subtype of each queue type, so
                    // the result does not depend on the lanes currently chosen. The other Start
                    // actions honour the user's saved selection.
                    val selectedQueueSubtypeByQueueType: Map<QueueType, List<QueueSubtype>> =
                        if (action == CalculateNavPathForNavigationSecurityLaneSelectionStart) {
                            allQueueSubtypesByType(requireStateValue(this))
                        } else {
                            requireStateValue(this).selectedQueueSubtypes
                        }
                    // The search takes a list of targets and answers per target, so the single
                    // destination is wrapped in a one-element list.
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
                    // Reduces each type's per-location map to the path to the destination. A null
                    // or missing path throws NullPointerException.
                    navPathsByLLLocationByNavAccessibilityType.map { entry: Map.Entry<NavAccessibilityType, Map<LLLocation, NavPath?>> ->
                        navPathByNavAccessibilityType[entry.key] = entry.value[requireStateValue(this).destination]!!
                    }

                    // Segments are derived for exactly the types that were searched, keyed the
                    // same way as the paths.
                    navSegmentsByNavAccessibilityType =
                        deriveNavSegmentsFromNavPaths(
                            requireStateValue(this).origin!!,
                            llState.value!!.destination!!,
                            navAccessibilityTypesToCalculate,
                            navPathByNavAccessibilityType
                        )
                }

                // Pairs each Start with the Finish that carries the same two maps. The else branch
                // cannot be reached from the four Start cases above, but throws if the lists ever
                // diverge.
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
                // The Finish is handled synchronously: dispatchAction stores the paths and
                // segments, then launches this function again for the Finish branch.
                dispatchAction(resultAction)
            }
            is CalculateNavPathForNavigationSecurityLaneSelectionFinish -> {
                // Decision order: no segments for any type shows the no-route dialog. A venue
                // without queue types goes straight to the directions summary. A show-directions
                // API call goes to route guidance. A path through a security checkpoint opens lane
                // selection. Anything else goes to the summary. The segments read here were stored
                // by setNavPathAndMaybeToggleNavAccessibilityType before this coroutine was
                // launched.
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
                // Both summary Finish actions proceed to the summary when any type has segments,
                // and otherwise show the no-route dialog.
                val nextActions: List<LLAction> =
                    if (navSegmentsExistForAtLeastOneAccessibilityType(requireStateValue(this).navSegmentsByNavAccessibilityType)) {
                        actionsForProceedingToDirectionsSummary(requireStateValue(this))
                    } else {
                        listOf(ShowNavigationNoRouteFoundDialogStart)
                    }
                dispatchMultipleActions(nextActions)
            }
            is CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish -> {
                // Navigation input is hidden first, so it is off screen before the route-guidance
                // actions run in the same dispatch batch.
                val nextActions: List<LLAction> =
                    if (navSegmentsExistForAtLeastOneAccessibilityType(requireStateValue(this).navSegmentsByNavAccessibilityType)) {
                        listOf<LLAction>(HideNavigationInputStart) + actionsForProceedingToRouteGuidance(requireStateValue(this))
                    } else {
                        listOf(ShowNavigationNoRouteFoundDialogStart)
                    }
                dispatchMultipleActions(nextActions)
            }
            else -> {
                throw IllegalArgumentException("Unhandled action |$action| in calculateNavPathAndNavSegmentsSideEffect")
            }
        }
    }

    /**
     * Start computes walk times from the current location and dispatches Finish with them; with no
     * current location the map is empty. Finish runs after dispatchAction has stored the times,
     * and refreshes the views that show them.
     */
    private suspend fun calculateWalkTimesSideEffect(action: LLAction) {
        when (action) {
            is CalculateWalkTimesStart -> {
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
                    // Repopulates the open POI view with a null referrer and isUserInitiated
                    // false, so its walk time is redrawn. This passes through the
                    // PopulatePOIViewStart handling, which also updates recent searches.
                    additionalActions.add(PopulatePOIViewStart(selectedPOI, null, false))
                }
                // Search results are refreshed for whichever search view is active, chosen by
                // whether navigation input is displayed.
                val updateSearchViewResultActions =
                    actionsForUpdateSearchViewResults(
                        requireStateValue(this).isNavigationInputDisplayed
                    )
                additionalActions.addAll(updateSearchViewResultActions)
                dispatchMultipleActions(additionalActions)
            }
            else -> {
                throw IllegalArgumentException("Unhandled action |$action| in handling of calculateWalkTimesSideEffect")
            }
        }
    }

    /**
     * Renders the ordinal that ChangeLevelStart stored, turns follow-me mode off when the user's
     * location is on another level outside route guidance, and then refreshes the matching level
     * status. With no selected level it returns without dispatching anything, but ChangeLevelStart
     * still dispatches ChangeLevelFinish afterwards.
     */
    private suspend fun changeLevelsSideEffect() {
        if (llState.value!!.selectedLevel == null) {
            logInfo{"changeLevelsSideEffect - llState.value!!.selectedLevel is null so returning from changeLevelsSideEffect"}
            return
        }

        val renderedOrdinal = requireStateValue().renderedOrdinal

        // Suspends until every level at this ordinal has a feature collection in state, so the
        // status actions below see the rendered level.
        renderOrdinal(renderedOrdinal)

        val actionsToDispatch = mutableListOf<LLAction>()

        val currentLocation = requireStateValue().currentLocation

        // Current location is on another level than the selected one while not navigating
        val currentLocationOnOtherLevelWhileIdle =
            currentLocation != null &&
            currentLocation.level != requireStateValue().selectedLevel &&
            !requireStateValue().isRouteGuidanceDisplayed

        if (currentLocationOnOtherLevelWhileIdle) {
            logDebug{"changeLevelsSideEffect - followMe turning off because the current location level !== the selected level when idle so transitioning off follow me button"}
            logDebug{"changeLevelsSideEffect - current location level = ${currentLocation.level} and selected level = ${llState.value!!.selectedLevel}"}
            actionsToDispatch.addAll(
                actionsForMaybeTurningOffFollowMeMode(this)
            )
        }

        // During route guidance the navigation level status is refreshed; otherwise the main map's
        // level status is refreshed.
        actionsToDispatch.add(
            if (requireStateValue().isRouteGuidanceDisplayed) {
                LLAction.UpdateNavigationLevelStatusStart
            } else {
                LLAction.UpdateMainLevelStatusStart
            }
        )

        this.dispatchMultipleActions(actionsToDispatch)
    }

    /**
     * Fetches or loads each key one after another, in list order. The index from forEachIndexed is
     * ignored, and a failure on one key stops the remaining keys.
     */
    private suspend fun checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountID: String, venueID: String, assetVersion: String, keyList: List<String>, venueFiles: LLVenueFiles) {
        logDebug{"checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk start"}
        keyList.forEachIndexed { _, s3Key ->
            loadJSONAssetKeyAndMaybeCacheToDisk(accountID, venueID, assetVersion, s3Key, venueFiles)
        }
    }

    /**
     * After the sprite sheet is ensured on disk, it sets the flag that initializeSideEffect polls
     * before rendering the base map. If the download throws, the flag stays false.
     */
    internal suspend fun checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        logDebug{"checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk - venueID = ${venueID}, assetVersion = ${assetVersion}"}
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(
            venueID,
            assetVersion,
            venueFiles
        )
        logDebug{"checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk - venueID = ${venueID}, assetVersion = ${assetVersion}, sprite sheet is available on disk"}
        dispatchAction(
            LLAction.SetMapboxSpriteSheetIsAvailableOnDisk(
                true
            )
        )
    }

    /**
     * Downloads only when checkSpriteSheetOnDisk reports the sheet missing for this venue and
     * asset version.
     */
    private suspend fun checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        logDebug{"checkSpriteSheetOnDiskOrDownloadAndCacheToDisk - venueID = ${venueID}, assetVersion = ${assetVersion}"}
        if (checkSpriteSheetOnDisk(venueID, assetVersion)) {
            logInfo{"checkSpriteSheetOnDiskOrDownloadAndCacheToDisk - sprite sheet is already on disk"}
        } else {
            logInfo{"checkSpriteSheetOnDiskOrDownloadAndCacheToDisk - sprite sheet is not on disk so checking if device is online so we can download it"}
            downloadSpriteSheetAndCacheToDisk(venueID, assetVersion, venueFiles)
        }
    }

    /**
     * Maps the POI's links to analytics action names, in link order. Link types without a mapping
     * are skipped and duplicates are kept. For example, links MENU, an unmapped type, then
     * PRIMARY, on a POI with a phone number, give menu, website, phone.
     */
    private fun collectActionTypes(poi: POI): List<String> {
        val llActionTypes = mutableListOf<String>()
        val actionTypeLLActionTypeMap = mapOf<LinkType, String>(
            LinkType.GRAB to "grab",
            LinkType.PRIMARY to "website",
            LinkType.MENU to "menu",
            LinkType.SHOP to "shop"
        )
        poi.links?.forEach { link: Link ->
            if (actionTypeLLActionTypeMap.containsKey(link.type)) {
                llActionTypes.add(actionTypeLLActionTypeMap[link.type]!!)
            }
        }
        if (poi.phone != null) {
            // Phone is always added last.
            llActionTypes.add("phone")
        }

        return llActionTypes
    }

    /**
     * Chooses the newest asset version already on disk when one exists, and the version to
     * download otherwise. It also records in state whether any version is on the device and
     * whether that version is at least the download version. For example, an on-disk version older
     * than the download version is still returned, with the flags true and false.
     */
    private fun determineAssetVersionToLoad(venueID: String, assetVersionToDownload: String): String {
        val assetVersionOnDisk = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
        logDebug{"determineAssetVersionToLoad - assetVersionOnDisk = ${assetVersionOnDisk}"}
        logDebug{"determineAssetVersionToLoad - assetVersionToDownload = ${assetVersionToDownload}"}

        // loadNewestAssetVersionOnDisk returns null when this venue has no stored version for the
        // account.
        val versionOfVenueOnDeviceIsAvailable = assetVersionOnDisk != null // null when never downloaded onto this device

        val versionOfVenueAssetsOnDeviceAreNewerOrEqualToVersionOfVenueDownloadVersion = if (versionOfVenueOnDeviceIsAvailable) {
            assetVersionXIsNewerThanOrEqualToY(assetVersionOnDisk!!, assetVersionToDownload)
        } else {
            false
        }
        logDebug{"determineAssetVersionToLoad - llState.value!!.assetVersionToDownload = ${requireStateValue().assetVersionToDownload}"}
        dispatchAction(LLAction.SetVenueAvailabilityOnDevice(versionOfVenueOnDeviceIsAvailable, versionOfVenueAssetsOnDeviceAreNewerOrEqualToVersionOfVenueDownloadVersion))

        return assetVersionOnDisk ?: assetVersionToDownload
    }

    /**
     * Stores the venue file list, fetches every listed key and the sprite sheet, then polls every
     * 50 ms until the venue database reports this version as present. There is no timeout, so the
     * loop runs until that is reported or the coroutine is cancelled.
     */
    private suspend fun downloadAssets(accountID: String, venueID: String, assetVersion: String, keyList: List<String>, venueFiles: LLVenueFiles) {
        logDebug{"downloadAssetsTaskDaemon - Beginning of try in downloadAssetsTaskDaemon more detailed logging"}

        cacheLLVenueFiles(venueID, assetVersion, venueFiles)

        checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountID, venueID, assetVersion, keyList, venueFiles)
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID, assetVersion, venueFiles)

        while (!LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)) {
            delay(50)
        }
    }

    /**
     * The raw key listing is fetched on the IO dispatcher; filtering to the wanted keys runs on
     * the caller's dispatcher.
     */
    private suspend fun findKeyList(venueIDToLoad: String, assetVersionToDownload: String): List<String> {
        logDebug{"findKeyList - start"}
        val keys = withContext(Dispatchers.IO) {
            findRawKeyList(venueIDToLoad, assetVersionToDownload)
        }
        val filteredKeys = filterKeyListForDesiredKeys(venueIDToLoad, keys)
        logDebug{"findKeyList - filtered keys = $filteredKeys"}
        return filteredKeys
    }

    /**
     * Returns the security-lane queue type mapped to its chosen subtypes, or an empty map when the
     * venue has no such queue type. With no saved or a blank selection, the subtype marked default
     * is chosen; first throws NoSuchElementException if none is marked. A saved selection is
     * decoded against the lane's current subtypes.
     */
    private fun initSelectedQueueSubtypes(queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> {
        val lane = queueTypeTypeSecurityLane(queueTypes) ?: return mapOf()

        val selected_json = llSharedPreferences.loadQueueSubtypesSelected_json(lane.id)
        return if (selected_json.isNullOrBlank()) {
            // Default: select default
            val defaultLane = lane.queueSubtypes.first { queueSubtype -> queueSubtype.default }
            mapOf(Pair(lane, listOf(defaultLane)))
        } else {
            // Use saved selection
            mapOf(Pair(lane, queueSubtypesJSONToObj(selected_json, lane.queueSubtypes)))
        }
    }


    /**
     * Runs the whole venue start-up in order: pick the asset version, load venue data, load the
     * map background, styling and theming, wait for the sprite sheet, render and initialise the
     * UI, then restore saved preferences. Progress goes to the initialization listener at 0.0,
     * 0.1912 (from loadVenueDataIntoLLState) and 0.5798.
     */
    private suspend fun initializeSideEffect() {
        dispatchAction(LLAction.UpdateInitializationProgress(0.0, "Started initialization"))

        // Determine which asset version to load
        val venueIDToDownload = llState.value!!.venueIDToLoad!!
        val assetVersionToDownload = llState.value!!.assetVersionToDownload!!
        val assetVersionToLoad = determineAssetVersionToLoad(venueIDToDownload, assetVersionToDownload)

        // When the version on disk is the one being downloaded, the caller's venue file list is
        // used; otherwise the list cached with the on-disk version is loaded, so files match the
        // version actually loaded.
        val venueFilesToDownload = if (assetVersionToLoad == requireStateValue().assetVersionToDownload!!) {
            requireStateValue().venueFilesToDownload!!
        } else {
            loadCachedLLVenueFiles(requireStateValue().venueIDToLoad!!, assetVersionToLoad)
        }

        // Must come before the launches below, because they read venue and venueFiles from state.
        loadVenueDataIntoLLState(requireStateValue().venueIDToLoad!!, assetVersionToLoad, venueFilesToDownload)

        val jobs = ArrayList<Job>()

        // Launch the loading of map background, styling and theming; the launched jobs are collected in jobs
        coroutineScope {
            initializeSideEffectLaunch(this@LLViewModel, assetVersionToLoad, jobs)
        }

        jobs.joinAll()

        dispatchAction(LLAction.UpdateInitializationProgress(0.5798, "Loaded map background, styling and theming"))

        // Wait until the sprite sheet is available on disk
        while (
            !requireStateValue().mapboxSpriteSheetIsAvailableOnDisk
        ) {
            delay(50)
        }

        // Order matters: the base map is rendered before the level selector and search view
        // initialise. The empty query is set with preventSearchSideEffect true, so clearing it
        // does not run a search.
        dispatchAction(LLAction.RenderBaseMapStart)
        dispatchAction(LLAction.LevelsSelectorInitializeStart)
        dispatchAction(LLAction.SetQueryStart("", true))
        dispatchAction(LLAction.InitSearchViewStart)

        loadCustomActions()
        // Restores the saved accessibility choice before the queue-subtype selection is stored, so
        // the first route search uses both.
        maybeReInitNavAccessibilityType()

        val venue = requireStateValue().venue!!
        val selectedQueueSubtypes = initSelectedQueueSubtypes(venue.queueTypes)
        dispatchAction(LLAction.SetSelectedQueueSubtypes(selectedQueueSubtypes))

        // Runs last, so the search view and hidden panels settle only after all venue data is in
        // state.
        maybeHideMainLayouts()
    }

    /**
     * Returns the nav graph from the state if it is already loaded, otherwise loads it.
     */
    private suspend fun lazyLoadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        val navNodes = requireStateValue().navNodes
        val navEdges = requireStateValue().navEdges

        // The cached graph is used only when both nodes and edges are present; if either is null
        // the whole graph is reloaded. The pois argument matters only on reload.
        val navGraph = if (navNodes != null && navEdges != null) {
            navNodes to navEdges
        } else {
            val navGraph = loadNavGraphIntoLLState(pois)
            navGraph
        }
        return navGraph
    }

    /**
     * Downloads the state's asset version in the background only when the network is available and
     * that version is not yet on the device. Any throwable, including a missing account ID or file
     * list, is logged as a warning and not rethrown.
     */
    internal suspend fun llFaultTolerantMaybeDownloadAssetsInBackground() {
        val isNetworkAvailable = isNetworkAvailable(llConfig().requireApplicationContext())
        val assetVersionToDownload = requireStateValue().assetVersionToDownload!!
        val venueIDToLoad = llState.value!!.venueIDToLoad!!
        val isVersionOfVenueAvailableOnDevice = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueIDToLoad, assetVersionToDownload)
        if (isNetworkAvailable && !isVersionOfVenueAvailableOnDevice) {
            try {
                val venueFiles = llState.value!!.venueFilesToDownload!!
                val keyList = findKeyList(venueIDToLoad, assetVersionToDownload)
                val accountID = llConfig().accountID!!
                downloadAssets(
                    accountID,
                    venueIDToLoad,
                    assetVersionToDownload,
                    keyList,
                    venueFiles
                )
            } catch (throwable: Throwable) {
                llLogWarning(throwable)
            }
        }
    }

    /**
     * For each level at the ordinal with no feature collection in state, it reads the level
     * geometry on IO, injects POI labels and then custom badges, and stores the result per level.
     * Levels already present are skipped, which is why badge toggling first removes the current
     * ordinal's collections.
     */
    internal suspend fun loadAllLevelsForOrdinal(venue: Venue, ordinal: Int, pois: List<POI>, customBadges: List<CustomBadge>) {
        val allLevelsInOrdinal = llState.value!!.getAllLevelsForOrdinal(ordinal)
        allLevelsInOrdinal
            .forEach { level ->
                if (requireStateValue().mapboxFeatureCollectionForLevel.containsKey(level).not()) {
                    val mapboxFeatureCollection = withContext(Dispatchers.IO) {
                        application.featureCollectionForLevel(venue, level)
                    }
                    val featureCollection = injectPOILabels(mapboxFeatureCollection, pois)
                    val featureCollectionWithBadgesInjected = injectCustomBadges(featureCollection, customBadges)
                    dispatchAction(LLAction.SetMapboxFeatureCollectionForLevel(level, featureCollectionWithBadgesInjected))
                }
            }
    }

    /**
     * The PNG and JSON halves of the sprite sheet share one base name under this venue and asset
     * version; the extracted bitmaps are stored per category for bitmapForPOICategory.
     */
    internal fun loadCategoryToBitmap(venue: Venue) {
        val spriteSheetPNGFile = fileForAssetKey(venue.id, venue.assetVersion, spriteSheetFileNameWithoutExtension(), ".png")
        val spriteSheetJSONFile = fileForAssetKey(venue.id, venue.assetVersion, spriteSheetFileNameWithoutExtension(), ".json")
        val categoryToBitmap = extractCategoryBitmapsFromSpriteSheet(spriteSheetPNGFile, spriteSheetJSONFile)
        dispatchAction(LLAction.SetCategoryToBitmap(categoryToBitmap))
    }

    /**
     * The config is read on IO. SetCustomActionsStart both stores the actions and raises their
     * in-progress flag for the UI that applies them.
     */
    private suspend fun loadCustomActions() {
        withContext(Dispatchers.IO) {
            loadCustomActionsFromConfig()
        }.let { customActions ->
            dispatchAction(LLAction.SetCustomActionsStart(customActions))
        }
    }

    /**
     * The theme is read on IO and applied through the list of actions that
     * actionsForSettingLLUITheme builds, dispatched in that order.
     */
    internal suspend fun loadLLUITheme() {
        val llUITheme = withContext(Dispatchers.IO) {
            loadLLUIThemeFromAssets()
        }
        dispatchMultipleActions(actionsForSettingLLUITheme(llUITheme))
    }


    /**
     * Loads the style JSON on IO and the theme JSON on the caller's dispatcher, parses both with
     * Gson, derives layer selection rules from the style and property rules from the theme, and
     * stores all three with the raw style string. asJsonObject throws IllegalStateException if
     * either document is not a JSON object.
     */
    internal suspend fun loadMapBoxStylingAndThemeRules(venueID:String, assetVersion:String, venueFiles: LLVenueFiles) {
        //
        // load Mapbox Styling
        //
        val getMapboxStyleJSON_stringURL_String: String =
            withContext(Dispatchers.IO) {
                loadMapboxStyleAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
            }
        val rawMapboxStyleJSONObject =
            JsonParser.parseString(getMapboxStyleJSON_stringURL_String).asJsonObject

        val mapboxThemeJSON_stringURL_String: String =
            loadMapboxThemeAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
        val themeJsonObject =
            JsonParser.parseString(mapboxThemeJSON_stringURL_String).asJsonObject

        val maximumLevelOfDetailsForLayer_prefix_Obj =
            deriveMapBoxLayerPropertySelectionRules(rawMapboxStyleJSONObject)
        val derivedThemePropertySelectionRules_themeStateProperty_zoomLevel_ArrayList_Obj =
            deriveMapBoxThemeRules(themeJsonObject)

        dispatchAction(
            LLAction.SetMapboxStylingAndThemeRules(
                getMapboxStyleJSON_stringURL_String,
                maximumLevelOfDetailsForLayer_prefix_Obj,
                derivedThemePropertySelectionRules_themeStateProperty_zoomLevel_ArrayList_Obj
            )
        )
    }

    /**
     * venueFiles is read from state, so SetVenueData must have been dispatched before this runs.
     */
    internal suspend fun loadMapboxBackground(venueID: String, assetVersion: String) {

        val getJSON_stringURL_String: String =
            withContext(Dispatchers.IO) {
                val venueFiles = requireStateValue().venueFiles!!
                loadMapboxBackgroundAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
            }

        dispatchAction(LLAction.SetMapboxFeatureCollectionForBackground(getJSON_stringURL_String))
    }

    /**
     * The style document is stored under the asset key "style".
     */
    private suspend fun loadMapboxStyleAndMaybeCacheToDisk(
        venueID: String,
        assetVersion: String,
        venueFiles: LLVenueFiles
    ): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, "style", venueFiles)
    }

    /**
     * Builds the graph from the venue's stored files, the POIs and the venue's buildings, caches
     * it with SetNavGraph, and returns the same nodes and edges to the caller.
     */
    private suspend fun loadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        val venueID = llState.value!!.venue!!.id
        val assetVersion = requireStateValue().venue!!.assetVersion
        val venueFiles = requireStateValue().venueFiles!!
        val buildings = llState.value!!.venue!!.buildings
        val navNodesNavEdges = loadNavGraphAndMaybeCacheToDisk(venueID, assetVersion, venueFiles, pois, buildings)
        dispatchAction(LLAction.SetNavGraph(navNodesNavEdges.first, navNodesNavEdges.second))
        return navNodesNavEdges
    }

    /**
     * POIs are loaded in the locale of the running application. SetPOIs also rebuilds poisByID
     * from the returned list.
     */
    internal suspend fun loadPOIsIntoLLState(venueID: String, assetVersion: String, buildings: List<Building>, queueTypes: List<QueueType>, venueFiles: LLVenueFiles): List<POI> {
        val application = getApplication<Application>()
        val locale = locale(application)
        val pois: List<POI> = loadPOIs(venueID, assetVersion, buildings, queueTypes, venueFiles, locale)
        dispatchAction(LLAction.SetPOIs(pois))
        return pois
    }

    /**
     * With no saved JSON for the venue the list is empty. Saved entries are resolved against
     * poisByID.
     */
    internal fun loadRecentSearches(venueID: String, poisByID: Map<String, POI>) {
        val key = llSharedPreferences.loadSearchResults_RecentSearchResults_Data_json(venueID)
        val recentSearches = key?.let { recentSearchesJSONToObj(it, poisByID) } ?: emptyList()
        dispatchAction(LLAction.RecentSearchesLoaded(recentSearches))
    }

    /**
     * Loads the venue model, reports progress 0.1912, then stores it. SetVenueData also moves
     * renderedOrdinal to the venue's default ordinal.
     */
    private suspend fun loadVenueDataIntoLLState(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        val venue = loadVenue(venueID, assetVersion, venueFiles)
        val message: String = "Venue components extracted"
        dispatchAction(LLAction.UpdateInitializationProgress(0.1912, message))
        val venueIDToLoad = requireStateValue().venueIDToLoad!!
        dispatchAction(LLAction.SetVenueData(venueIDToLoad, venueFiles, venue))
    }


    /**
     * Logs a directions event only when origin and destination are set and some accessibility type
     * has segments. Entity IDs are sent only for ends that are POIs. The checkpoint list names
     * each security-checkpoint edge with a POI on the current type's path, and a missing path for
     * that type throws NullPointerException.
     */
    private suspend fun logAnalyticsDirectionsEventSideEffect()
    {
        val origin = requireStateValue().origin
        val destination = requireStateValue().destination
        if (origin != null && destination != null && navSegmentsExistForAtLeastOneAccessibilityType(requireStateValue().navSegmentsByNavAccessibilityType)) {
            val originId = (origin as? POI)?.id
            val destinationId = (destination as? POI)?.id
            val navEdges = requireStateValue().navPathsByNavAccessibilityType[requireStateValue().navAccessibilityType]!!.navEdges
            val securityCheckpointIds = navEdges.filter{ (it.isSecurityCheckpoint && (it.poi != null)) }.map{ it.poi!!.id }
        logAnalyticsEvent(createAnalyticsEventJSONStringDirections(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            currentLocation = requireStateValue().currentLocation,
            origin = origin,
            destination = destination,
            isAccessibleRoute = (requireStateValue().navAccessibilityType == NavAccessibilityType.Accessible),
            routedThroughQueues = securityCheckpointIds,
            referrer = requireStateValue().referrerDirections,
            isVisualAPICall = requireStateValue().isShowDirectionsAPICall,
            entityIDOrigin = originId,
            entityIDDestination = destinationId
        ))
        }
    }

    /**
     * skipLoggingEntityView decides from the referrer and the user-initiated flag whether this
     * view is logged. When it is logged, a POI must be selected, because both the POI ID and its
     * action types come from it.
     */
    private suspend fun logAnalyticsEntityViewSideEffect(referrer: String?, isUserInitiated: Boolean)
    {
        if (skipLoggingEntityView(referrer, isUserInitiated)) {
            return
        }
        val actionTypes = collectActionTypes(requireStateValue().selectedPOI!!)
        logAnalyticsEvent(createAnalyticsEventJSONStringEntityView(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            poiID = requireStateValue().selectedPOI!!.id,
            currentLocation = requireStateValue().currentLocation,
            isUserInitiated = isUserInitiated,
            referrer = referrer,
            actionTypes = actionTypes
        ))
    }

    /**
     * Logs a tap on a custom extra button, using its label as the action type. It requires a
     * selected POI.
     */
    private suspend fun logAnalyticsExternalActionExtraButtonEventSideEffect(label: String)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            poiID = requireStateValue().selectedPOI!!.id,
            currentLocation = requireStateValue().currentLocation,
            actionType = label
        ))
    }

    /**
     * The POI ID is optional here because the venue-wide custom action sends this event with no
     * POI selected.
     */
    private suspend fun logAnalyticsExternalActionGrabEventSideEffect(referrer: String)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            poiID = requireStateValue().selectedPOI?.id,
            currentLocation = requireStateValue().currentLocation,
            referrer = referrer,
            actionType = "grab"
        ))
    }

    /**
     * Logs a menu tap for the selected POI, with the tapped URL as the action value.
     */
    private suspend fun logAnalyticsExternalActionMenuEventSideEffect(actionValue: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            poiID = requireStateValue().selectedPOI!!.id,
            currentLocation = requireStateValue().currentLocation,
            actionType = "menu",
            actionValue = actionValue
        ))
    }

    /**
     * Logs a phone tap for the selected POI, with the dialled number as the action value.
     */
    private suspend fun logAnalyticsExternalActionPhoneEventSideEffect(actionValue: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            poiID = requireStateValue().selectedPOI!!.id,
            currentLocation = requireStateValue().currentLocation,
            actionType = "phone",
            actionValue = actionValue
        ))
    }

    /**
     * Logs a shop tap for the selected POI, with the URL as the action value.
     */
    private suspend fun logAnalyticsExternalActionShopEventSideEffect(actionValue: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            poiID = requireStateValue().selectedPOI!!.id,
            currentLocation = requireStateValue().currentLocation,
            actionType = "shop",
            actionValue = actionValue
        ))
    }

    /**
     * Logs a website tap for the selected POI, with the URL as the action value.
     */
    private suspend fun logAnalyticsExternalActionWebSiteEventSideEffect(actionValue: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            poiID = requireStateValue().selectedPOI!!.id,
            currentLocation = requireStateValue().currentLocation,
            actionType = "website",
            actionValue = actionValue
        ))
    }

    /**
     * The reported radius is derived from the camera zoom, the map's pixel width and height and
     * the target latitude, then truncated to whole units by toInt. The event also carries the
     * entity IDs stored by LogMapImpressionAnalyticsEvent.
     */
    private suspend fun logAnalyticsMapImpressionEventSideEffect()
    {
        val cameraPosition = mapboxMap.cameraPosition
        val zoom = cameraPosition.zoom
        val radius = convertZoomToRadius(llConfig().requireApplicationContext(), zoom, mapboxMap.width, mapboxMap.height, mapboxMap.cameraPosition.target.latitude).toInt()
        logAnalyticsEvent(createAnalyticsEventJSONStringMapImpression(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            selectedLevel = requireStateValue().selectedLevel,
            cameraPosition = mapboxMap.cameraPosition,
            currentOrdinal = requireStateValue().renderedOrdinal,
            radius = radius,
            zoomLevel = zoom,
            visibleEntityIDs = requireStateValue().visibleEntityIDs,
            currentLocation = requireStateValue().currentLocation
        ))
    }

    private suspend fun logAnalyticsSearchSideEffect(query: String, searchResultPOIs: List<SearchResultPOI>, searchMethod: String?, isUserInitiated: Boolean, timestamp: String?) {
        // Maps the search method to the event's referrer: "typing" and "keyword" give
        // "searchInput", "tag" gives "entityView", and "customAction" gives "customActions". Any
        // other value, or null, gives a null referrer.
        val action :String? = when (searchMethod) {
            "typing" -> "searchInput"
            "keyword" -> "searchInput"
            "tag" -> "entityView"
            "customAction" -> "customActions"
            else -> null
        }
        logAnalyticsEvent(createAnalyticsEventJSONStringSearch(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            currentLocation = requireStateValue().currentLocation,
            isUserInitiated = isUserInitiated,
            referrer = action,
            searchMethod = searchMethod,
            query = query,
            entities = searchResultPOIs.map{ it.poi.id },
            timestamp = timestamp
        ))
    }

    /**
     * Logs a position only for a first fix, a level change, or a move of more than 2.0 metres as
     * measured by LatLng.distanceTo. For example, a 1.5 metre move on the same level logs nothing.
     * A null new location never logs.
     */
    private suspend fun logAnalyticsUserPositionSideEffect(
        userPositionSource: String,
        oldUserLocation: LLLocation?,
        currentUserLocation: LLLocation?
    ) {
        if (currentUserLocation == null) {
            return
        }
        if (
            (oldUserLocation == null) ||
            (oldUserLocation.level != currentUserLocation.level) ||
            (oldUserLocation.latLng.distanceTo(currentUserLocation.latLng) > 2.0)
        ) {
            logAnalyticsEvent(createAnalyticsEventJSONStringUserPosition(
                installID = getInstallID(),
                venueID = requireStateValue().venue!!.id,
                currentLocation = currentUserLocation,
                userPositionSource = userPositionSource
            ))
        }
    }

    /**
     * didLoadVenueRemotely is the negation of the availability flag stored by
     * determineAssetVersionToLoad, which must have run first.
     */
    private suspend fun logAnalyticsVenueLoadEventSideEffect()
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringVenueLoad(
            installID = getInstallID(),
            venueID = requireStateValue().venue!!.id,
            assetVersion = requireStateValue().venue!!.assetVersion,
            didLoadVenueRemotely = !requireStateValue().isVenueAvailableOnDevice!!
        ))
    }

    ////////////////////////////////////////////////////////////////////////

    private fun maybeHideMainLayouts() {
        // With map controls shown, the search view is shown and half-expanded; otherwise it is
        // hidden. Every other panel and dialog is then hidden, so initialization always starts
        // from the same screen.
        if (!llConfig().hideMapControls) {
            dispatchAction(LLAction.ShowSearchViewStart)
            dispatchAction(LLAction.HalfExpandSearchViewStart)
        } else {
            dispatchAction(LLAction.HideSearchViewStart)
        }
        dispatchAction(LLAction.HideAboutDialogStart)
        dispatchAction(LLAction.HideMoreResultsIndicatorStart)
        dispatchAction(LLAction.HideMoreResultsTooltipStart)
        dispatchAction(LLAction.HideLevelsSelectorStart)
        dispatchAction(LLAction.HidePOIViewStart)
        dispatchAction(LLAction.HideNavigationInputStart)
        dispatchAction(LLAction.HideNavigationSecurityLaneSelectionStart)
        dispatchAction(LLAction.HideNavigationNoRouteFoundDialogStart)
        dispatchAction(LLAction.HideNavigationDirectionsSummaryStart)
        dispatchAction(LLAction.HideNavigationRouteGuidanceStart)
        dispatchAction(LLAction.HideFollowMeModeButtonStart)
        dispatchAction(LLAction.HideNewVenueVersionAvailableStart)
    }

    /**
     * Restores the NavAccessibilityType from the saved wheelchair-accessible navigation
     * preference, if one has been saved.
     */
    private fun maybeReInitNavAccessibilityType() {
        val navAccessibilitySetting =
            R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation
        // Only an explicitly saved preference overrides the state's accessibility type; a user who
        // never saved one keeps the initial type. The saved boolean true selects Accessible and
        // false selects Direct.
        if (llSharedPreferences.sharedPreferenceForKeyExists(navAccessibilitySetting)) {
            val userPreferredNavAccessibilityType =
                if (llSharedPreferences.loadBooleanSharedPreference(navAccessibilitySetting)) NavAccessibilityType.Accessible else NavAccessibilityType.Direct
            dispatchAction(LLAction.SetNavAccessibilityType(userPreferredNavAccessibilityType))
        }
    }

    ////////////////////////////////////////////////////////////////////////

    private suspend fun prepareInBackgroundSideEffect()
    {
        // Progress listener
        //
        var fraction = 0.0
        // The background-download listener is optional and receives 0.0 here and 1.0 once both job
        // groups have finished.
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(fraction, "Start background download")

        // Start asset retrieval jobs and wait for them.
        //
        val prepareDownloadJobList = mutableListOf<Job>()
        // Download jobs are collected into the list and awaited both by the scope and by joinAll,
        // so verification starts only after all downloads are done.
        coroutineScope {
            prepareDownloadJobs(prepareDownloadJobList, this, this@LLViewModel)
        }
        prepareDownloadJobList.joinAll()

        // Start asset verification jobs and wait for them.
        //
        val verifyDownloadJobList = mutableListOf<Job>()
        // Verification runs as a second, separate group, so its jobs only ever see completed
        // downloads.
        coroutineScope {
            verifyDownloadJobs(verifyDownloadJobList, this@LLViewModel)
        }
        verifyDownloadJobList.joinAll()
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(1.0, "Finished background download")

        // If newer venue available then broadcast that fact
        //
        val accountId = llConfig().requireAccountID()
        val venueIdFromState = requireStateValue().venue!!.id
        // Assumes at least one version is on disk once verification is done; a null throws
        // NullPointerException.
        val venueVersionOnDisk = loadNewestAssetVersionOnDisk(accountId, venueIdFromState)!!
        val venueVersionInState = requireStateValue().venue!!.assetVersion
        // Only a strictly newer downloaded version shows the new-version banner; an equal version
        // does not.
        if (assetVersionXIsNewerThanY(venueVersionOnDisk, venueVersionInState)) {
            dispatchAction(LLAction.ShowNewVenueVersionAvailableStart)
        }
    }

    private suspend fun proximitySearchSideEffect() {
        // Runs the query stored by ProximitySearchStart, which must be non-null when this runs.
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

                // A current location is required; recalculation is only triggered while a location
                // is being followed.
                val currentLocation = llState.requireStateValue().currentLocation!!
                val distanceFromCurrentLocationToNavPathGreaterThanThreshold: Boolean = isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(currentLocation, llState.value!!.currentNavPath)
                // Within the threshold, the stored paths and segments are kept and only trimmed
                // below. The search uses the graph already in state without lazy loading, so a
                // prior calculation must have loaded it.
                if (distanceFromCurrentLocationToNavPathGreaterThanThreshold) {
                    val navNodes = llState.requireStateValue().navNodes!!
                    val navEdges = llState.value!!.navEdges!!
                    val navEdgesFiltered = llState.value!!.navEdgesFiltered
                    val origin = llState.requireStateValue().origin!!
                    val destinationAsCollection = listOf(llState.value!!.destination!!)
                    val selectedQueueSubtypes = llState.requireStateValue().selectedQueueSubtypes

                    // Searched from the stored origin to the destination with the user's selected
                    // queue subtypes. Each type's per-destination map is reduced to the
                    // destination's path, and a null path throws.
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
                        navPathsByDestinationFromHashmap.value[destination]!!
                    }
                    val navPathOrigin = llState.requireStateValue().origin!!
                    val navPathDestination = llState.value!!.destination!!
                    // Segments are rebuilt only when paths were searched again; otherwise the
                    // previous segments are reused unchanged.
                    newNavSegmentsByNavAccessibilityType = deriveNavSegmentsFromNavPaths(navPathOrigin, navPathDestination, navAccessibilityTypes, newNavPathsByNavAccessibilityType)
                }

                // The location is read again after the possible search, so trimming uses the
                // latest stored position.
                val currentLocationAfterRefresh = llState.requireStateValue().currentLocation!!
                // Edges already walked are dropped and each path starts at the current location.
                // Segments are not trimmed, only paths.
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
                            throw IllegalStateException("Wrong action type |" + action + "| for recalculateNavPathAndNavSegments")
                        }
                dispatchAction(calculateNavPathFinishAction)
            }
            is RecalculateNavPathForDirectionsSummaryFinish -> {
                // The result is acted on only if the summary is still on screen; if the user has
                // left it, no further action is dispatched.
                if (llState.requireStateValue().isDirectionsSummaryDisplayed) {
                    // We only want to automatically attempt to display the directions summary if there
                    // is one or more navSegments, otherwise, we should reset to the state where
                    // you enter your origin and destination

                    val directionsSummaryActions = ArrayList<LLAction>()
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
                        directionsSummaryActions.add(ShowNavigationNoRouteFoundDialogStart)
                    }

                    dispatchMultipleActions(directionsSummaryActions)
                }
            }
            is RecalculateNavPathForRouteGuidanceFinish -> {
                // Same rule as the summary branch, for route guidance that is still on screen.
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
    /**
     * Opening navigation input clears any previous paths and segments and moves navSegmentIndex to
     * a negative value, so no segment is selected. It also records whether directions should be
     * fetched automatically and whether the request came from the show-directions API.
     */
    private fun recordShowNavigationInput(automaticallyGetDirections: Boolean, showDirectionsAPICall: Boolean) {
        llState.requireStateValue().navigationInputDisplayed = true

        llState.value!!.navPathsByNavAccessibilityType = emptyMap()
        llState.value!!.navSegmentsByNavAccessibilityType = emptyMap()
        llState.value!!.navSegmentIndex = -123456789
        llState.value!!.automaticallyGetDirections = automaticallyGetDirections
        llState.value!!.showDirectionsAPICall = showDirectionsAPICall
    }
    /**
     * Removes the cached feature collection of every level whose ordinal equals the rendered one,
     * and stores a new map. loadAllLevelsForOrdinal then rebuilds those levels, so a change in
     * badge visibility is injected again.
     */
    private fun removeMapboxFeatureCollectionForCurrentOrdinal() {
        val verticalConnectionOrdinal = renderedOrdinal
        val mapMutableOfExistingMapboxFeatureCollectionForLevelEntries =
                llState.requireStateValue().mapboxFeatureCollectionForLevel.toMutableMap()
        for (level in llState.requireStateValue().mapboxFeatureCollectionForLevel.keys) {
            if (verticalConnectionOrdinal == level.ordinal) {
                mapMutableOfExistingMapboxFeatureCollectionForLevelEntries.remove(level)
            }
        }
        llState.requireStateValue().mapboxFeatureCollectionForLevel = mapMutableOfExistingMapboxFeatureCollectionForLevelEntries
    }

    /**
     * Reports level-loading progress 0.0, 0.5 and 1.0 around loading every level at the ordinal.
     * Badges are injected only when they are currently shown. The render itself is requested with
     * RenderCurrentOrdinalStart once the collections are in state.
     */
    private suspend fun renderOrdinal(ordinal: Int) {
        dispatchAction(UpdateLevelLoadingProgressListener(0.0, "Started level change"))

        val customBadges = provideCustomBadgesIfShouldBeShown(llState.value!!.areCustomBadgesShown, llState.requireStateValue().customBadges)

        loadAllLevelsForOrdinal(llState.requireStateValue().venue!!, ordinal, llState.value!!.pois!!, customBadges)

        dispatchAction(UpdateLevelLoadingProgressListener(.50, "Level FeatureCollection loaded"))
        dispatchAction(RenderCurrentOrdinalStart)
        dispatchAction(UpdateLevelLoadingProgressListener(1.0, "Level changed"))
    }

    /**
     * Stores true exactly when the current type is Accessible, the same key
     * maybeReInitNavAccessibilityType reads at start-up.
     */
    private fun saveNavAccessibilityTypeSideEffect() {
        LLSharedPreferences().saveBooleanSharedPreference(R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation, llState.requireStateValue().navAccessibilityType == NavAccessibilityType.Accessible)
    }

    /**
     * Recent searches are stored per venue ID as JSON.
     */
    private fun saveRecentSearchesSideEffect() {
        val recentSearchesJSON = recentSearchesObjToJSON(llState.requireStateValue().recentSearches)
        llSharedPreferences.saveSearchResults_RecentSearchResults_Data_json(llState.requireStateValue().venue!!.id, recentSearchesJSON)
    }

    /**
     * Each queue type's selected subtypes are saved under that queue type's ID; a type absent from
     * the map keeps its old saved value.
     */
    private fun saveSelectedQueueSubtypesSideEffect() {
        for (queueType in llState.requireStateValue().selectedQueueSubtypes.keys) {
            val queueSubTypesJSON = queueSubtypesObjToJSON(
                llState.requireStateValue().selectedQueueSubtypes.getValue(queueType)
            )
            llSharedPreferences.saveQueueSubtypesSelected_json(queueType.id, queueSubTypesJSON)
        }
    }

    /**
     * Stores the new paths and segments, then switches to the opposite accessibility type only
     * when the current type has no segments and the opposite one does. For example, Direct with no
     * segments and Accessible with some switches to Accessible; if neither has segments, the type
     * is unchanged.
     */
    private fun setNavPathAndMaybeToggleNavAccessibilityType(action: CalculateNavPathFinish) {
        llState.requireStateValue().navPathsByNavAccessibilityType = action.navPathsByNavAccessibilityType
        llState.value!!.navSegmentsByNavAccessibilityType = action.navSegmentsByNavAccessibilityType
        val previousNavAccessibilityType = llState.value!!.navAccessibilityType
        val alternateNavAccessibilityType = NavAccessibilityType.getOppositeNavAccessibilityType(previousNavAccessibilityType)
        val navSegmentsNotUsingPreviousNavType = action.navSegmentsByNavAccessibilityType[previousNavAccessibilityType]
        val navSegmentsNotUsingPreviousNavTypeExist = navSegmentsExist(navSegmentsNotUsingPreviousNavType)
        val navPathsUsingAlternateNavType = action.navSegmentsByNavAccessibilityType[alternateNavAccessibilityType]
        val navSegmentsUsingAlternateNavTypeExist = navSegmentsExist(navPathsUsingAlternateNavType)

        // Switch to the opposite accessibility type only when it has a route and the current one does not
        if (!navSegmentsNotUsingPreviousNavTypeExist && navSegmentsUsingAlternateNavTypeExist) {
            llState.requireStateValue().navAccessibilityType = alternateNavAccessibilityType
        }
    }

    /**
     * Runs only for venues with queue types. After the lanes are derived for the security POIs,
     * the same list is dispatched again with SetPOIs, so poisByID is rebuilt from it.
     */
    internal fun updatePOIsWithSecurityLanesForSecurityPOIs(pois: List<POI>, poisByID: Map<String, POI>) {
        if (llState.requireStateValue().venue!!.queueTypes.isNotEmpty()) {
            deriveSecurityLanesForSecurityPOIs(pois, poisByID, llState.requireStateValue().venue!!.queueTypes)
            dispatchAction(SetPOIs(pois))
        }
    }

    /**
     * Looks up the category's bitmap and, when missing, retries with the category's parent,
     * recursing until one is found or there is no non-blank parent. A blank category returns null.
     * categoryToBitmap must have been loaded, or the !! throws.
     */
    fun bitmapForPOICategory(category: String): Bitmap? {
        if (category.isBlank()) return null

        val categoryToBitmap = llState.requireStateValue().categoryToBitmap!!
        val bitmap = categoryToBitmap[category]
        if (bitmap != null) {
            return bitmap
        } else {
            // Fall back to the icon of the parent category
            val superCategoryID = extractSuperCategoryFromCategory(category)
            return if (superCategoryID == null || superCategoryID.isBlank()) null else bitmapForPOICategory(superCategoryID)
        }
    }


    /**
     * Handles one action synchronously on the caller's thread. Start actions are announced to the
     * optional async-event listener before handling, and Finish actions after. Start or Finish
     * actions with no branch throw IllegalArgumentException; other unhandled actions are ignored.
     */
    fun dispatchAction(llAction: LLAction) {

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
                // Stores what to load and marks the state uninitialized. initializeSideEffect
                // reads these three fields back from state.
                llState.value!!.initialized = false
                llState.value!!.venueIDToLoad = llAction.venueIDToLoad
                llState.value!!.assetVersionToDownload = llAction.assetVersionToDownload
                llState.value!!.venueFilesToDownload = llAction.venueFilesToDownload
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    initializeSideEffect()
                }
            }
            LLAction.InitializeFinish -> {
                // The venue-load analytics event is sent only after initialization is reported as
                // finished.
                llState.value!!.initialized = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsVenueLoadEventSideEffect()
                }
            }

            is LLAction.SetLLUITheme -> {
                llState.value!!.llUITheme = llAction.llUITheme
            }

            // Each theme-application pair only raises or lowers the flag that the fragment
            // concerned observes.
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
                // The actions are stored before the flag is raised, so observers reacting to the
                // flag already see them.
                llState.value!!.customActions = llAction.customActions
                llState.value!!.isSetCustomActionsInProgress.value = true
            }

            LLAction.SetCustomActionsFinish -> {
                llState.value!!.isSetCustomActionsInProgress.value = false
            }

            is LLAction.UpdateInitializationProgress -> {
                // Progress is only forwarded to the public listener, when one is registered;
                // nothing is stored in state.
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
                llState.value!!.venueAvailableOnDevice = llAction.isVenueAvailableOnDevice
                llState.value!!.versionOfVenueAvailableOnDevice = llAction.isVersionOfVenueAvailableOnDevice
            }

            // Starts the background download and verification flow; its completion is reported
            // through the progress listener, not through a Finish action.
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
                // A new map is built and assigned instead of adding to the existing one, so
                // holders of the previous map do not see it change.
                val newMapboxFeatureCollectionForLevel =
                    llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()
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
                // Loading a venue resets the rendered ordinal to the venue's default ordinal.
                llState.value!!.renderedOrdinal = llAction.venue.defaultOrdinal
            }

            LLAction.RenderBaseMapStart -> llState.value!!.isRenderBaseMapInProgress.value = true
            LLAction.RenderBaseMapFinish -> llState.value!!.isRenderBaseMapInProgress.value = false

            LLAction.MaybeLogMapImpressionAnalyticsEventStart -> llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.value = true
            LLAction.MaybeLogMapImpressionAnalyticsEventFinish -> llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.value = false

            is LLAction.LogMapImpressionAnalyticsEvent -> {
                // The visible entity IDs must be stored before the launch, because the impression
                // event reads them from state.
                llState.value!!.visibleEntityIDs = llAction.visibleEntityIDs
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsMapImpressionEventSideEffect()
                }
            }

            is LLAction.SetPOIs -> {
                llState.value!!.pois = llAction.pois
                // poisByID is always rebuilt together with the POI list, so the two stay in step.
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
                // The displayed flag is set only when showing finishes, while hiding clears it at
                // the start.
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

            // These three actions record the search sheet's size without raising any progress
            // flag; half-expanded counts as not maximized.
            LLAction.SetSearchViewMaximized -> llState.value!!.maximizedSearchScreenDisplayed = true
            LLAction.SetSearchViewHalfExpanded,
            LLAction.SetSearchViewMinimized -> llState.value!!.maximizedSearchScreenDisplayed = false

            is LLAction.SetSearchInputFocused -> llState.value!!.searchInputFocused = llAction.isFocused

            is LLAction.SetQueryStart -> {
                llState.value!!.query = llAction.query
                // A true preventSearchSideEffect lets a query be set without running a search. The
                // Finish handling always resets it to false.
                llState.value!!.preventSearchSideEffect = llAction.preventSearchSideEffect
                llState.value!!.isSetQueryInProgress.value = true
            }
            LLAction.SetQueryFinish -> {
                llState.value!!.preventSearchSideEffect = false
                llState.value!!.isSetQueryInProgress.value = false
            }

            is LLAction.ProximitySearchStart -> {
                // The plain query is copied from the proximity query so the search input shows the
                // same text.
                llState.value!!.proximitySearchQuery = llAction.proximitySearchQuery
                llState.value!!.query = llAction.proximitySearchQuery.query
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    proximitySearchSideEffect()
                }
            }
            // Intentionally empty: results arrive through SetSearchResults and
            // SetSearchResultPOIs.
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
                // A null level clears the selected building and leaves renderedOrdinal unchanged.
                // ChangeLevelFinish is dispatched after the side effect even when it returns
                // early.
                llState.value!!.selectedBuilding = llAction.level?.building

                llAction.level?.let{ llState.value!!.renderedOrdinal = it.ordinal }
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    changeLevelsSideEffect()
                    dispatchAction(LLAction.ChangeLevelFinish)
                }
            }
            LLAction.ChangeLevelFinish -> {
                // Nothing to do here because all work completed in changeLevelsSideEffect
            }

            // Waits in 50 ms steps until any earlier render has finished before raising the flag,
            // so renders run one at a time. RenderCurrentOrdinalFinish releases the next one.
            LLAction.RenderCurrentOrdinalStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(llState.value!!.isRenderCurrentOrdinalInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.isRenderCurrentOrdinalInProgress.value = true
            }
            LLAction.RenderCurrentOrdinalFinish -> {
                llState.value!!.isRenderCurrentOrdinalInProgress.value = false
            }

            is LLAction.PanStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(llState.value!!.isPanInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.pansInProgress++
                llState.value!!.panLatLng = llAction.panLatLng
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isPanInProgress.value = true
            }
            // Waiting for the raised flag ensures the parameters cleared here belong to a pan that
            // has actually started.
            LLAction.PanFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(!(llState.value!!.isPanInProgress.value!!)) {
                    delay(50)
                }
                llState.value!!.pansInProgress--
                llState.value!!.panLatLng = null
                llState.value!!.doAnimateCamera =false
                llState.value!!.isPanInProgress.value = false
            }

            is LLAction.ZoomStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(llState.value!!.isZoomInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.zoomsInProgress++
                llState.value!!.zoomRadius = llAction.zoomRadius
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isZoomInProgress.value = true
            }
            // Clears zoomRadius and the animate flag only after the matching zoom has raised its
            // flag.
            LLAction.ZoomFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(!(llState.value!!.isZoomInProgress.value!!)) {
                    delay(50)
                }
                llState.value!!.zoomsInProgress--
                llState.value!!.zoomRadius = null
                llState.value!!.doAnimateCamera = false
                llState.value!!.isZoomInProgress.value = false
            }

            is LLAction.PanAndZoomStart -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                while(llState.value!!.isPanAndZoomInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.panAndZoomsInProgress++
                llState.value!!.panLatLng = llAction.panLatLng
                llState.value!!.zoomRadius = llAction.zoomRadius
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isPanAndZoomInProgress.value = true
            }
            // Clears both the pan target and the zoom radius, since the combined move set both.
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
            // Clears every camera field the combined move set, including heading.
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
                while(llState.value!!.isSetHeadingInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.setHeadingsInProgress++
                llState.value!!.heading = llAction.heading
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isSetHeadingInProgress.value = true
            }
            // Clears the heading once the matching heading change has started.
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
                while(llState.value!!.isFitPOIBoundsInProgress.value!!) {
                    delay(50)
                }
                llState.value!!.fitPOIBoundsInProgress++
                llState.value!!.zoomBoundsLatLngs = llAction.latLngs
                llState.value!!.doAnimateCamera = llAction.doAnimate
                llState.value!!.isFitPOIBoundsInProgress.value = true
            }
            // Clears the bounds once the matching fit has started.
            LLAction.FitBoundsFinish -> viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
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
                // The POIs are stored before the flag is raised, so the map reads the new set when
                // it reacts. Dehighlighting clears the same field to null.
                llState.value!!.highlightedPOIs = llAction.pois
                llState.value!!.isHighlightPOIsInProgress.value = true
            }
            LLAction.HighlightPOIsFinish -> llState.value!!.isHighlightPOIsInProgress.value = false

            LLAction.DehighlightPOIsStart -> {
                llState.value!!.highlightedPOIs = null
                llState.value!!.isDehighlightPOIsInProgress.value = true
            }
            LLAction.DehighlightPOIsFinish -> llState.value!!.isDehighlightPOIsInProgress.value = false

            LLAction.DehighlightPOIPolygonsStart -> {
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
                // Clears both the proximity query and the plain query before the input field is
                // emptied.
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

                // Recent searches are updated and saved at once, not when the Finish arrives.
                llState.value!!.recentSearches =
                    maybePrependToRecentSearches(llAction.searchSuggestions, llState.value!!.recentSearches)

                saveRecentSearchesSideEffect()
            }

            LLAction.ShowNavigationInputStart -> {
                // Every entry to navigation input resets the previous route. The referrer is used
                // later by the directions analytics event.
                recordShowNavigationInput(true, false)
                llState.value!!.referrerDirections = "directionsButton"
                llState.value!!.isShowNavigationInputInProgress.value = true
            }
            is LLAction.ShowNavigationInputFromPOIViewStart -> {
                // The POI to show on return is remembered, so the POI view reopened afterwards is
                // not added to recent searches again.
                recordShowNavigationInput(true, false)
                llState.value!!.poiToShowUponReturnToPOIView = llAction.poiToShowUponReturnToPOIView
                llState.value!!.referrerDirections = "entityView"
                llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = true
            }
            LLAction.ShowNavigationInputFromBackTapStart -> {
                // Returning by back tap does not fetch directions automatically and keeps the
                // previous referrer.
                recordShowNavigationInput(false, false)
                llState.value!!.isShowNavigationInputFromBackTapInProgress.value = true
            }
            LLAction.ShowNavigationInputForShowDirectionsAPI -> {
                // API-triggered input fetches directions automatically and sends no referrer.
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
                // When a POI is remembered for return from navigation input, that reopening clears
                // the memory instead of adding to recent searches; otherwise the POI is prepended.
                // The list is saved either way, and the entity-view event is logged in the
                // background.
                llState.value!!.selectedPOI = llAction.poi
                llState.value!!.isPopulatePOIViewInProgress.value = true
                if(llState.value!!.poiToShowUponReturnToPOIView == null) {
                    llState.value!!.recentSearches = maybePrependToRecentSearches(
                        SearchResultPOI(llAction.poi),
                        llState.value!!.recentSearches
                    )
                } else {
                    llState.value!!.poiToShowUponReturnToPOIView = null
                }
                saveRecentSearchesSideEffect()
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsEntityViewSideEffect(llAction.referrer, llAction.isUserInitiated)
                }
            }
            LLAction.PopulatePOIViewFinish -> llState.value!!.isPopulatePOIViewInProgress.value = false

            LLAction.HalfExpandPOIViewStart -> llState.value!!.isHalfExpandPOIViewInProgress.value = true
            LLAction.HalfExpandPOIViewFinish -> llState.value!!.isHalfExpandPOIViewInProgress.value = false

            is LLAction.SetOriginStart -> {
                // Origin and destination are stored at Start, so path calculation dispatched
                // afterwards reads them from state.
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
                // Swaps the two ends through a temporary so neither is lost; a null end swaps like
                // any other value.
                val tempPlaceInfo = llState.value!!.origin
                llState.value!!.origin = llState.value!!.destination
                llState.value!!.destination = tempPlaceInfo
                llState.value!!.isSwapOriginAndDestinationInProgress.value = true
            }
            LLAction.SwapOriginAndDestinationFinish -> llState.value!!.isSwapOriginAndDestinationInProgress.value = false


            is LLAction.SetCurrentLocationStart -> {
                // The previous location is stored as well as passed to the analytics coroutine, so
                // that check uses the value as it was before this update.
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
                // The flag stays raised until the Finish action, which the side effect dispatches
                // with the computed times.
                llState.value!!.isCalculateWalkTimesInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    calculateWalkTimesSideEffect(llAction)
                }
            }
            is LLAction.CalculateWalkTimesFinish -> {
                // Times are stored before the follow-up is launched, so the POI view and search
                // results it refreshes read the new values. The flag is cleared in this same call.
                llState.value!!.currentWalkTimes = llAction.currentWalkTimes
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    calculateWalkTimesSideEffect(llAction)
                }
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
                // Turning badges on or off drops the cached collections of the rendered ordinal
                // and renders it again, because badges are injected only when a level's collection
                // is built.
                llState.value!!.areCustomBadgesShown = true
                removeMapboxFeatureCollectionForCurrentOrdinal()
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    renderOrdinal(renderedOrdinal)
                    dispatchAction(LLAction.ShowCustomBadgesFinish)
                }
            }
            LLAction.ShowCustomBadgesFinish -> {
                // Nothing to do here, everything completed in ShowCustomBadgesStart action
            }
            LLAction.HideCustomBadgesStart -> {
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
                // Each Start raises the shared calculation flag and its own flag, and launches the
                // side effect for its kind. The directions-summary Start also saves the selected
                // queue subtypes while the search runs. An unknown subtype throws.
                llState.value!!.isCalculateNavPathInProgress.value = true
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
                    throw IllegalArgumentException("Unhandled action |$llAction| in handling of CalculateNavPathStart")
                }
            }
            is LLAction.CalculateNavPathFinish -> {
                // Every Finish first stores the paths and segments, possibly switching
                // accessibility type, and then launches the follow-up that reads them. Each then
                // clears the flag raised by its Start.
                llState.value!!.isCalculateNavPathInProgress.value = false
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
                    // For API-started route guidance the directions event is logged here; for the
                    // summary it is logged when the summary map is rendered.
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){ logAnalyticsDirectionsEventSideEffect() }
                    viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                        calculateNavPathAndNavSegmentsSideEffect(llAction)
                    }
                    llState.value!!.isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.value = false
                } else{
                    throw IllegalArgumentException("Unhandled action |$llAction| in handling of CalculateNavPathFinish")
                }
            }

            LLAction.ShowNavigationSecurityLaneSelectionStart -> {
                // The displayed flag is set at Start for showing and cleared at Start for hiding.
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
                // The summary always opens at the first segment. The destination and then the
                // origin are prepended to recent searches when they are POIs, so the origin ends
                // up first. Both ends must be set.
                llState.value!!.navSegmentIndex = 0

                var recentSearches = llState.value!!.recentSearches
                if(llState.value!!.destination!! is POI) {
                    val poi = llState.value!!.destination!! as POI
                    recentSearches = maybePrependToRecentSearches(
                        SearchResultPOI(poi),
                        recentSearches
                    )
                }
                if(llState.value!!.origin!! is POI) {
                    val poi = llState.value!!.origin!! as POI
                    recentSearches = maybePrependToRecentSearches(
                        SearchResultPOI(poi),
                        recentSearches
                    )
                }
                llState.value!!.recentSearches = recentSearches

                llState.value!!.isShowNavigationDirectionsSummaryInProgress.value = true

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
                // Flips the type and persists it at once, so the choice is restored on the next
                // start-up.
                llState.value!!.navAccessibilityType = NavAccessibilityType.getOppositeNavAccessibilityType(llState.value!!.navAccessibilityType)
                llState.value!!.isToggleNavAccessibilityInProgress.value = true
                saveNavAccessibilityTypeSideEffect()
            }
            LLAction.ToggleNavAccessibilityFinish -> llState.value!!.isToggleNavAccessibilityInProgress.value = false

            LLAction.ShowNavigationRouteGuidanceStart -> {
                llState.value!!.routeGuidanceDisplayed = true
                // Route guidance always starts at the first segment.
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
                // The index is stored before the flag is raised, so the step view reads the new
                // index.
                llState.value!!.navSegmentIndex = llAction.navSegmentIndex
                llState.value!!.isShowNavigationStepXInProgress.value = true
            }
            LLAction.ShowNavigationStepXFinish -> llState.value!!.isShowNavigationStepXInProgress.value = false

            LLAction.InitGrabFoodOrderingStart -> llState.value!!.isInitGrabFoodOrderingInProgress.value = true
            LLAction.InitGrabFoodOrderingFinish -> llState.value!!.isInitGrabFoodOrderingInProgress.value = false

            LLAction.ShowGrabForVenueStart -> {
                llState.value!!.isShowGrabForVenueInProgress.value = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    // The venue-wide entry point is logged with referrer "customActions", and the
                    // entry from a selected POI with "entityView".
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
                // The URL or number is kept in state only while the action is in progress, for the
                // UI to open; each Finish clears it to null. Every tap also logs an
                // external-action event.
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
                // The new positioning setting is stored before its flag is raised.
                llState.value!!.positioningEnabled = llAction.isEnabled
                llState.value!!.isChangePositioningEnabledInProgress.value = true
            }
            LLAction.ChangePositioningEnabledFinish -> llState.value!!.isChangePositioningEnabledInProgress.value = false

            is LLAction.LogSearchAnalyticsEvent -> {
                // Reaches here either at once or after the debounce in
                // maybeLogSearchAnalyticsEvent.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler){
                    logAnalyticsSearchSideEffect(llAction.query, llAction.searchResultPOIs, llAction.searchMethod, llAction.isUserInitiated, llAction.timestamp)
                }
            }

            LLAction.ShowNewVenueVersionAvailableStart -> llState.value!!.isShowNewVenueVersionAvailableInProgress.value = true
            LLAction.ShowNewVenueVersionAvailableFinish -> llState.value!!.isShowNewVenueVersionAvailableInProgress.value = false

            LLAction.HideNewVenueVersionAvailableStart -> llState.value!!.isHideNewVenueVersionAvailableInProgress.value = true
            LLAction.HideNewVenueVersionAvailableFinish -> llState.value!!.isHideNewVenueVersionAvailableInProgress.value = false

            else -> {
                // Unhandled start or finish actions are an error; other actions are ignored
                if(llAction is LLActionStart || llAction is LLActionFinish){
                    throw IllegalArgumentException("dispatchAction called on unhandled LLAction |$llAction|")
                }
            }
        }

        // Listeners are told about a Finish only after its state changes and launches above have
        // been applied.
        if (llAction is LLActionFinish) {
            llPrivateDI().onAsyncEventListener?.onFinish(llAction)
        }

    }

    /**
     * Set by the hosting activity; the dynamic-POI poll does nothing while this is false.
     */
    var activityIsVisible = false

    /**
     * Creates a new MutableLiveData from the injected initial-state creator. Observers attached to
     * a previous llState instance stay attached to that old object.
     */
    fun initLLViewModelState() {
        llState = MutableLiveData(llPrivateDI().initialLLStateCreator.createInitialState())
    }
    fun llStateIsNotInitialized(): Boolean {
        return !::llState.isInitialized
    }


    /**
     * Starts at most one loop, which first runs immediately and then every 15 seconds. Each round
     * updates dynamic POIs only when state exists, the activity is visible, a venue and poisByID
     * are loaded, and the venue has dynamic POIs. The loop ends only when viewModelScope is
     * cancelled.
     */
    fun maybeBeginPollingForDynamicPOIs() {
        if (isPollingForDynamicPOIsInProgress) { return }
        else { isPollingForDynamicPOIsInProgress = true }
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            while (true) {
                if (!llStateIsNotInitialized() && activityIsVisible) {
                    // A null state value skips the round instead of failing.
                    llState.value?.let { safeLLState ->
                        val venue: Venue? = safeLLState.venue
                        val poisByID: Map<POIID, POI>? = safeLLState.poisByID
                        if (venue != null && poisByID != null && venue.hasDynamicPOIs) {
                            val accountID = llConfig().requireAccountID()
                            val venueID = venue.id
                            val fusionAPIPOIs = this@LLViewModel.requireStateValue().pois!!
                            updateDynamicPOIs(accountID, venueID, poisByID, fusionAPIPOIs, dynamicPOIUpdate(this@LLViewModel))
                        }
                    }
                }
                // Poll again every 15 seconds
                delay(15000L)
            }
        }
    }

    /**
     * Reads through to state, so it reflects the ordinal last stored by SetVenueData or
     * ChangeLevelStart.
     */
    val renderedOrdinal: Int
        get() = requireStateValue().renderedOrdinal

    /**
     * Only searches with a non-null query are logged. The timestamp is taken when this is called,
     * so a debounced event keeps the time of its own search rather than the time it is sent.
     */
    fun maybeLogSearchAnalyticsEvent(proximitySearchQuery: ProximitySearchQuery, searchResultPOIs: List<SearchResultPOI>) {
        if(proximitySearchQuery.query != null) {
            val logSearchAnalyticsEventAction = LogSearchAnalyticsEvent(
                query = proximitySearchQuery.requireQuery(),
                searchResultPOIs = searchResultPOIs,
                searchMethod = proximitySearchQuery.searchMethod,
                isUserInitiated = proximitySearchQuery.isUserInitiated,
                timestamp = generateAnalyticsEventsTimestamp(),
            )
            if(!llConfig().doPreventDebouncingAnalyticsEvents) {
                // Debounce analytics events
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    debounceLogSearchAnalyticsEventFunction(logSearchAnalyticsEventAction, this)
                }
            } else {
                // No debounce
                dispatchAction(logSearchAnalyticsEventAction)
            }
        }
    }

    /**
     * Runs the download block from spriteSheetDownloadBlock in a coroutineScope, so this returns
     * only after it and its children finish, and any failure propagates to the caller.
     */
    private suspend fun downloadSpriteSheetAndCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        coroutineScope(
            spriteSheetDownloadBlock(venueID, assetVersion, venueFiles)
        )
    }

    /**
     * A level's geometry is stored under the level ID as its asset key.
     */
    internal suspend fun loadLevelFeatureCollectionAndMaybeCacheToDisk(venueID: String, assetVersion: String, levelID: LevelID, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, levelID, venueFiles)
    }

    /**
     * The background document's asset key is the venue ID itself.
     */
    private suspend fun loadMapboxBackgroundAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, venueID, venueFiles)
    }

    /**
     * The theme document is stored under the asset key "theme".
     */
    private suspend fun loadMapboxThemeAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, "theme", venueFiles)
    }

    /**
     * No-argument wrappers let callers dispatch these two actions without referring to LLAction.
     */
    fun dispatchActionInitGrabFoodOrderingFinish() {
        dispatchAction(InitGrabFoodOrderingFinish)
    }
    fun dispatchActionShowCustomBadgesStart() {
        dispatchAction(ShowCustomBadgesStart)
    }

    /**
     * Returns a new LatLng built from the camera target's latitude and longitude only, so callers
     * never hold the camera's own object.
     */
    val mapboxCenter: LatLng
        get() {
            val target = mapboxMap.cameraPosition.target
            return LatLng(target.latitude, target.longitude)
        }
}
