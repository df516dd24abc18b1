/*
 * Base for push message handlers. processMessage stores the message, builds its main intent, posts
 * a system notification unless the message came from a bundle, and then saves it to the push
 * message database if the subclass asks. Subclasses supply the message type and whether to save,
 * and canHandleType matches on that type. The notification tag and id are derived from message
 * content. A companion counter hands out ids that tie a posted deep link to its stored row.
 * processMessage must run before builder, getMessage or the tag methods, since pushMessage is
 * lateinit.
 */
package com.aa.android.notifications.messagehandler

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.aa.android.aabase.util.DebugLog
import com.aa.android.database.PushMessageDatabase
import com.aa.android.database.entity.PushMessageEntity
import com.aa.android.model.database.PushRegistration
import com.aa.android.model.reservation.BoardingPass
import com.aa.android.notifications.FCMHelper
import com.aa.android.notifications.Icon
import com.aa.android.notifications.Priority
import com.aa.android.notifications.R
import com.aa.android.notifications.TaskOnFailureListenerTokenRetrieval
import com.aa.android.notifications.factory.MessageIntentFactory
import com.aa.android.notifications.mapper.PushMapper
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage
import com.aa.android.push.BaseNotification
import com.aa.android.util.AAExecutors
import com.aa.android.util.BusinessUtils
import com.aa.android.util.NotificationUtils
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.joda.time.DateTime

abstract class BaseMessageHandler protected constructor(context: Context) : BaseNotification(context),
        MessageHandler {
    /**
     * Set by initializeIntent. When it is null, the notification has no content intent and the
     * saved row gets messageSent false.
     */
    private var mainIntent: Intent? = null

    /**
     * Assigned first thing in processMessage; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var pushMessage: PushMessage

    override fun getMainIntent(): Intent? {
        return mainIntent
    }

    override fun getMessage(): PushMessage {
        return pushMessage
    }

    /**
     * No secondary intent by default. A subclass that returns one gets a "get directions" action
     * added in builder.
     */
    override fun getSecondaryIntent(): Intent? {
        return null
    }

    /**
     * The intent is built first because sending and saving both read it. Sending runs before
     * saving so that the push id query parameter, added while building the pending intent, is
     * already in the intent that saveMessage reads.
     */
    override suspend fun processMessage(message: PushMessage) {
        pushMessage = message
        initializeIntent()
        sendMessageIfNeeded()
        saveMessageIfNeeded()
    }

    /**
     * Returns at once; the work runs on the network executor. A null flight number does nothing.
     * The first failing refresh is logged and ends the loop for the remaining passes.
     */
    protected fun refreshBoardingPasses(flightNumber: String?) {
        AAExecutors.NETWORK_EXECUTOR.execute {
            try {
                if (flightNumber != null) {
                    for (boardingPass in BoardingPass.queryWithFlightNumber(flightNumber)) {
                        BusinessUtils.get().businessBridge.refreshBoardingPass(boardingPass)
                    }
                }
            } catch (e: Exception) {
                DebugLog.e(
                    TAG,
                    "Failed to refresh boarding pass from network",
                    e
                )
            }
        }
    }

    /**
     * Only ACTION_VIEW deep links of messages that are saved get the push id query parameter. Any
     * other intent is left untouched.
     */
    private fun addIdentifierToIntentAsNeeded() {
        if (Intent.ACTION_VIEW != getMainIntent()?.action || !shouldSaveMessage()) {
            return
        }

        // Tag the deep link with an id of its own, which saveMessage stores the message under; an
        // id given to a message not yet stored is not given again.
        val identifier = synchronized(Companion) {
            // Example: if the DAO's lastId is 41 and lastIdentifier is 45, the deep link gets 46.
            // The lock keeps two handlers from drawing the same id.
            lastIdentifier = maxOf(PushMessageDatabase.get().pushMessageDao().lastId, lastIdentifier) + 1
            lastIdentifier
        }
        // If the intent has no data URI, the builder is null and the data stays null.
        val builder = getMainIntent()?.data?.buildUpon()
        getMainIntent()?.let { intent ->
            intent.data = builder?.appendQueryParameter(
                    context.getString(R.string.query_parameter_push_id),
                    identifier.toString()
            )?.build()
        }
    }

    private fun buildPendingIntent(intent: Intent): PendingIntent {
        // Only the main intent is tagged with a push id; the directions action goes through
        // unchanged.
        if (intent === getMainIntent()) {
            addIdentifierToIntentAsNeeded()
        }
        // The request code is the notification id, so FLAG_CANCEL_CURRENT only replaces the
        // pending intent of the notification being posted again. FLAG_IMMUTABLE stops receivers
        // from altering it.
        return PendingIntent.getActivity(
                context,
                getNotificationId(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun saveMessageIfNeeded() {
        if (shouldSaveMessage()) {
            // Nothing is stored unless a title exists, either on the top-level notification or on
            // the one parsed from the payload.
            if (pushMessage.pushMessageNotification?.title == null && pushMessage.data.pushMessageNotification?.title == null) {
                return
            }
            val helperInstance: MessageHandler = this
            saveMessage(helperInstance, mainIntent)
        }
    }

    private fun sendMessageIfNeeded() {
        // Messages flagged as from a bundle are never posted, though they may still be saved.
        if (!pushMessage.isFromBundle) {
            val builder = builder()
            getMainIntent()?.let { intent -> builder.setContentIntent(buildPendingIntent(intent)) }
            // The tag and id both come from message content, so a repeat of the same message
            // replaces the notification already shown.
            NotificationManagerCompat.from(context).notify(getNotificationTag(), getNotificationId(), builder.build())
        }
    }

    /**
     * The icon and priority strings are mapped through Icon and Priority. BigTextStyle shows the
     * full body, and auto-cancel dismisses the notification on tap.
     */
    fun builder(): NotificationCompat.Builder {
        val icon = pushMessage.pushMessageNotification.icon
        val androidIcon = Icon.fromString(icon)
        val textStyle = NotificationCompat.BigTextStyle()
        textStyle.setBigContentTitle(pushMessage.pushMessageNotification.title)
        textStyle.bigText(pushMessage.pushMessageNotification.body)
        val builder = NotificationUtils.defaultBuilder(context)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, androidIcon.largeVersion))
            .setContentTitle(pushMessage.pushMessageNotification.title)
            .setContentText(pushMessage.pushMessageNotification.body)
            .setStyle(textStyle)
            .setSmallIcon(androidIcon.smallVersion)
            .setTicker(pushMessage.pushMessageNotification.body)
        val priority = pushMessage.priority
        val androidPriority = Priority.fromString(priority)
        builder.setPriority(androidPriority.value)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
        val directionsIntent = getSecondaryIntent()
        directionsIntent?.let { directionIntent ->
            builder.addAction(
                R.drawable.ic_aileron_2_0_technology_map_location,
                context.getString(R.string.get_directions),
                buildPendingIntent(directionIntent)
            )
        }
        return builder
    }

    /**
     * Null fields are concatenated as the text "null". For example, category "X", locator
     * "ABC123", no flight number and body "Hi" give "XABC123nullHi".
     */
    override fun getNotificationTag(): String {
        return (pushMessage.data.category + pushMessage.data.recordLocator +
                pushMessage.data.flightNumber + pushMessage.pushMessageNotification.body)
    }

    override fun getNotificationId(): Int {
        // This hash is both the notification id and the pending intent request code.
        return getNotificationTag().hashCode()
    }

    private fun initializeIntent() {
        mainIntent = MessageIntentFactory(context).getIntent(pushMessage)
    }

    /**
     * Runs on a new background handler, off the caller's thread. The registration lookup supplies
     * typeReferenceId, which is null when there is no registration id or no match.
     */
    private fun saveMessage(handler: MessageHandler, intent: Intent?) {
        AAExecutors.newBackgroundHandler().post {
            val registrationFromDatabase = handler.getMessage().data.registrationId?.let { PushRegistration.findRegistration(it) }
            val typeReferenceIdForRegistration = registrationFromDatabase?.typeReferenceId

            // The token callback writes the device token onto the shared message object.
            FCMHelper.getPushRegistrationToken(
                { pushToken ->
                    run {
                        handler.getMessage().deviceToken = pushToken
                    }
                },
                TaskOnFailureListenerTokenRetrieval()
            )
            val dao = PushMessageDatabase.get().pushMessageDao()
            // The id the deep link carries, or 0 to let the database choose one.
            val id = intent?.data?.getQueryParameter(context.getString(R.string.query_parameter_push_id))?.toIntOrNull() ?: 0
            // The body is copied into the message column only when a top-level notification
            // exists. In both branches, messageSent records whether a main intent existed, and
            // that intent is stored as a URI or as "".
            if (handler.getMessage().pushMessageNotification != null) {
                dao.insert(
                        PushMessageEntity(
                                id = id,
                                messageType = handler.getMessageType().toString(),
                                message = handler.getMessage().pushMessageNotification.body,
                                messageJson = Gson().toJson(handler.getMessage()),
                                messageSent = intent != null,
                                intentUri = intent?.toUri(0) ?: "",
                                registrationId = handler.getMessage().data.registrationId,
                                typeReferenceId = typeReferenceIdForRegistration,
                                receivedTimestamp = DateTime.now().millis,
                                read = false
                        )
                )
            } else {
                dao.insert(
                        PushMessageEntity(
                                id = id,
                                messageType = handler.getMessageType().toString(),
                                messageJson = Gson().toJson(handler.getMessage()),
                                messageSent = intent != null,
                                intentUri = intent?.toUri(0) ?: "",
                                registrationId = handler.getMessage().data.registrationId,
                                typeReferenceId = typeReferenceIdForRegistration,
                                receivedTimestamp = DateTime.now().millis,
                                read = false
                        )
                )
            }
        }
    }

    /**
     * Dispatch matches on exact equality with the subclass's own type.
     */
    override fun canHandleType(type: MessageType): Boolean {
        return type == getMessageType()
    }

    companion object {
        private const val TAG = "BaseMessageHandler"

        /** The last id a deep link was tagged with in this process. */
        private var lastIdentifier = 0

        /**
         * Returns null instead of throwing when mapping fails, for example when Gson meets
         * malformed payload JSON. rm.from becomes the message's first field.
         */
        fun mapRemoteMessage(
            rm: RemoteMessage
        ): PushMessage? =
            try {
                val (pushNotification, pushData) = PushMapper.map(rm)
                DebugLog.d("BaseMessageHandler", "$pushNotification, $pushData")
                PushMessage(rm.from, pushNotification, pushData)
            } catch (exception: Exception) {
                DebugLog.e("BaseMessageHandler", "Failed to parse message.", exception)
                null
            }
    }
}
