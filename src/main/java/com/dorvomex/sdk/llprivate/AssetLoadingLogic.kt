/*
 * Loads a venue's JSON assets (venue data, POIs, navigation graph) from a cache under the app's
 * cache directory, keyed by account, venue and asset version, and downloads and writes any asset
 * that is not yet cached. The getXForLatestAssets functions first pick an asset version and a
 * venue-files descriptor. They prefer the newest version on disk that has cached venue files, and
 * otherwise use the venue list. They then call loadVenue, loadPOIs or
 * loadNavGraphAndMaybeCacheToDisk, which all read through loadJSONAssetKeyAndMaybeCacheToDisk and
 * parse with Gson. The assetVersionHas… and checkSpriteSheetOnDisk helpers only test whether the
 * expected files exist. Most functions need llConfig to supply an account ID and application
 * context.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.google.gson.JsonParser
import com.dorvomex.sdk.llprotected.awaitVenueList
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Writes the "android-venue-files" JSON, which is the marker that assetVersionHasLLVenueFiles
 * checks, so loadNewestAssetVersionOnDisk only counts a version as usable once this file exists.
 */
fun cacheLLVenueFiles(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
    val llVenueFilesDestinationFile = fileForAssetKey(venueID, assetVersion, "android-venue-files", ".json")
    val objAsJSON: String = venueFilesObjToJSON(venueFiles)
    writeStringToDisk(llVenueFilesDestinationFile, objAsJSON)
}

/**
 * The version, the venue files and the venue are each resolved by separate calls, and each of
 * those calls scans the disk again.
 */
suspend fun getNavGraphForLatestAssets(venueID: String, pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
    val assetVersion: String = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    val buildings: List<Building> = getVenueForLatestAssets(venueID).buildings
    return loadNavGraphAndMaybeCacheToDisk(venueID, assetVersion, llVenueFiles, pois, buildings)
}

suspend fun getPOIsForLatestAssets(venueID: String): List<POI> {
    val assetVersion: String = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    val venue = getVenueForLatestAssets(venueID)
    val buildings: List<Building> = venue.buildings
    val queueTypes: List<QueueType> = venue.queueTypes
    // POI text is extracted for the device's current default locale.
    val forLanguageTag: Locale = Locale.getDefault()

    return loadPOIs(
        venueID,
        assetVersion,
        buildings,
        queueTypes,
        llVenueFiles,
        forLanguageTag
    )
}

suspend fun getVenueForLatestAssets(venueID: String): Venue {
    val assetVersion: String = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    return loadVenue(venueID, assetVersion, llVenueFiles)
}

/**
 * Prefers the newest on-disk version that has cached venue files. Only when none exists does it
 * suspend for the venue list and take that venue's assetVersion.
 */
private suspend fun getLatestAssetVersion(venueID: String): String {


    val assetVersion = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
        ?: run {
            // Best case fallback is to take what is in the venue list.
            awaitVenueList().getValue(venueID).assetVersion
        }

    return assetVersion
}

private suspend fun getLatestLLVenueFiles(venueID: String): LLVenueFiles {
    // Makes the same choice as getLatestAssetVersion: the cached venue files of the newest on-disk
    // version, or else the files entry from the venue list.
    val resultJSONString = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)?.let { assetVersion ->
        loadCachedLLVenueFiles(venueID, assetVersion)
    } ?: awaitVenueList().getValue(venueID).files
    return resultJSONString
}

fun assetVersionHasMapFeatureCollectionFiles(venueID: String, assetVersion: String): Boolean {
    val llVenueFiles = loadCachedLLVenueFiles(venueID, assetVersion)
    // runBlocking blocks the calling thread, and loadVenue may download venue data if it is not
    // cached.
    val venue = runBlocking { loadVenue(venueID, assetVersion, llVenueFiles) }
    return allFilesExist(
        buildList {
            // Gathers level IDs across every building, then adds the venueID itself. For example,
            // levels L1 and L2 give the keys L1, L2 and venueID, and each must have a .json file.
            val levelIDs: List<String> = buildList {
                for (building in venue.buildings) {
                    addAll(building.levels)
                }
            }.map { level -> level.id }
            (levelIDs + venueID).forEach { key ->
                add(fileForAssetKey(venueID, assetVersion, key, ".json"))
            }
        }
    )
}

fun assetVersionHasAssetFiles(venueID: String, assetVersion: String): Boolean {
    return allFilesExist(
        buildList {
            // All five keys must have a cached .json file for this to return true.
            listOf(
                "theme",
                "style",
                keyNav(venueID),
                keyVenueData(venueID),
                keyPOIs(venueID)
            ).forEach { key ->
                add(fileForAssetKey(venueID, assetVersion, key, ".json"))
            }
        }
    )
}

/**
 * Takes accountID explicitly, so the on-disk version scan can check any account's cache rather
 * than only the configured one.
 */
fun assetVersionHasLLVenueFiles(accountID: String, venueID: String, assetVersion: String): Boolean {
    val llVenueFilesLocalPath = fileForAssetKey(accountID, venueID, assetVersion, "android-venue-files", ".json")
    return llVenueFilesLocalPath.exists()
}

/**
 * The on-disk cache file for an asset key of the given account, venue and asset version.
 */
fun fileForAssetKey(accountID: String, venueID: String, assetVersion: String, key: String, extension: String): File {
    // The "v5" segment is part of every asset path, so changing it leaves previously cached files
    // unreachable. The key is turned into a file name by deriveDiskNameForKey before it enters the
    // path.
    return File(llCacheDirForDorvoMex().toString() + venueAssetPath(accountID, venueID, assetVersion, "v5", deriveDiskNameForKey(venueID, key), extension, File.separatorChar))
}

fun fileForAssetKey(venueID: String, assetVersion: String, key: String, extension: String): File {
    return fileForAssetKey(llConfig().requireAccountID(), venueID, assetVersion, key, extension)
}

fun loadCachedLLVenueFiles(venueID: String, assetVersion: String): LLVenueFiles {
    // Expects the venue-files JSON to exist and to parse as an object. If extraction returns null,
    // the !! throws.
    return extractLLVenueFilesFromFilesJsonObject(JsonParser.parseString(loadJSONStringFromFile(fileForAssetKey(venueID, assetVersion, "android-venue-files", ".json"))).asJsonObject)!!
}

suspend fun loadJSONAssetKeyAndMaybeCacheToDisk(venueID: String, assetVersion: String, key: String, venueFiles: LLVenueFiles): String {
    return loadJSONAssetKeyAndMaybeCacheToDisk(llConfig().requireAccountID(), venueID, assetVersion, key, venueFiles);
}

suspend fun loadPOIsAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
    return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, keyPOIs(venueID), venueFiles);
}

suspend fun loadNavAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
    return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, keyNav(venueID), venueFiles);
}

suspend fun loadPOIs(venueID: String, assetVersion: String, buildings: List<Building>, queueTypes: List<QueueType>, venueFiles: LLVenueFiles, locale: Locale): List<POI> {
    // Disk and network work runs on the IO dispatcher, while JSON parsing happens back on the
    // caller's context.
    val poiJSONString: String = withContext(Dispatchers.IO) {
        loadPOIsAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
    }
    return extractPOIs(buildings, JsonParser.parseString(poiJSONString).asJsonObject, locale, queueTypes)
}

suspend fun loadNavGraphAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles, pois: List<POI>, buildings: List<Building>): Pair<List<NavNode>, List<NavEdge>> {
    val navJSONString: String = withContext(Dispatchers.IO) {
        loadNavAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
    }
    val navJSONObject = JsonParser.parseString(navJSONString).asJsonObject
    // Nodes are extracted first because edge extraction needs the node list, as well as the POIs.
    val extractedNavNodesFromNavGraphJSONObject: List<NavNode> = extractNavNodes(navJSONObject, buildings)
    val extractedNavEdgesFromNavGraphJSONObject: List<NavEdge> = extractNavEdges(navJSONObject, extractedNavNodesFromNavGraphJSONObject, pois)
    return Pair(extractedNavNodesFromNavGraphJSONObject, extractedNavEdgesFromNavGraphJSONObject)
}

fun checkSpriteSheetOnDisk(venueID: String, assetVersion: String): Boolean {
    // Returns true only when the sprite sheet file exists for every extension that
    // spriteSheetFileExtensions returns.
    return allFilesExist(spriteSheetFileExtensions().map { fileExtension ->
        fileForAssetKey(venueID, assetVersion, spriteSheetFileNameWithoutExtension(), fileExtension)
    })
}

fun cacheVenueListToDisk(venueList: LLVenueList) {
    val destinationFile = fileForVenueList()
    destinationFile.toString()
    val venueListAsJSONString = venueListObjToJSON(venueList)
    writeStringToDisk(destinationFile, venueListAsJSONString)
}

fun loadNewestAssetVersionOnDisk(accountID: String, venueID: String): String? {
    var newestAssetVersionFromDisk: String? = null
    // list() gives null when the versions directory is missing, and in that case the result stays
    // null.
    val versions = getAssetVersionsDir(accountID, venueID).list()
    if (versions != null) {
        for (version in versions) {
            val existingNewestAssetVersionFromDisk: String? = newestAssetVersionFromDisk
            // Keeps the highest version by parseAssetVersion among those that have venue files.
            // For example, with directories A, C, B (A < B < C) where C lacks venue files, A is
            // taken, C is rejected and B beats A, so the result is B. Equal parsed versions keep
            // the first one listed, and the listing order is unspecified.
            val isUnseenNewer = existingNewestAssetVersionFromDisk == null || parseAssetVersion(version) > parseAssetVersion(existingNewestAssetVersionFromDisk)
            if (isUnseenNewer) {
                val hasAssetsDownloaded = assetVersionHasLLVenueFiles(accountID, venueID, version)
                if (hasAssetsDownloaded) {
                    newestAssetVersionFromDisk = version
                }
            }

        }
    }
    return newestAssetVersionFromDisk
}

suspend fun loadVenue(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): Venue {

    // Every field of the Venue comes from this one venue-data JSON object, which is downloaded and
    // cached on first use.
    val venueDataJSONString = loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, keyVenueData(venueID), venueFiles)
    val venueDataJSONObject = JsonParser.parseString(venueDataJSONString).asJsonObject

    val venueName = extractVenueName(venueID, venueDataJSONObject)
    val airportCode = extractAirportCode(venueID, venueDataJSONObject)
    val venueDetails = extractVenueDetails(venueID, venueDataJSONObject)
    val venueCategory = extractVenueCategory(venueID, venueDataJSONObject)
    val center = determineVenueCenterAsLatLng(venueID, venueDataJSONObject)
    val radius = determineVenueRadius(venueID, venueDataJSONObject)
    val defaultOrdinal = determineDefaultOrdinal(venueID, venueDataJSONObject)
    val queueTypes = determineQueueTypes(venueID, venueDataJSONObject)
    val enableGrab = extractEnableGrab(venueID, venueDataJSONObject)
    val buildings = extractBuildings(venueID, venueDataJSONObject)
    val hasDynamicPOIs = determineHasDynamicPOIs(venueID, venueDataJSONObject)
    val hasDynamicSecurityWaitTimePOIs = determineHasDynamicSecurityWaitTimePOIs(venueID, venueDataJSONObject)

    // The Venue arguments are positional, so their order must match the constructor's parameter
    // order.
    return Venue(
        venueID,
        venueFiles,
        venueName,
        airportCode,
        venueDetails,
        assetVersion,
        venueCategory,
        center,
        radius,
        defaultOrdinal,
        queueTypes,
        enableGrab,
        buildings,
        hasDynamicPOIs,
        hasDynamicSecurityWaitTimePOIs
    )
}

// ============================================================================

fun llCacheDirForDorvoMex(): File {
    return File(llConfig().requireApplicationContext().cacheDir,"${File.separator}dorvomex")
}

fun fileForVenueList(): File {
    return File(llCacheDirForDorvoMex().toString() + venueListPath(llConfig().requireAccountID(), File.separatorChar))
}

// Returns the cached asset JSON if present; otherwise downloads it and caches it to disk.
suspend fun loadJSONAssetKeyAndMaybeCacheToDisk(accountID: String, venueID: String, assetVersion: String, key: String, venueFiles: LLVenueFiles): String {
    val llAssetLocalPath = fileForAssetKey(accountID, venueID, assetVersion, key, ".json")

    // An existing cache file is read as it is, with no download and no version check beyond the
    // path.
    val resultJSONString = if (llAssetLocalPath.exists()) {
        loadJSONStringFromFile(llAssetLocalPath)
    }
    else {

        withContext(Dispatchers.IO) {
            // The downloaded body is read fully into memory and written to disk before it is
            // returned, so later calls for the same key are served from the cache.
            val fakeResponseBody = llPrivateDI().assetKeyDownloader.downloadAssetKey(venueID, key, venueFiles)

            val assetAsString = inputStreamToString(fakeResponseBody.byteStream())

            val llAssetDestinationFile = fileForAssetKey(venueID, assetVersion, key, ".json")
            writeStringToDisk(llAssetDestinationFile, assetAsString)

            assetAsString
        }
    }
    return resultJSONString
}

// ============================================================================

fun readAssetFromAssetsDirectoryAsBitmapDrawable(context: Context, assetFileNameWithPathInAssetsDirectory: String): BitmapDrawable {
    // use closes the buffered stream once the drawable has been decoded.
    return context.assets.open(assetFileNameWithPathInAssetsDirectory).buffered().use {
        BitmapDrawable(context.resources, it)
    }
}

fun readAssetFromAssetsDirectoryAsString(context: Context, assetFileNameWithPathInAssetsDirectory: String): String {
    // Reads the whole asset as text with the default charset, then closes the reader.
    return context.assets.open(assetFileNameWithPathInAssetsDirectory).bufferedReader().use{
        it.readText()
    }
}
