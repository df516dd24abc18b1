package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dorvomex.sdk.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll

internal class LLViewModel(application: Application)
    : AndroidViewModel(application)
{
    private val llSharedPreferences = LLSharedPreferences()

    private suspend fun logAnalyticsDirectionsEventSideEffect()
    {
        val origin = requireStateValue().origin
        val destination = requireStateValue().destination
        // Logs only when both ends are set and at least one accessibility type has nav segments.
        if (origin != null && destination != null && navSegmentsExistForAtLeastOneAccessibilityType(requireStateValue().navSegmentsByNavAccessibilityType)) {
            // Origin or destination that is not a POI gives a null id.
            val originId = (origin as? POI)?.id
            val destinationId = (destination as? POI)?.id
            // Expects a path for the selected accessibility type; the check above only ensures
            // that some type has segments.
            val navEdges = requireStateValue().navPathsByNavAccessibilityType[requireStateValue().navAccessibilityType]!!.navEdges
            // Only checkpoint edges that carry a POI add an id, in path order.
            val securityCheckpointIds = navEdges.filter{ (it.isSecurityCheckpoint && (it.poi != null)) }.map{ it.poi!!.id }
        logAnalyticsEvent(createAnalyticsEventJSONStringDirections(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            lastLLLocation = requireStateValue().currentLocation,
            origin = origin,
            destination = destination,
            isAccessible = (requireStateValue().navAccessibilityType == NavAccessibilityType.Accessible),
            securityCheckpointIds = securityCheckpointIds,
            referrer = requireStateValue().referrerDirections,
            fromPredict = requireStateValue().isShowDirectionsAPICall,
            originId = originId,
            destinationId = destinationId
        ))
        }
    }

    private suspend fun logAnalyticsEntityViewSideEffect(referrer: String, isUserInitiated: Boolean)
    {
        // Some entity views are deliberately not logged; the selected POI is read only after this
        // check.
        if (skipLoggingEntityView(referrer, isUserInitiated)) {
            return
        }
        val actionTypes = collectActionTypes(requireStateValue().selectedPOI!!)
        logAnalyticsEvent(createAnalyticsEventJSONStringEntityView(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            entityId = requireStateValue().selectedPOI!!.id,
            lastLLLocation = requireStateValue().currentLocation,
            isinitialByUser = isUserInitiated,
            referrer = referrer,
            actionTypes = actionTypes
        ))
    }

    private suspend fun logAnalyticsExternalActionExtraButtonEventSideEffect(label: String)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            entityId = requireStateValue().selectedPOI!!.id,
            lastLLLocation = requireStateValue().currentLocation,
            type = label
        ))
    }

    /**
     * Unlike the other external actions, grab tolerates having no selected POI and sends a null
     * entity id.
     */
    private suspend fun logAnalyticsExternalActionGrabEventSideEffect(referrer: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            entityId = requireStateValue().selectedPOI?.id,
            lastLLLocation = requireStateValue().currentLocation,
            referrer = referrer,
            type = "grab"
        ))
    }

    private suspend fun logAnalyticsExternalActionMenuEventSideEffect(actionValue: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            entityId = requireStateValue().selectedPOI!!.id,
            lastLLLocation = requireStateValue().currentLocation,
            type = "menu",
            url = actionValue
        ))
    }

    private suspend fun logAnalyticsExternalActionPhoneEventSideEffect(actionValue: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            entityId = requireStateValue().selectedPOI!!.id,
            lastLLLocation = requireStateValue().currentLocation,
            type = "phone",
            url = actionValue
        ))
    }

    private suspend fun logAnalyticsExternalActionShopEventSideEffect(actionValue: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            entityId = requireStateValue().selectedPOI!!.id,
            lastLLLocation = requireStateValue().currentLocation,
            type = "shop",
            url = actionValue
        ))
    }

    private suspend fun logAnalyticsExternalActionWebSiteEventSideEffect(actionValue: String?)
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringExternalAction(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            entityId = requireStateValue().selectedPOI!!.id,
            lastLLLocation = requireStateValue().currentLocation,
            type = "website",
            url = actionValue
        ))
    }

    private suspend fun logAnalyticsMapImpressionEventSideEffect()
    {
        val cameraPosition = mapboxMap.cameraPosition
        val zoom = cameraPosition.zoom
        // toInt truncates toward zero, so 12.9 becomes 12.
        val radius = convertZoomToRadius(llConfig().requireApplicationContext(), zoom, mapboxMap.width, mapboxMap.height, mapboxMap.cameraPosition.target.latitude).toInt()
        logAnalyticsEvent(createAnalyticsEventJSONStringMapImpression(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            level = requireStateValue().selectedLevel,
            cameraPosition = mapboxMap.cameraPosition,
            renderedOrdinal = requireStateValue().renderedOrdinal,
            radius = radius,
            zoom = zoom,
            placeIds = requireStateValue().visibleEntityIDs,
            lastLLLocation = requireStateValue().currentLocation
        ))
    }

    private suspend fun logAnalyticsSearchSideEffect(query: String, searchResultPOIs: List<SearchResultPOI>, searchMethod: String?, isUserInitiated: Boolean, timestamp: String?) {
        // "typing" and "keyword" both map to "searchInput". Any other or null method sends a null
        // action.
        val action :String? = when (searchMethod) {
            "typing" -> "searchInput"
            "keyword" -> "searchInput"
            "tag" -> "entityView"
            "customAction" -> "customActions"
            else -> null
        }
        logAnalyticsEvent(createAnalyticsEventJSONStringSearch(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            lastLLLocation = requireStateValue().currentLocation,
            isinitialByUser = isUserInitiated,
            action = action,
            searchMethod = searchMethod,
            query = query,
            placeIds = searchResultPOIs.map{ it.poi.id },
            referrer = timestamp
        ))
    }

    private suspend fun logAnalyticsUserPositionSideEffect(
        userPositionSource: String,
        oldUserLocation: LLLocation?,
        currentUserLocation: LLLocation?
    ) {
        // A null current location is never logged.
        if (currentUserLocation == null) {
            return
        }
        // Logs the first fix, a level change, or a move of more than 2.0 as measured by
        // distanceTo. For example, a move of 1.5 on the same level logs nothing.
        if (
            (oldUserLocation == null) ||
            (oldUserLocation.level != currentUserLocation.level) ||
            (oldUserLocation.latLng.distanceTo(currentUserLocation.latLng) > 2.0)
        ) {
            logAnalyticsEvent(createAnalyticsEventJSONStringUserPosition(
                installID = getInstallID(),
                venueId = requireStateValue().venue!!.id,
                lastLLLocation = currentUserLocation,
                source = userPositionSource
            ))
        }
    }

    private suspend fun logAnalyticsVenueLoadEventSideEffect()
    {
        logAnalyticsEvent(createAnalyticsEventJSONStringVenueLoad(
            installID = getInstallID(),
            venueId = requireStateValue().venue!!.id,
            buildVersionId = requireStateValue().venue!!.assetVersion,
            isUpdate = !requireStateValue().isVenueAvailableOnDevice!!
        ))
    }

    ////////////////////////////////////////////////////////////////////////

    private fun maybeHideMainLayouts() {
        // The search view is shown and half-expanded unless map controls are hidden. Every other
        // panel below is hidden either way.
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
        // Without a saved key no action is dispatched, so the current type stays unchanged.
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
        // Progress is reported only as 0.0 here and 1.0 after verification; nothing in between
        // comes from this function.
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(fraction, "Start background download")

        // Start asset retrieval jobs and wait for them.
        //
        val prepareDownloadJobList = mutableListOf<Job>()
        // coroutineScope returns only after every child launched in this scope has finished, so
        // download jobs started through it are complete before verification begins.
        coroutineScope {
            prepareDownloadJobs(prepareDownloadJobList, this, this@LLViewModel)
        }
        // Waits for any listed jobs that were not children of the scope above; jobs that already
        // finished return at once.
        prepareDownloadJobList.joinAll()

        // Start asset verification jobs and wait for them.
        //
        val verifyDownloadJobList = mutableListOf<Job>()
        coroutineScope {
            // Verification gets no scope from here, so joinAll below is what holds this function
            // until every verify job in the list completes.
            verifyDownloadJobs(verifyDownloadJobList, this@LLViewModel)
        }
        verifyDownloadJobList.joinAll()
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(1.0, "Finished background download")

        // If newer venue available then broadcast that fact
        //
        val accountId = llConfig().requireAccountID()
        val venueIdFromState = requireStateValue().venue!!.id
        // Throws if no asset version is found on disk; this runs only after download and
        // verification have finished.
        val venueVersionOnDisk = loadNewestAssetVersionOnDisk(accountId, venueIdFromState)!!
        val venueVersionInState = requireStateValue().venue!!.assetVersion
        // Announces a new venue version only when the disk copy is strictly newer than the loaded
        // one.
        if (assetVersionXIsNewerThanY(venueVersionOnDisk, venueVersionInState)) {
            dispatchAction(LLAction.ShowNewVenueVersionAvailableStart)
        }
    }
}
