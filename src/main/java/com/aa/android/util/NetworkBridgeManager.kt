/*
 * Implements NetworkBridgeInterface so the networking layer can reach app-level services:
 * re-login, database persisters and event-bus notices. attemptRelogin reauthenticates
 * synchronously only when auto-login is allowed, then reports the outcome to analytics. Success
 * and failure notices are forwarded unchanged to the shared SpicyEventbusNotifier.
 */
package com.aa.android.util

import com.aa.android.aabase.AALibUtils
import com.aa.android.authentication.BridgeAuthenticationHandler
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.eventbus.SpicyEventbusNotifier
import com.aa.android.network.database.AAInDatabaseObjectPersister
import com.aa.android.network.util.NetworkBridgeInterface
import com.octo.android.robospice.persistence.exception.SpiceException
import com.octo.android.robospice.persistence.ormlite.InDatabaseObjectPersister
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper
import com.octo.android.robospice.request.CachedSpiceRequest

class NetworkBridgeManager(val bridgeAuthenticationHandler: BridgeAuthenticationHandler) : NetworkBridgeInterface {
    /**
     * Fetched on first use, so the notifier instance is not read when the bridge is built.
     */
    private val mEventBusNotifier: SpicyEventbusNotifier by lazy {
        SpicyEventbusNotifier.instance
    }

    /**
     * Returns false without reauthenticating when auto-login is not allowed. Otherwise it blocks
     * the calling thread until reauthentication returns, and only that path logs analytics.
     */
    override fun attemptRelogin(): Boolean {
        return if (bridgeAuthenticationHandler.canAutoLogin()) {
            bridgeAuthenticationHandler.synchronousReauthenticate().also { sendLoginAnalytics(it) }
        } else {
            false
        }
    }

    override fun <DATA> getInDatabaseObjectPersister(helper: RoboSpiceDatabaseHelper, clazz: Class<DATA>): InDatabaseObjectPersister<*, *> {
        return AAInDatabaseObjectPersister<DATA, Any>(AALibUtils.get().application, helper, clazz)
    }

    override fun <T> notifyEventBusFailure(request: CachedSpiceRequest<T>, e: SpiceException) {
        mEventBusNotifier.notifyEventBusFailure(request, e)
    }

    override fun <T> notifyEventBusSuccess(request: CachedSpiceRequest<T>, result: T) {
        mEventBusNotifier.notifyEventBusSuccess(request, result)
    }

    private fun sendLoginAnalytics(isSuccessfulLogin: Boolean) {
        // Posted to MAIN_HANDLER so tracking runs there rather than on the thread that is blocked
        // in attemptRelogin.
        AAExecutors.MAIN_HANDLER.post {
            val type: LogType = if (isSuccessfulLogin) LogType.LOGIN_SUCCESS else LogType.LOGIN_FAIL
            EventUtils.trackEvent(Event.Log(type))
        }
    }

    companion object {
        private val TAG = NetworkBridgeManager::class.java.simpleName
    }
}
