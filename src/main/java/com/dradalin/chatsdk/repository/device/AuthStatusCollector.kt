/*
 * Forwards each auth status update collected from a flow to DeviceManager.onAuthStatusUpdated, one
 * call per value.
 */
package com.dradalin.chatsdk.repository.device

import com.dradalin.chatsdk.repository.auth.AuthStatusUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStatusCollector(private val manager: DeviceManager) : FlowCollector<AuthStatusUpdate> {
    override suspend fun emit(value: AuthStatusUpdate) {
        manager.onAuthStatusUpdated(value)
    }
}
