package com.dradalin.chatsdk.repository

import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPUser
import com.dradalin.chatsdk.repository.session.ASAPPSession
import com.dradalin.chatsdk.repository.storage.Storage
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.DispatcherProvider
import com.dradalin.chatsdk.utils.emitOrWarn
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The current chat user (set by the partner app) and the backend session obtained for them. The
 * session is kept in storage, so it survives app restarts; changing the company app in the config
 * makes it useless, so it is dropped then.
 */
class UserManager(
    private val configStateFlow: MutableStateFlow<ASAPPConfig>,
    private val storage: Storage,
    @Suppress("unused") private val dispatcherProvider: DispatcherProvider,
    initialUser: ASAPPUser,
) {
    private val userFlow: MutableSharedFlow<ASAPPUser> = CoroutineHelper.createMutableSharedFlow()
    private val sessionFlow: MutableSharedFlow<ASAPPSession?> = CoroutineHelper.createMutableSharedFlow()

    /** Emits each user that replaces the previous one. */
    val userSharedFlow: SharedFlow<ASAPPUser> get() = userFlow

    /** Emits each new session, and null when the session is cleared. */
    val sessionSharedFlow: SharedFlow<ASAPPSession?> get() = sessionFlow

    @Volatile
    var user: ASAPPUser = initialUser
        set(value) {
            ASAPPLog.d(TAG, "(setUser) $value")
            field = value
            userFlow.emitOrWarn(value, TAG)
        }

    val isAnonymous: Boolean get() = user.isAnonymous

    /**
     * The stored session, if it was made for the current company app.
     */
    val currentSession: ASAPPSession?
        get() {
            val appId = storage.getString(KEY_SESSION_APP_ID)
            if (appId != null && appId != configStateFlow.value.appId) return null
            return storage.getObject<ASAPPSession>(KEY_SESSION)
        }

    val hasSession: Boolean get() = currentSession?.isValid() == true

    /**
     * When the current session was obtained; the epoch when there is none.
     */
    val sessionAuthTime: Date
        get() = Date(storage.getString(KEY_SESSION_TIME)?.toLongOrNull() ?: 0L)

    /**
     * A provisional session belongs to a user not yet confirmed by the partner; no session counts
     * as provisional too.
     */
    fun isProvisionalUser(): Boolean = currentSession?.isProvisional ?: true

    @Synchronized
    fun saveAndPublishNewSession(session: ASAPPSession) {
        storage.setObject(KEY_SESSION, session)
        storage.setString(KEY_SESSION_APP_ID, configStateFlow.value.appId)
        storage.setString(KEY_SESSION_TIME, System.currentTimeMillis().toString())
        sessionFlow.emitOrWarn(session, TAG)
    }

    @Synchronized
    fun clearSession() {
        storage.setObject(KEY_SESSION, null)
        storage.setString(KEY_SESSION_APP_ID, null)
        storage.setString(KEY_SESSION_TIME, null)
        sessionFlow.emitOrWarn(null, TAG)
    }

    /**
     * The "context" sent with requests: what the partner app provides for the user. The context
     * is refreshed from the partner (and the device reported active) only when
     * [createDeviceActiveContext] is true.
     */
    fun createContext(createDeviceActiveContext: Boolean): MutableMap<String, Any?>? {
        val context: MutableMap<String, Any?> =
            user.getContext(refreshContext = createDeviceActiveContext)?.toMutableMap() ?: mutableMapOf()
        if (createDeviceActiveContext) {
            context[KEY_DEVICE_ACTIVE] = true
        }
        return context
    }

    private companion object {
        const val TAG = "UserManager"
        const val KEY_SESSION = "chat.session"
        const val KEY_SESSION_APP_ID = "chat.session.app_id"
        const val KEY_SESSION_TIME = "chat.session.time"
        const val KEY_DEVICE_ACTIVE = "IsDeviceActive"
    }
}
