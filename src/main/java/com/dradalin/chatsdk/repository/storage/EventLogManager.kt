/*
 * Clears the event log's cached events whenever the shared config flow or the user flow emits. Two
 * collectors start on the injected scope as soon as the singleton is built.
 */
package com.dradalin.chatsdk.repository.storage

import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.utils.launchOrErr
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
internal class EventLogManager @Inject constructor(
    configStateFlow: MutableStateFlow<ASAPPConfig>,
    coroutineScope: CoroutineScope,
    private val eventLog: EventLog,
    userManager: UserManager
) {
    companion object {
        private const val TAG = "EventLogManager"
    }

    init {
        coroutineScope.launchOrErr(TAG, "configStateFlow") {
            // A StateFlow hands its current value to each new collector, so the cache is also
            // cleared once right after construction.
            configStateFlow.collect {
                eventLog.clearCachedEvents()
            }
        }

        coroutineScope.launchOrErr(TAG, "userStateFlow") {
            userManager.userSharedFlow.collect {
                eventLog.clearCachedEvents()
            }
        }
    }
}
