/*
 * Calls DeviceManager.onSessionUpdated for every session emission, ignoring the emitted value,
 * even when it is null.
 */
package com.dradalin.chatsdk.repository.device

import com.dradalin.chatsdk.repository.session.ASAPPSession
import kotlinx.coroutines.flow.FlowCollector

internal class SessionCollector(private val manager: DeviceManager) : FlowCollector<ASAPPSession?> {
    override suspend fun emit(value: ASAPPSession?) {
        manager.onSessionUpdated()
    }
}
