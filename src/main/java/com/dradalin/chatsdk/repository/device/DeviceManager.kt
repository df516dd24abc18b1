/*
 * Keeps the current user's push notification device registration in step with token changes,
 * session changes and auth status updates. A new token waits in registeredNotificationRecipient
 * until triggerRegisterDeviceToken takes it. That method waits for authentication, registers the
 * token and saves the returned device under the storage key "chat.device". The init block starts
 * two collectors: session emissions retry a pending registration, and an anonymous-token error
 * rebuilds one. The pending recipient and the stored device are the state these paths share, and
 * deregisterDevice removes the stored device from the backend using a fresh or backed-up session.
 */
package com.dradalin.chatsdk.repository.device

import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.auth.AuthError
import com.dradalin.chatsdk.repository.auth.AuthManager
import com.dradalin.chatsdk.repository.auth.AuthStatusUpdate
import com.dradalin.chatsdk.repository.storage.Storage
import com.dradalin.chatsdk.requestmanager.AuthRequestManager
import com.dradalin.chatsdk.requestmanager.UserDeviceRequestManager
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.utils.runBlockingOrErr
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Singleton
internal class DeviceManager @Inject constructor(
    private val userDeviceRequestManager: UserDeviceRequestManager,
    private val authManager: AuthManager,
    private val userManager: UserManager,
    private val storage: Storage,
    private val coroutineScope: CoroutineScope,
    private val authRequestManager: AuthRequestManager,
    private val chatRepository: ChatRepository,
    @Named("sdk") private val metricsManager: MetricsManager,
) {
    /**
     * Registration waiting to be sent. Token updates or anonymous renewal set it, and
     * triggerRegisterDeviceToken or clearDevice clear it.
     */
    @VisibleForTesting
    var registeredNotificationRecipient: NotificationRecipient? = null
    /**
     * Read from storage on every access rather than cached, so it reflects the last value written
     * to "chat.device".
     */
    private val storedDevice: ASAPPDevice?
        get() = storage.getObject("chat.device")

    /**
     * Both collectors run in coroutineScope for as long as it lives, each launched through
     * launchOrErr with this tag and its own label.
     */
    init {
        coroutineScope.launchOrErr(TAG, "userStateFlow") {
            userManager.sessionSharedFlow.collect(SessionCollector(this@DeviceManager))
        }

        coroutineScope.launchOrErr(TAG, "authManager") {
            authManager.sharedFlow.collect(AuthStatusCollector(this@DeviceManager))
        }
    }

    suspend fun updateDevicePushToken(newToken: String) {
        val device = storedDevice
        // A token is ignored only if both the token and the recipient id match the stored device.
        // For example, the same token after a login changes the id from "anonymous" still
        // re-registers.
        val unchanged = newToken == device?.deviceToken && getRecipientIdentifier() == device?.userId
        if (!unchanged && newToken.isNotBlank()) {
            // The old device is dropped before re-registering, so a failed registration leaves no
            // outdated entry behind.
            storage.setObject("chat.device", null)
            registeredNotificationRecipient = NotificationRecipient(
                deviceToken = newToken,
                userId = getRecipientIdentifier(),
            )
            ASAPPLog.d(TAG, "(updateDevicePushToken) Triggered registration and removed old device")

            // For an anonymous user while chat is not connected, only a wait metric is counted.
            // The pending recipient stays set for a later session update to register.
            if (!chatRepository.isConnected && userManager.isAnonymous) {
                metricsManager.count(CountEvent.CHAT_SET_PUSH_TOKEN_WAIT)
            } else {
                // Register right away unless an anonymous user is still waiting for chat to connect
                triggerRegisterDeviceToken()
            }
        } else {
            ASAPPLog.d(TAG, "(updateDevicePushToken) No changes, doing nothing.")
        }
    }

    private suspend fun triggerRegisterDeviceToken() {
        // The pending recipient is cleared before the delay and network calls, so a later call
        // finds nothing pending unless a new token is set. If any later step fails, the recipient
        // is not restored.
        val recipient = registeredNotificationRecipient?.copy() ?: return

        registeredNotificationRecipient = null
        ASAPPLog.d(TAG, "(triggerRegisterDeviceToken) triggering register call...")

        // Short pause before waiting for authentication and registering
        delay(1000)
        // Can fail. Log it if it does.
        try {
            authManager.waitForAuthenticate()
        } catch (t: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates; any other auth
            // failure just abandons this attempt.
            if (t is CancellationException) throw t
            ASAPPLog.w(TAG, "(triggerRegisterDeviceToken) Error in triggerRegisterDeviceToken", t)
            return
        }
        val response = userDeviceRequestManager.registerDevice(
            recipient.deviceToken
        )
        val responseDevice = response.device
        val deviceId = responseDevice?.deviceId
        // Both the device and its id must be present; otherwise nothing is stored and the
        // exception propagates to the caller.
        if (responseDevice != null && deviceId != null) {
            val device = ASAPPDevice(
                userId = recipient.userId,
                deviceToken = recipient.deviceToken,
                asappDeviceId = deviceId,
            )
            storage.setObject("chat.device", device)
            ASAPPLog.d(TAG, "(triggerRegisterDeviceToken) Saved $device")
        } else {
            throw IllegalStateException("Invalid response from device register")
        }
    }

    @VisibleForTesting
    suspend fun onSessionUpdated() {
        // Provisional users are skipped, and the pending recipient stays until a later
        // non-provisional session emission.
        val isProvisional = userManager.isProvisionalUser()
        ASAPPLog.d(TAG, "(onSessionUpdated) isProvisional=$isProvisional")
        if (!isProvisional) {
            triggerRegisterDeviceToken()
        }
    }

    fun clearDevice() {
        ASAPPLog.d(TAG, "(clearDevice)")
        registeredNotificationRecipient = null
        storage.setObject("chat.device", null)
    }

    fun deregisterDevice() {
        ASAPPLog.d(TAG, "(deregisterDevice) De-registering device ")
        val user = userManager.user
        // Session and device are copied before the asynchronous launch so that the backup and the
        // id used later come from this moment.
        val sessionBackup = userManager.currentSession?.copy()
        val device = storedDevice?.copy()
        // Only deregisters a device saved for the current recipient id; a device stored under
        // another id is left alone.
        if (device != null && device.userId == getRecipientIdentifier()) {
            // Blocks the calling thread while building the auth body; the !! throws if the block
            // yields null.
            val body = runBlockingOrErr(coroutineScope.coroutineContext, TAG, "deregisterDevice") {
                authRequestManager.createAuthRequestBody(user, isValidationRequest = false)
            }!!
            val context = body.context.orEmpty()
            coroutineScope.launchOrErr(TAG, "deregisterDevice") {
                val session = try {
                    // Try to obtain a fresh session first, falling back to the backup session if that fails.
                    authManager.requestSessionForUser(body, sessionBackup)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    ASAPPLog.w(TAG, "(deregisterDevice) Could not refresh auth, trying with backup session...")
                    // With no backup session, the launch logs a warning and ends without sending a
                    // request or touching storage.
                    sessionBackup
                        ?: return@launchOrErr run {
                            ASAPPLog.w(TAG, "(deregisterDevice) Can't de-register: no valid session for $user")
                        }
                }

                userDeviceRequestManager.deregisterDevice(session, context, device.asappDeviceId)
                // The stored device is cleared only after the deregister request returns without
                // throwing.
                storage.setObject("chat.device", null)
                ASAPPLog.d(TAG, "(deregisterDevice) De-registering successful (device=${device.asappDeviceId})")
            }
        } else {
            ASAPPLog.w(TAG, "(deregisterDevice) Nothing to deregister")
        }
    }

    @VisibleForTesting
    fun onAuthStatusUpdated(update: AuthStatusUpdate) {
        // Acts only when a stored device has a token. On ANONYMOUS_TOKEN_NOT_FOUND_ERROR it clears
        // the device and, for anonymous users, queues the same token under the current id for the
        // next registration.
        storedDevice
            ?.takeIf { it.deviceToken != null }
            ?.also {
                if (update.error == AuthError.ANONYMOUS_TOKEN_NOT_FOUND_ERROR) {
                    ASAPPLog.d(TAG, "(onAuthStatusUpdated) Anonymous user being renewed, will re-register device")
                    clearDevice()
                    if (userManager.isAnonymous) {
                        registeredNotificationRecipient = NotificationRecipient(
                            deviceToken = it.deviceToken!!,
                            userId = getRecipientIdentifier(),
                        )
                    }
                }
            }
    }

    /**
     * Every user without an identifier shares the id "anonymous", which the token and deregister
     * checks compare against.
     */
    private fun getRecipientIdentifier() = userManager.user.identifier ?: "anonymous"

    companion object {
        private const val TAG = "DeviceManager"
    }
}
