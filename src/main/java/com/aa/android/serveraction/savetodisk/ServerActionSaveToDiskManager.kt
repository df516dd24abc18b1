/*
 * Keeps a set of saved server-action strings for each repository path in the application-scoped
 * cache. appendSavedAction reads the current set through getSavedActions, adds one item and writes
 * the whole set back with putForever. The cache key is built by getKey.
 */
package com.aa.android.serveraction.savetodisk

import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.data2.serveraction.repository.ServerActionRepository

import javax.inject.Inject

class ServerActionSaveToDiskManager @Inject constructor(val cacheProvider: CacheProvider) :
    ServerActionCacheManager {

    override fun appendSavedAction(path: ServerActionRepository.Path, item: String) {
        val updated = getSavedActions(path).toMutableSet()
        // Adding an item that is already saved leaves the set unchanged.
        updated.add(item)
        cacheProvider.putForever(getKey(path), updated, ApplicationScope)
    }

    override fun getSavedActions(path: ServerActionRepository.Path): Set<String> {
        val response = cacheProvider.get(getKey(path), ApplicationScope, Set::class.java)
        // An unsuccessful lookup or an empty cached set both yield emptySet(). The cast does not
        // check the element type.
        return if (response is CacheResponse.Success && response.value.isNotEmpty()) {
            response.value as Set<String>
        } else {
            emptySet()
        }
    }

    /**
     * For example, a path whose string form is X gives the key savedServerActions_X.
     */
    fun getKey(path: ServerActionRepository.Path): String {
        return "${BASE_KEY}_${path.convertToString()}"
    }

    companion object {
        private const val BASE_KEY = "savedServerActions"
    }
}
