package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

internal class LLViewModel(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Actions are dispatched one at a time, in list order.
     */
    private val dispatchMultipleActions: (List<LLAction>) -> Unit = { llActions ->
        llActions.forEach { dispatchAction(it) }
    }

    /**
     * Requires venueIDToLoad, assetVersionToDownload and venue in state; a null value throws
     * NullPointerException.
     */
    private suspend fun initializeSideEffect() {
        dispatchAction(LLAction.UpdateInitializationProgress(0.0, "Started initialization"))

        // Determine which asset version to load
        val venueIDToDownload = llState.value!!.venueIDToLoad!!
        val assetVersionToDownload = llState.value!!.assetVersionToDownload!!
        val assetVersionToLoad = determineAssetVersionToLoad(venueIDToDownload, assetVersionToDownload)

        // When the chosen version is the one being downloaded, reuse the pending file list;
        // otherwise read the file list cached for the chosen version.
        val venueFilesToDownload = if (assetVersionToLoad == requireStateValue().assetVersionToDownload!!) {
            requireStateValue().venueFilesToDownload!!
        } else {
            loadCachedLLVenueFiles(requireStateValue().venueIDToLoad!!, assetVersionToLoad)
        }

        loadVenueDataIntoLLState(requireStateValue().venueIDToLoad!!, assetVersionToLoad, venueFilesToDownload)

        val jobs = ArrayList<Job>()

        // Launch the loading of map background, styling and theming; the launched jobs are collected in jobs
        coroutineScope {
            initializeSideEffectBlock(jobs, application, assetVersionToLoad)
        }

        // The coroutineScope above returns only after its own children finish; joinAll also waits
        // on every job collected in jobs, including any not launched as its children.
        joinAll(jobs)

        dispatchAction(LLAction.UpdateInitializationProgress(0.5798, "Loaded map background, styling and theming"))

        // Wait until the sprite sheet is available on disk
        while (
            !requireStateValue().mapboxSpriteSheetIsAvailableOnDisk
        ) {
            // Polls every 50 ms with no timeout, so initialization stays here until some action
            // sets mapboxSpriteSheetIsAvailableOnDisk.
            delay(50)
        }

        // These start actions run only after the sprite sheet is on disk and the map background,
        // styling and theming jobs have finished.
        dispatchAction(LLAction.RenderBaseMapStart)
        dispatchAction(LLAction.LevelsSelectorInitializeStart)
        dispatchAction(LLAction.SetQueryStart("", true))
        dispatchAction(LLAction.InitSearchViewStart)

        loadCustomActions()
        maybeReInitNavAccessibilityType()

        val venue = requireStateValue().venue!!
        val selectedQueueSubtypes = initSelectedQueueSubtypes(venue.queueTypes)
        dispatchAction(LLAction.SetSelectedQueueSubtypes(selectedQueueSubtypes))

        maybeHideMainLayouts()
    }

    /**
     * Returns the nav graph from the state if it is already loaded, otherwise loads it.
     */
    private suspend fun lazyLoadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        val navNodes = requireStateValue().navNodes
        val navEdges = requireStateValue().navEdges

        // Both nodes and edges must be cached; if either is missing, the whole graph is reloaded.
        val navGraph = if (navNodes != null && navEdges != null) {
            navNodes to navEdges
        } else {
            val navGraph = loadNavGraphIntoLLState(pois)
            navGraph
        }
        return navGraph
    }

    internal suspend fun llFaultTolerantMaybeDownloadAssetsInBackground() {
        val isNetworkAvailable = isNetworkAvailable(llConfig().requireApplicationContext())
        val assetVersionToDownload = requireStateValue().assetVersionToDownload!!
        val venueIDToLoad = llState.value!!.venueIDToLoad!!
        val isVersionOfVenueAvailableOnDevice = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueIDToLoad, assetVersionToDownload)
        // Downloads only when online and this venue version is not already on the device; any
        // failure is logged as a warning, not rethrown.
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

    internal suspend fun loadAllLevelsForOrdinal(venue: Venue, ordinal: Int, pois: List<POI>, customBadges: List<CustomBadge>) {
        val allLevelsInOrdinal = llState.value!!.getAllLevelsForOrdinal(ordinal)
        allLevelsInOrdinal
            .forEach { level ->
                if (requireStateValue().mapboxFeatureCollectionForLevel.containsKey(level).not()) {
                    val mapboxFeatureCollection = withContext(Dispatchers.IO) {
                        application.featureCollectionForLevel(venue, level)
                    }
                    val featureCollection = injectPOILabels(mapboxFeatureCollection, pois)
                    // Badges are injected into the collection that already has POI labels.
                    val featureCollectionWithBadgesInjected = injectCustomBadges(featureCollection, customBadges)
                    dispatchAction(LLAction.SetMapboxFeatureCollectionForLevel(level, featureCollectionWithBadgesInjected))
                }
            }
    }

    internal fun loadCategoryToBitmap(venue: Venue) {
        val spriteSheetPNGFile = fileForAssetKey(venue.id, venue.assetVersion, spriteSheetFileNameWithoutExtension(), ".png")
        val spriteSheetJSONFile = fileForAssetKey(venue.id, venue.assetVersion, spriteSheetFileNameWithoutExtension(), ".json")
        val categoryToBitmap = extractCategoryBitmapsFromSpriteSheet(spriteSheetPNGFile, spriteSheetJSONFile)
        dispatchAction(LLAction.SetCategoryToBitmap(categoryToBitmap))
    }

    private suspend fun loadCustomActions() {
        withContext(Dispatchers.IO) {
            customActions()
        }.let { customActions ->
            dispatchAction(LLAction.SetCustomActionsStart(customActions))
        }
    }

    internal suspend fun loadLLUITheme() {
        val llUITheme = withContext(Dispatchers.IO) {
            llUITheme()
        }
        dispatchMultipleActions(actionsForSettingLLUITheme(llUITheme))
    }
}
