/*
 * Sends push-notification device registration and deregistration requests through a Retrofit-built
 * UserDeviceApi, and times each request as a metrics duration. Both calls build a body from the
 * current session's company id and a context map, start a duration, then end it on success or
 * cancel it on failure. Deregistration retries through CoroutineHelper.callWithRetries and
 * swallows every error except cancellation. Registration goes through callNetworkWithThrow and
 * returns the response.
 */
package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.api.UserDeviceApi
import com.dradalin.chatsdk.api.getAuthBearer
import com.dradalin.chatsdk.api.model.DeregisterDeviceBody
import com.dradalin.chatsdk.api.model.DeregisterDeviceParams
import com.dradalin.chatsdk.api.model.RegisterDeviceBody
import com.dradalin.chatsdk.api.model.RegisterDeviceParams
import com.dradalin.chatsdk.api.model.RegisterDeviceResponse
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.session.ASAPPSession
import com.dradalin.chatsdk.utils.CoroutineHelper
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Singleton
internal class UserDeviceRequestManager @Inject constructor(
    @Named("retrofitV1") retrofit: Retrofit,
    private val userManager: UserManager,
    @Named("sdk") private val metricsManager: MetricsManager
) {
    companion object {
        /**
         * Used only by deregisterDevice; registration is not retried here.
         */
        const val RETRY_COUNT = 2
    }

    private val userDeviceApi: UserDeviceApi = retrofit.create(UserDeviceApi::class.java)

    suspend fun deregisterDevice(
        session: ASAPPSession,
        context: Map<String, Any?>,
        deviceId: String
    ) {
        val body = DeregisterDeviceBody(
            company_id = getCompanyId(),
            params = DeregisterDeviceParams(
                context = context,
                push_notification_id = deviceId,
            )
        )
        // The bearer token comes from the session passed in, while the company id comes from
        // userManager.currentSession, so the two can belong to different sessions.
        val bearerToken = getAuthBearer(session.sessionToken)
        metricsManager.startDuration(DurationEvent.PUSH_DEREGISTER, true)

        try {
            CoroutineHelper.callWithRetries(RETRY_COUNT) {
                userDeviceApi.deregisterDevice(
                    body = body,
                    authBearer = bearerToken,
                )

                // This sits inside the retried block, so the duration ends only after an API call
                // returns without throwing.
                metricsManager.endDuration(DurationEvent.PUSH_DEREGISTER)
            }

        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working; any other failure only cancels the
            // duration, and the caller never sees it.
            if (e is CancellationException) {
                throw e
            }

            metricsManager.cancelDuration(DurationEvent.PUSH_DEREGISTER)
        }
    }

    suspend fun registerDevice(token: String): RegisterDeviceResponse {
        // The context may be null and is passed into the params unchanged.
        val context: MutableMap<String, Any?>? = userManager.createContext(false)
        val body = RegisterDeviceBody(
            company_id = getCompanyId(),
            params = RegisterDeviceParams(
                context = context,
                push_notification_id = token,
            )
        )

        metricsManager.startDuration(DurationEvent.PUSH_REGISTER, true)

        // The duration is ended inside network after the response arrives, and cancelled in
        // onFailure.
        return CoroutineHelper.callNetworkWithThrow(
            network = {
                val registerResponse = userDeviceApi.registerDevice(body)
                metricsManager.endDuration(DurationEvent.PUSH_REGISTER)
                registerResponse
            }, onFailure = { _ ->
                metricsManager.cancelDuration(DurationEvent.PUSH_REGISTER)
            }
        )
    }

    private fun getCompanyId(): Long {
        // With no current session the body carries company id 0 instead of failing.
        return userManager.currentSession?.companyId ?: 0
    }
}
