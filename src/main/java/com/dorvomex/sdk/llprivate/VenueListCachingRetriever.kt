package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Downloads the venue list once per process and caches it to disk. When the download fails, the
 * list cached on disk by an earlier run is used; with neither, the download failure is thrown.
 */
internal class VenueListCachingRetriever : VenueListRetriever {

    private val mutex = Mutex()
    private var venueList: LLVenueList? = null

    override suspend fun retrieveVenueList(): LLVenueList = mutex.withLock {
        venueList ?: run {
            val retrieved = try {
                VenueListDownloader().retrieveVenueList().also { cacheVenueListToDisk(it) }
            } catch (throwable: Throwable) {
                val cachedFile = fileForVenueList()
                if (!cachedFile.exists()) {
                    throw throwable
                }
                llLogWarning(throwable)
                venueListJSONtoObj(loadJSONStringFromFile(cachedFile))
            }
            venueList = retrieved
            retrieved
        }
    }
}
