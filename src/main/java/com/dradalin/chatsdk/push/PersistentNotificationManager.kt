/*
 * Shows, refreshes and removes one ongoing status notification for a live or queued conversation
 * while the app is in the background. The init block subscribes to app visibility changes and auth
 * events. Going to the background hands work to PersistentNotificationService, which is expected
 * to call startPoll. startPoll repeatedly fetches the conversation state and redraws the
 * notification until it is stopped, the app becomes visible, the state no longer qualifies or
 * polls keep failing. The fields isPollingActive, latestConversationState and failedAttemptsCount
 * carry the loop's state between those calls.
 */
package com.dradalin.chatsdk.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.activities.ASAPPChatActivity
import com.dradalin.chatsdk.churros.exhaustive
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.push.service.PersistentNotificationService
import com.dradalin.chatsdk.repository.AuthProxy
import com.dradalin.chatsdk.repository.event.AnonymousAuthTokenNotFoundErrorEvent
import com.dradalin.chatsdk.repository.event.AuthManagerManagerEvent
import com.dradalin.chatsdk.repository.event.AuthTokenExpiredErrorEvent
import com.dradalin.chatsdk.repository.event.IdentifiedAuthTokenNotFoundErrorEvent
import com.dradalin.chatsdk.repository.event.LoginRequiredEvent
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker.VisibilityState
import com.dradalin.chatsdk.utils.launchOrErr
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
internal class PersistentNotificationManager @Inject constructor(
    private val log: Log,
    private val settingsManager: SettingsManager,
    private val conversationRequestManager: ConversationRequestManager,
    private val activityLifecycleTracker: ActivityLifecycleTracker,
    private val authProxy: AuthProxy,
    private val conversationStateFlow: MutableStateFlow<ConversationState>,
    private val context: Context,
    coroutineScope: CoroutineScope
) {

    /**
     * Loop flag checked before each poll; stopPolling clears it, but a pending delay is not
     * interrupted, so the loop ends only at its next check.
     */
    @VisibleForTesting
    var isPollingActive = false
    /**
     * Last known state, refreshed by each successful poll; it drives both the loop condition and
     * the final dismiss decision.
     */
    @VisibleForTesting
    var latestConversationState: ConversationState = UIState.default.conversationState
    /**
     * Consecutive failed polls; any successful poll resets it to zero.
     */
    @VisibleForTesting
    var failedAttemptsCount = 0

    init {
        log.tag = TAG
        // Each visibility change is forwarded to onAppVisibilityStateChanged for as long as the
        // scope lives.
        coroutineScope.launchOrErr(TAG, "activityLifecycleTracker.sharedFlow") {
            activityLifecycleTracker.sharedFlow.collect { visibilityStatus ->
                onAppVisibilityStateChanged(visibilityStatus)
            }
        }
        // Any of the listed auth failure events ends polling and removes the notification.
        coroutineScope.launchOrErr(TAG, "authProxy.mutableSharedFlow") {
            authProxy.mutableSharedFlow.collect { event ->
                onAuthProxyEventReceived(event)
            }
        }
    }

    private fun createNotificationChannel(context: Context, id: String) {
        val name = context.getString(R.string.asapp_persistent_notification_channel_name)
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT).apply {
            // Importance is lowered to LOW on the channel object before it is registered, so the
            // DEFAULT value passed to the constructor is never the one registered.
            importance = NotificationManager.IMPORTANCE_LOW
        }.also {
            NotificationManagerCompat.from(context).createNotificationChannel(it)
        }
        log.d("(createNotificationChannel) id=$id name=$name")
    }

    @VisibleForTesting
    fun onAppVisibilityStateChanged(visibilityState: VisibilityState) {
        val isVisible = visibilityState == VisibilityState.VISIBLE
        // Work is queued only when the app is hidden, the setting is on and the current state
        // qualifies. Becoming visible only clears the polling flag and does not dismiss the
        // notification.
        if (!isVisible && isPersistentNotificationEnabled() && conversationStateFlow.value.canDisplayPersistentNotification) {
            PersistentNotificationService.enqueueWork(context)
        } else if (isVisible) {
            stopPolling()
        }
    }

    @VisibleForTesting
    fun onAuthProxyEventReceived(event: AuthManagerManagerEvent) {
        // exhaustive() turns a missing event type into a compile error, so any new subtype must be
        // handled here.
        return when (event) {
            AuthTokenExpiredErrorEvent,
            AnonymousAuthTokenNotFoundErrorEvent,
            IdentifiedAuthTokenNotFoundErrorEvent,
            LoginRequiredEvent -> {
                stopPolling()
                dismissPersistentNotification(context)
            }
        }.exhaustive()
    }

    suspend fun startPoll() {
        if (!isPersistentNotificationEnabled()) {
            log.d("(startPoll) isPersistentPushNotificationEnabled=false")
            return
        }
        // The loop starts from the current shared state and a zero failure count, so a previous
        // run's failures do not carry over.
        latestConversationState = conversationStateFlow.value
        failedAttemptsCount = 0
        log.d("conversationState=$latestConversationState visible=${activityLifecycleTracker.isVisible()}")
        isPollingActive = true
        while (isActiveAndConditionsAreMet()) {
            pollConversationState()
            // The interval is read again on every iteration, so a settings change takes effect at
            // the next delay.
            delay(settingsManager.sdkSettings.persistentNotificationPollInterval.apply {
                log.d("delay until next poll $this ms")
            })
        }
        isPollingActive = false
        // The notification is left in place when the loop ended only because of stopPolling or
        // visibility. For example, after three failed polls the count equals MAX_RETRIES, and the
        // notification is dismissed.
        if (!latestConversationState.canDisplayPersistentNotification
            || failedAttemptsCount >= MAX_RETRIES
        ) {
            dismissPersistentNotification(context)
        }
    }

    fun stopPolling() {
        log.d("(stopPolling) conversationState=$latestConversationState")
        isPollingActive = false
    }

    private suspend fun pollConversationState() {
        runCatching {
            // A response with a null state keeps the previous state instead of clearing it.
            latestConversationState = conversationRequestManager
                .getConversationState().conversationState
                ?: latestConversationState
            log.d("(pollConversationState) conversationState=$latestConversationState")
            updatePersistentNotification(latestConversationState)
            // Reset failed attempts count as the polling succeeded
            failedAttemptsCount = 0
        }.onFailure { throwable ->
            if (throwable is CancellationException) {
                throw throwable
            }
            // AssertionError is also rethrown rather than counted as a failure.
            if (throwable is AssertionError) {
                throw throwable
            }
            // With MAX_RETRIES at 3, the third consecutive failure makes
            // isActiveAndConditionsAreMet return false and ends the loop.
            failedAttemptsCount++
            log.w("(pollConversationState) failed! failedAttemptsCount=$failedAttemptsCount exception: $throwable")
        }
    }

    /**
     * Polling continues only while all four conditions hold.
     */
    private fun isActiveAndConditionsAreMet() =
        isPollingActive
            && !activityLifecycleTracker.isVisible()
            && latestConversationState.canDisplayPersistentNotification
            && failedAttemptsCount < MAX_RETRIES

    fun updatePersistentNotification(conversationState: ConversationState) {
        log.d("(updateLiveChatNotification) conversationState=$conversationState")
        // An update that no longer qualifies removes the notification instead of redrawing it.
        if (!isPersistentNotificationEnabled() || !conversationState.canDisplayPersistentNotification) {
            dismissPersistentNotification(context)
            return
        }

        val channelId = context.getString(R.string.asapp_persistent_notification_channel_id)
        createNotificationChannel(context, channelId)
        val intent = ASAPPChatActivity.newIntent(context, fromPersistentNotification = true)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            PERSISTENT_NOTIFICATION_ID,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // IN_QUEUE gets its own text; every other qualifying state shows the live text.
        val textId = if (conversationState == ConversationState.IN_QUEUE) {
            R.string.asapp_persistent_notification_in_queue_text
        } else {
            R.string.asapp_persistent_notification_live_text
        }
        val notification = NotificationCompat
            .Builder(context, channelId)
            .setContentIntent(pendingIntent)
            .setContentTitle(context.getString(R.string.asapp_persistent_notification_title))
            .setContentText(context.getString(textId))
            .setSmallIcon(R.drawable.asapp_ic_contact_support)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setShowWhen(false)
            .build()

        NotificationManagerCompat
            .from(context)
            .notify(PERSISTENT_NOTIFICATION_ID, notification)
    }

    private fun isPersistentNotificationEnabled(): Boolean =
        settingsManager.sdkSettings.isPersistentNotificationEnabled

    companion object {
        private const val TAG = "PersistentNotificationManager"
        private const val MAX_RETRIES = 3
        /**
         * The same id is used for notify, cancel and the PendingIntent request code, so each
         * update replaces the one notification.
         */
        private const val PERSISTENT_NOTIFICATION_ID = 43484154

        /**
         * Lives in the companion so the notification can be cleared without an instance, given
         * only a Context.
         */
        fun dismissPersistentNotification(context: Context) {
            NotificationManagerCompat.from(context).cancel(PERSISTENT_NOTIFICATION_ID)
        }
    }
}
