package com.aa.android.serveraction.savetodisk

import com.aa.data2.serveraction.repository.ServerActionRepository

/** Keeps, per server action path, the keys that save-to-disk actions have stored. */
interface ServerActionCacheManager {
    fun appendSavedAction(path: ServerActionRepository.Path, item: String)
    fun getSavedActions(path: ServerActionRepository.Path): Set<String>
}
