/*
 * Builds auth request bodies from the current user and config, and calls AuthApi. authenticate
 * starts the AUTH_REQUEST duration, builds a body from UserManager's user and passes the stored
 * session, so its token goes out as the bearer. Every auth response becomes a
 * ResponseStatusWithResult holding the body, HTTP code and parsed v2 error. Nothing here stores
 * the returned session. requestWebSocket needs a stored session and throws without one.
 */
package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.ASAPPUser
import com.dradalin.chatsdk.api.AuthApi
import com.dradalin.chatsdk.api.getAuthBearer
import com.dradalin.chatsdk.api.model.AuthRequestBody
import com.dradalin.chatsdk.api.model.WebSocketResponse
import com.dradalin.chatsdk.lib.rx.ResponseStatusWithResult
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.http.ASAPPApiV2Error
import com.dradalin.chatsdk.repository.session.ASAPPSession
import com.dradalin.chatsdk.repository.session.NoSessionException
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create

/**
 * The auth requests: a session for the current user (new, or renewing the stored one) and the
 * URL of the chat socket for that session.
 */
@Singleton
internal class AuthRequestManager @Inject constructor(
    @Named("retrofitV2") retrofit: Retrofit,
    private val configStateFlow: MutableStateFlow<ASAPPConfig>,
    @Named("sdk") private val metricsManager: MetricsManager,
    private val gson: Gson,
    private val userManager: UserManager,
) {
    private val authApi: AuthApi = retrofit.create()

    /**
     * The body identifying [user] (anonymous users send no identifier).
     */
    fun createAuthRequestBody(user: ASAPPUser, isValidationRequest: Boolean, refreshContext: Boolean = false) =
        AuthRequestBody(
            companyMarker = configStateFlow.value.appId,
            customerIdentifier = user.identifier?.takeIf { !user.isAnonymous },
            identifierType = if (user.isAnonymous) null else IDENTIFIER_TYPE,
            context = user.getContext(refreshContext),
            isValidationRequest = isValidationRequest,
        )

    /**
     * A session for the current user, renewing the stored one when there is one.
     */
    suspend fun authenticate(refreshContext: Boolean): ResponseStatusWithResult<ASAPPSession> {
        metricsManager.startDuration(DurationEvent.AUTH_REQUEST, true)
        val body = createAuthRequestBody(userManager.user, isValidationRequest = false, refreshContext = refreshContext)
        // currentSession is null when the stored session was made for another app id, so no bearer
        // is sent then.
        return authenticateWithUserAndSession(body, userManager.currentSession, false)
    }

    suspend fun authenticateWithUserAndSession(
        body: AuthRequestBody,
        session: ASAPPSession?,
        isValidation: Boolean,
    ): ResponseStatusWithResult<ASAPPSession> {
        // The bearer is null when there is no session.
        val bearer = session?.sessionToken?.let { getAuthBearer(it) }
        val response = authApi.authenticate(body, if (isValidation || bearer != null) bearer else null)
        return response.toStatusWithResult()
    }

    suspend fun requestWebSocket(): WebSocketResponse {
        // Throws NoSessionException when no session is stored for the current app id.
        val session = userManager.currentSession ?: throw NoSessionException
        return authApi.requestWebSocket(getAuthBearer(session.sessionToken))
    }

    private fun <T> Response<T>.toStatusWithResult(): ResponseStatusWithResult<T> {
        // An error body is read only for unsuccessful responses. An empty or unparseable body
        // gives a null error instead of an exception.
        val error = if (isSuccessful) null else try {
            errorBody()?.string()?.let { gson.fromJson(it, ASAPPApiV2Error::class.java) }
        } catch (e: Exception) {
            null
        }
        // For example, a 401 with body {"message":"invalid_auth"} gives a null result, status 401
        // and an error whose message is "invalid_auth".
        return ResponseStatusWithResult(result = body(), status = code(), error = error)
    }

    private companion object {
        /**
         * Sent as identifierType only for users who are not anonymous.
         */
        const val IDENTIFIER_TYPE = "customer"
    }
}
