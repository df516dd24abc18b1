/*
 * Receives Firebase Cloud Messaging callbacks for the app. Each incoming message is mapped to the
 * app's message type and given to a handler picked from the message and the injected validator. It
 * is saved if needed and processed before the callback returns. Every raw message is then passed
 * to Airship, even when mapping or handler lookup gives nothing. A new token queues a device-sync
 * job and tells Airship.
 */
package com.aa.android.notifications.service

import com.aa.android.aabase.util.DebugLog
import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.notifications.factory.MessageHandlerFactory
import com.aa.android.notifications.messagehandler.BaseMessageHandler
import com.aa.android.notifications.util.service.saveIfNeeded
import com.aa.android.util.JobIntentServiceHelper
import com.aa.android.util.intent.IntentFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

class PushListenerService : FirebaseMessagingService(), CoroutineScope {

    @Inject
    lateinit var atrius: AtriusConnectionValidator

    private var coroutineJob: Job = Job()
    /**
     * The scope combines the IO dispatcher with this service's own job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + coroutineJob

    companion object {
        private const val TAG = "PushListenerService"
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDeletedMessages() {
        DebugLog.d(TAG, "onDeletedMessages()")
        super.onDeletedMessages()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        DebugLog.d(TAG, "onMessageReceived, %s", remoteMessage)
        val context = this
        // runBlocking holds the calling thread until saving and processing finish. The early
        // returns leave only the block, so the Airship call below still runs.
        runBlocking {
            val message = BaseMessageHandler.mapRemoteMessage(remoteMessage) ?: return@runBlocking
            val messageHandler =
                MessageHandlerFactory.getMessageHandler(context, atrius, message)
                    ?: return@runBlocking
            // The message is saved before the handler processes it.
            saveIfNeeded(message)
            messageHandler.processMessage(message)
        }
        AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
    }

    override fun onMessageSent(messageId: String) {
        DebugLog.d(TAG, "onMessageSent: %s", messageId)
        super.onMessageSent(messageId)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is synced by queued background work under the sync-push-device action rather
        // than inside this callback.
        JobIntentServiceHelper.enqueueWork(
          this,
          IntentFactory.fromAction("com.aa.android.action.sync_push_device", null)
        )
        AirshipFirebaseIntegration.processNewToken(applicationContext)
        DebugLog.d(TAG, "onNewToken()")
    }

    override fun onSendError(messageId: String, exception: Exception) {
        DebugLog.d(TAG, "onSendError: $messageId", exception)
        super.onSendError(messageId, exception)
    }
}
