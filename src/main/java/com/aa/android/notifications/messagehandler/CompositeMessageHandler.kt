/*
 * Sends each push message to the one registered handler for its type. It then copies that
 * handler's message, type and intent so callers can read them back through this object. Handlers
 * are indexed by type once, when the object is built. After dispatch, a message that has a title
 * and is not a chat type is written to the local push message database on a background thread. The
 * row records whether the handler succeeded and which intent it produced.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context
import android.content.Intent

import com.aa.android.database.PushMessageDatabase
import com.aa.android.database.entity.PushMessageEntity
import com.aa.android.model.database.PushRegistration
import com.aa.android.notifications.FCMHelper
import com.aa.android.notifications.TaskOnFailureListenerTokenRetrieval
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage
import com.aa.android.util.AAExecutors
import com.google.gson.Gson

import org.joda.time.DateTime

import java.util.HashMap

class CompositeMessageHandler(
    val context: Context,
    val handlers: List<MessageHandler>?
) : MessageHandler {

    /**
     * Holds the message from the last handler that was found; it stays null until processMessage
     * finds one.
     */
    private var message: PushMessage? = null

    private var messageType: MessageType? = null

    /**
     * Holds the intent from the last handler that was found; it is null until then, or when that
     * handler produced none.
     */
    private var intent: Intent? = null

    private val TAG = CompositeMessageHandler::class.simpleName
    /**
     * Keyed by each handler's messageType. If two handlers share a type, the later one in the list
     * replaces the earlier. A null list leaves the map empty, so no type can be handled.
     */
    private val handlerMap = HashMap<MessageType, MessageHandler>()

    init {
        handlers?.forEach { handler ->
            handlerMap.put(handler.messageType, handler)
        }
    }

    override fun getMessage(): PushMessage? = message

    override fun getMessageType(): MessageType? = messageType

    override fun getIntent(): Intent? = intent

    /**
     * Runs off the calling thread. The row stores the handler's type, the whole message as Gson
     * JSON, whether it was handled, the intent as a URI string (empty when there is no intent) and
     * the current time in milliseconds.
     */
    private fun saveMessage(handler: MessageHandler, result: Boolean, intent: Intent?) {
        AAExecutors.newBackgroundHandler().post {
            // The traveler ID comes from the stored registration that matches the message's
            // registration ID. It stays null when the ID or the registration is missing.
            var travelerId = handler.message.data.registrationId?.let {
                PushRegistration.findRegistration(it)
            }?.typeReferenceId
            FCMHelper.getPushRegistrationToken(
                { token ->
                    handler.message.deviceToken = token
                },
                TaskOnFailureListenerTokenRetrieval()
            )
            // When a notification is present, its body becomes responseMessage. Otherwise the row
            // is built the same way but with a null responseMessage.
            PushMessageDatabase.get().pushMessageDao().insert(
                handler.message.pushMessageNotification?.let {
                    PushMessageEntity(
                        0,
                        messageType = handler.messageType.toString(),
                        responseMessage = it.body,
                        pushMessage = Gson().toJson(handler.message),
                        messageResolved = result,
                        intent = intent?.toUri(0) ?: "",
                        registrationId = handler.message.data.registrationId,
                        travelerId = travelerId,
                        null,
                        messageTimestampMs = DateTime.now().millis,
                        false
                    )
                } ?: PushMessageEntity(
                    0,
                    messageType = handler.messageType.toString(),
                    responseMessage = null,
                    pushMessage = Gson().toJson(handler.message),
                    messageResolved = result,
                    intent = intent?.toUri(0) ?: "",
                    registrationId = handler.message.data.registrationId,
                    travelerId = travelerId,
                    null,
                    messageTimestampMs = DateTime.now().millis,
                    false
                )
            )
        }
    }

    /**
     * Chat message types are never stored. Every other type, including null, is allowed.
     */
    private fun shouldAllowMessageSave(
        messageType: MessageType?
    ): Boolean {
        return when (messageType) {
            MessageType.ASAPP_VA_CHAT_NEW_MESSAGE,
            MessageType.ASAPP_VA_CHAT_THANK_YOU,
            MessageType.ASAPP_VA_CHAT_TRIGGER -> false
            else -> true
        }
    }

    override fun canHandleType(type: MessageType?): Boolean {
        return handlerMap.containsKey(type)
    }

    override fun processMessage(message: PushMessage): Boolean {
        // An unknown type returns false without touching the stored message, type or intent, so
        // those keep the values from the previous dispatch.
        return if (handlerMap.containsKey(message.data.messageType)) {
            val handler = handlerMap[message.data.messageType]

            handler?.let {
                val messageHandled = it.processMessage(message)

                // State is copied from the handler after it runs, so callers see the handler's own
                // message and intent rather than the argument.
                this@CompositeMessageHandler.message = it.message
                messageType = it.messageType
                intent = it.intent
                // A title is required, either on the message's notification or on the data's
                // notification. The save happens whether or not the handler reported success.
                if (it.message.pushMessageNotification?.title != null ||
                    it.message.data.pushMessageNotification?.title != null
                ) {
                    if (shouldAllowMessageSave(message.data.messageType)) {
                        saveMessage(it, messageHandled, intent)
                    }
                }
                messageHandled
            } ?: false
        } else {
            false
        }
    }
}
