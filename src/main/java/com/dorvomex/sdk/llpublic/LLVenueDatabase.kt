/*
 * Answers venue questions from the remote venue list and from the on-device asset cache, each in a
 * suspend form and a callback form. The callback forms wrap the suspend ones in runBlocking, so
 * they block the calling thread and hand any Throwable to failureCallback. An availability check
 * looks up the venue's asset version in the venue list, then requires four groups of files for
 * that version to be on disk. Venue details prefer the newest asset version on disk and fall back
 * to the version and files named in the venue list. Venue IDs are lowercased before every lookup.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.VenueListDownloader
import com.dorvomex.sdk.llprivate.assetVersionHasAssetFiles
import com.dorvomex.sdk.llprivate.assetVersionHasLLVenueFiles
import com.dorvomex.sdk.llprivate.assetVersionHasMapFeatureCollectionFiles
import com.dorvomex.sdk.llprivate.checkSpriteSheetOnDisk
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.loadCachedLLVenueFiles
import com.dorvomex.sdk.llprivate.loadNewestAssetVersionOnDisk
import com.dorvomex.sdk.llprivate.loadVenue
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking

class LLVenueDatabase {
    fun getLatestAssetVersion(venueID: String, callback: LLOnGetLatestAssetVersionListener) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            runBlocking {
                // The list comes from a fresh VenueListDownloader here, while getVenueList goes
                // through the retriever from llPrivateDI. A failure in this download is caught by
                // the outer catch.
                val venueList = VenueListDownloader().retrieveVenueList()
                try {
                    // getValue throws for a venue ID missing from the list. The inner catch turns
                    // that into a failureCallback.
                    callback.successCallback(venueList.getValue(venueIDAsLowerCase).assetVersion)
                } catch (e: Throwable) {
                    callback.failureCallback(e)
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    suspend fun getVenueList(): LLVenueList {
        // The suspend form adds no error handling, so retrieval failures propagate to the caller.
        return llPrivateDI().venueListRetriever.retrieveVenueList()
    }

    fun getVenueList(callback: LLOnGetVenueListCallback) {
        try {
            runBlocking {
                try {
                    val venueList = getVenueList()
                    callback.successCallback(venueList)
                } catch (e: Throwable) {
                    callback.failureCallback(e)
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    /**
     * Checks whether the venue's current asset version is available on device (in cache dir).
     *
     * "In cache dir" meaning files are in expected directories and have expected names.
     *
     * It does not mean the files have been fully written to disk with no corruption, etc.
     *
     * The check is specific to the current account ID in LLConfig, so you must
     * set account ID in LLConfig before calling this function.
     */
    suspend fun isVenueAvailableOnDevice(venueID: String): Boolean {
        val venueIDAsLowerCase = venueIDToLowerCase(venueID)
        val venueList = getVenueList()
        // Indexing returns null for an unknown venue. That gives false instead of an exception,
        // unlike getLatestAssetVersion.
        val venueListEntry = venueList[venueIDAsLowerCase]
        return if (venueListEntry != null) {
            isVersionOfVenueAvailableOnDevice(venueIDAsLowerCase, venueListEntry.assetVersion)
        } else {
            false
        }
    }

    /**
     * Checks whether the venue is available on device in cache dir
     * using [isVersionOfVenueAvailableOnDevice]
     */
    fun isVenueAvailableOnDevice(venueID: String, callback: LLIsVenueAvailableOnDeviceCallback) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            getVenueList(object: LLOnGetVenueListCallback {
                override fun successCallback(venueList: LLVenueList) {
                    val venueListEntry = venueList[venueIDAsLowerCase]
                    if (venueListEntry != null) {
                        // The callback form of the version check starts its own runBlocking inside
                        // the one in getVenueList, so the result still arrives on the calling
                        // thread.
                        isVersionOfVenueAvailableOnDevice(venueIDAsLowerCase, venueListEntry.assetVersion, callback)
                    } else {
                        callback.successCallback(false)
                    }
                }

                override fun failureCallback(throwable: Throwable) {
                    callback.failureCallback(throwable)
                }
            })
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    /**
     * The result is true only when all four file groups are present for this exact assetVersion.
     * Other cached versions of the venue are not considered.
     */
    suspend fun isVersionOfVenueAvailableOnDevice(venueID: String, assetVersion: String): Boolean {
        val venueIDAsLowerCase = venueIDToLowerCase(venueID)
        var retVal = false
        // Only the LLVenue file check is scoped by account ID, and requireAccountID is evaluated
        // first. Because && short-circuits, the later disk checks are skipped once one of them
        // fails.
        if (
            assetVersionHasLLVenueFiles(llConfig().requireAccountID(), venueIDAsLowerCase, assetVersion)
            && assetVersionHasAssetFiles(venueIDAsLowerCase, assetVersion)
            && assetVersionHasMapFeatureCollectionFiles(venueIDAsLowerCase, assetVersion)
        ) {
            if (checkSpriteSheetOnDisk(venueIDAsLowerCase, assetVersion)) {
                retVal = true
            }
        }
        return retVal
    }

    fun isVersionOfVenueAvailableOnDevice(venueID: String, assetVersion: String, callback: LLIsVenueAvailableOnDeviceCallback) {
        try {
            runBlocking {
                try {
                    val isVenueAvailableOnDevice = isVersionOfVenueAvailableOnDevice(venueID, assetVersion)
                    callback.successCallback(isVenueAvailableOnDevice)
                } catch (e: Throwable) {
                    callback.failureCallback(e)
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    /**
     * Loads venue details from the newest asset version on disk, or from the
     * venue list if no version is on disk. Blocks the calling thread.
     */
    fun getVenueDetails(venueID: String, callback: LLOnGetVenueDetailsCallback) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            // A null result means no version of this venue is cached for the current account.
            val newestAssetVersionOnDisk = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueIDAsLowerCase)
            if (newestAssetVersionOnDisk == null) {
                getVenueList(object : LLOnGetVenueListCallback {
                    override fun successCallback(venueList: LLVenueList) {
                        // getValue throws for an unknown venue. The throw happens inside
                        // getVenueList's inner try, so it reaches callback through the
                        // failureCallback below.
                        val venueListEntry = venueList.getValue(venueIDAsLowerCase)
                        getVenueDetailsForAssetVersion(venueIDAsLowerCase, venueListEntry.assetVersion, venueListEntry.files, callback) // Loading Detail
                    }

                    override fun failureCallback(throwable: Throwable) {
                        callback.failureCallback(throwable)
                    }
                })
            } else {
                // The file listing is read from the cached copy, so details match the version
                // actually on disk rather than the venue list's current version.
                val venueFilesOnDisk = loadCachedLLVenueFiles(venueIDAsLowerCase, newestAssetVersionOnDisk)
                getVenueDetailsForAssetVersion(venueIDAsLowerCase, newestAssetVersionOnDisk, venueFilesOnDisk, callback) // Loading Detail
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    /**
     * This method has no catch of its own. Exceptions from loadVenue or LLVenue construction
     * surface through the try blocks of getVenueDetails or getVenueList, which call
     * failureCallback.
     */
    private fun getVenueDetailsForAssetVersion(venueID: String, assetVersion: String, venueFiles: LLVenueFiles, callback: LLOnGetVenueDetailsCallback) {
        runBlocking {
            val venue: Venue = loadVenue(venueID, assetVersion, venueFiles)
            callback.successCallback(LLVenue(venue))
        }
    }
}
