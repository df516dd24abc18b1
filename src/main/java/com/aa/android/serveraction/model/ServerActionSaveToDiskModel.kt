/*
 * Appends a server action key under a repository path through the cache manager when executeNonUi
 * runs, and declares no buttons.
 */
package com.aa.android.serveraction.model

import com.aa.android.serveraction.savetodisk.ServerActionCacheManager
import com.aa.data2.serveraction.repository.ServerActionRepository

class ServerActionSaveToDiskModel(
    val key: String,
    private val actionLevel: Int,
    val path: ServerActionRepository.Path,
    val saveToDiskManager: ServerActionCacheManager
) :
    ServerActionModel {

    override val type: Type
        get() = Type.SAVE_TO_DISK

    override fun executeNonUi() {
        // An empty key is skipped, so no entry is appended for it.
        if (key.isNotEmpty()) {
            saveToDiskManager.appendSavedAction(path, key)
        }
    }

    override val buttons: List<ServerActionButtonModel>
        get() = emptyList()

    override val level: Int
        get() = actionLevel
}
