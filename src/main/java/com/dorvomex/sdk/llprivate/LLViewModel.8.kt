package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvomex.sdk.llprivate.LLAction.InitGrabFoodOrderingFinish
import com.dorvomex.sdk.llprivate.LLAction.LogSearchAnalyticsEvent
import com.dorvomex.sdk.llprivate.LLAction.ShowCustomBadgesStart
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LLViewModel(application: Application) : AndroidViewModel(application) {
    val dispatchMultipleActions = dispatchMultipleActionsCreator(this)

    var activityIsVisible = false
    private var isPollingForDynamicPOIsInProgress = false

    lateinit var mapboxMap: MapboxMap

    lateinit var llState: MutableLiveData<LLState>
    fun initLLViewModelState() {
        // Each call replaces llState with a new LiveData, so observers attached to the previous
        // instance stop receiving updates.
        llState = MutableLiveData(llPrivateDI().initialLLStateCreator.createInitialState())
    }
    /**
     * Reading llState before initLLViewModelState throws UninitializedPropertyAccessException, so
     * callers check this first.
     */
    fun llStateIsNotInitialized(): Boolean {
        return !::llState.isInitialized
    }

    private val debounceLogSearchAnalyticsEventFunction = debounceLogSearchAnalyticsEventFunctionCreator()

    fun maybeBeginPollingForDynamicPOIs() {
        // The flag is set before the launch so a second call returns without starting a second
        // loop. Only this line sets it, so the loop runs until viewModelScope is cancelled when
        // the ViewModel is cleared.
        if (isPollingForDynamicPOIsInProgress) { return }
        else { isPollingForDynamicPOIsInProgress = true }
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            while (true) {
                // While state is uninitialized or the activity is hidden, the loop skips the
                // update but keeps waking every 15 seconds.
                if (!llStateIsNotInitialized() && activityIsVisible) {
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

    val renderedOrdinal: Int
        get() = requireStateValue().renderedOrdinal

    fun maybeLogSearchAnalyticsEvent(proximitySearchQuery: ProximitySearchQuery, searchResultPOIs: List<SearchResultPOI>) {
        // A null query logs nothing, so requireQuery below always sees a non-null query.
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
                    // The launched coroutine's own scope is handed to the debounce function.
                    debounceLogSearchAnalyticsEventFunction(logSearchAnalyticsEventAction, this)
                }
            } else {
                // No debounce
                dispatchAction(logSearchAnalyticsEventAction)
            }
        }
    }

    private suspend fun downloadSpriteSheetAndCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        coroutineScope(
            spriteSheetDownloadBlock(venueID, assetVersion, venueFiles)
        )
    }

    internal suspend fun loadLevelFeatureCollectionAndMaybeCacheToDisk(venueID: String, assetVersion: String, levelID: LevelID, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, levelID, venueFiles)
    }

    private suspend fun loadMapboxBackgroundAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        // The background asset key is the venue ID itself, while the theme uses "theme" and levels
        // use their level ID.
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, venueID, venueFiles)
    }

    private suspend fun loadMapboxThemeAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, "theme", venueFiles)
    }

    fun dispatchActionInitGrabFoodOrderingFinish() {
        dispatchAction(InitGrabFoodOrderingFinish)
    }
    fun dispatchActionShowCustomBadgesStart() {
        dispatchAction(ShowCustomBadgesStart)
    }

    /**
     * This throws if read before mapboxMap is assigned.
     */
    val mapboxCenter: LatLng
        get() {
            // Only latitude and longitude are copied, so the caller never holds the camera's own
            // target object.
            val target = mapboxMap.cameraPosition.target
            return LatLng(target.latitude, target.longitude)
        }
}
