package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class LLViewModel(application: Application) : AndroidViewModel(application) {

    private val llSharedPreferences = LLSharedPreferences()

    /**
     * Actions are dispatched one at a time in list order.
     */
    private val dispatchMultipleActions: (List<LLAction>) -> Unit = { actions ->
        actions.forEach { dispatchAction(it) }
    }

    private suspend fun changeLevelsSideEffect() {
        // With no selected level, nothing is rendered and no action is dispatched.
        if (llState.value!!.selectedLevel == null) {
            logInfo{"changeLevelsSideEffect - llState.value!!.selectedLevel is null so returning from changeLevelsSideEffect"}
            return
        }

        val renderedOrdinal = requireStateValue().renderedOrdinal

        renderOrdinal(renderedOrdinal)

        val actionsToDispatch = mutableListOf<LLAction>()

        val currentLocation = requireStateValue().currentLocation

        // Current location is on another level than the selected one while not navigating
        val conditions1 =
            currentLocation != null &&
            currentLocation.level != requireStateValue().selectedLevel &&
            !requireStateValue().isRouteGuidanceDisplayed

        // Follow-me may be turned off only while idle, not during route guidance.
        if (conditions1) {
            logDebug{"changeLevelsSideEffect - followMe turning off because the current location level !== the selected level when idle so transitioning off follow me button"}
            logDebug{"changeLevelsSideEffect - current location level = ${currentLocation.level} and selected level = ${llState.value!!.selectedLevel}"}
            actionsToDispatch.addAll(
                actionsForMaybeTurningOffFollowMeMode()
            )
        }

        // Exactly one level-status start action is always appended, after any follow-me actions,
        // so it is dispatched last.
        actionsToDispatch.add(
            if (requireStateValue().isRouteGuidanceDisplayed) {
                LLAction.UpdateNavigationLevelStatusStart
            } else {
                LLAction.UpdateMainLevelStatusStart
            }
        )

        this.dispatchMultipleActions(actionsToDispatch)
    }

    private suspend fun checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountID: String, venueID: String, assetVersion: String, keyList: List<String>, venueFiles: LLVenueFiles) {
        logDebug{"checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk start"}
        // Keys are loaded one after another in list order; an empty list loads nothing.
        keyList.forEachIndexed { _, s3Key ->
            loadJSONAssetKeyAndMaybeCacheToDisk(accountID, venueID, assetVersion, s3Key, venueFiles)
        }
    }

    private suspend fun checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        logDebug{"checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk - venueID = ${venueID}, assetVersion = ${assetVersion}"}
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(
            venueID,
            assetVersion,
            venueFiles
        )
        logDebug{"checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk - venueID = ${venueID}, assetVersion = ${assetVersion}, sprite sheet is available on disk"}
        // Reached only if the sprite sheet check returns without throwing.
        dispatchAction(
            LLAction.SetMapboxSpriteSheetIsAvailableOnDisk(
                true
            )
        )
    }

    private suspend fun checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        logDebug{"checkSpriteSheetOnDiskOrDownloadAndCacheToDisk - venueID = ${venueID}, assetVersion = ${assetVersion}"}
        if (checkSpriteSheetOnDisk(venueID, assetVersion)) {
            logInfo{"checkSpriteSheetOnDiskOrDownloadAndCacheToDisk - sprite sheet is already on disk"}
        } else {
            logInfo{"checkSpriteSheetOnDiskOrDownloadAndCacheToDisk - sprite sheet is not on disk so checking if device is online so we can download it"}
            downloadSpriteSheetAndCacheToDisk(venueID, assetVersion, venueFiles)
        }
    }

    private fun collectActionTypes(poi: POI): List<String> {
        val llActionTypes = mutableListOf<String>()
        val actionTypeLLActionTypeMap = mapOf<LinkType, String>(
            LinkType.GRAB to "grab",
            LinkType.PRIMARY to "website",
            LinkType.MENU to "menu",
            LinkType.SHOP to "shop"
        )
        // Output order follows the order of poi.links; repeated link types give repeated entries,
        // and unmapped types are skipped.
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

    private fun determineAssetVersionToLoad(venueID: String, assetVersionToDownload: String): String {
        val assetVersionOnDisk = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
        logDebug{"determineAssetVersionToLoad - assetVersionOnDisk = ${assetVersionOnDisk}"}
        logDebug{"determineAssetVersionToLoad - assetVersionToDownload = ${assetVersionToDownload}"}

        val versionOfVenueOnDeviceIsAvailable = assetVersionOnDisk != null // null when never downloaded onto this device

        // False whenever nothing is on disk, so the comparison is never called with a null.
        val versionOfVenueAssetsOnDeviceAreNewerOrEqualToVersionOfVenueDownloadVersion = if (versionOfVenueOnDeviceIsAvailable) {
            assetVersionXIsNewerThanOrEqualToY(assetVersionOnDisk!!, assetVersionToDownload)
        } else {
            false
        }
        logDebug{"determineAssetVersionToLoad - llState.value!!.assetVersionToDownload = ${requireStateValue().assetVersionToDownload}"}
        dispatchAction(LLAction.SetVenueAvailabilityOnDevice(versionOfVenueOnDeviceIsAvailable, versionOfVenueAssetsOnDeviceAreNewerOrEqualToVersionOfVenueDownloadVersion))

        // The disk version wins even when it is older than the download version; the
        // newer-or-equal result only goes into the dispatched action. Disk "a" and download "b"
        // return "a", and "b" is returned only when nothing is on disk.
        return assetVersionOnDisk ?: assetVersionToDownload
    }

    private suspend fun downloadAssets(accountID: String, venueID: String, assetVersion: String, keyList: List<String>, venueFiles: LLVenueFiles) {
        logDebug{"downloadAssetsTaskDaemon - Beginning of try in downloadAssetsTaskDaemon more detailed logging"}

        cacheLLVenueFiles(venueID, assetVersion, venueFiles)

        checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountID, venueID, assetVersion, keyList, venueFiles)
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID, assetVersion, venueFiles)

        // Suspends, polling every 50 ms, until the database reports this exact version, so this
        // returns only once that holds or the coroutine is cancelled.
        while (!LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)) {
            delay(50)
        }
    }

    private suspend fun findKeyList(venueIDToLoad: String, assetVersionToDownload: String): List<String> {
        logDebug{"findKeyList - start"}
        // Only fetching the raw keys runs on the IO dispatcher; filtering runs on the caller's
        // context.
        val keys = withContext(Dispatchers.IO) {
            findRawKeyList(venueIDToLoad, assetVersionToDownload)
        }
        val filteredKeys = filterKeyListForDesiredKeys(venueIDToLoad, keys)
        logDebug{"findKeyList - filtered keys = $filteredKeys"}
        return filteredKeys
    }

    private fun initSelectedQueueSubtypes(queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> {
        // Without a security lane there is nothing to select, so the result is an empty map.
        val lane = queueTypeTypeSecurityLane(queueTypes) ?: return mapOf()

        val selected_json = llSharedPreferences.loadQueueSubtypesSelected_json(lane.id)
        // Both a missing and a blank saved selection fall back to the default subtype.
        return if (selected_json.isNullOrBlank()) {
            // Default: select default
            val defaultLane = lane.queueSubtypes.first { queueSubtype -> queueSubtype.default }
            mapOf(Pair(lane, listOf(defaultLane)))
        } else {
            // Use saved selection
            mapOf(Pair(lane, queueSubtypesJSONToObj(selected_json, lane.queueSubtypes)))
        }
    }

}
