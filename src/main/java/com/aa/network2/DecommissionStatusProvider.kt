package com.aa.network2

import kotlinx.coroutines.flow.Flow

/**
 * Tells whether a decommission message for this app version is stored; while one is, requests
 * are answered from the HTTP cache only.
 */
interface DecommissionStatusProvider {
    fun isDecommissionDataStored(): Flow<Boolean>
}
