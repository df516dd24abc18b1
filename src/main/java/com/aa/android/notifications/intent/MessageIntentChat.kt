/*
 * Matches a push message to a chat-screen intent. The three chat message types all map to the same
 * intent, which is built from the chat action string and resolved against the given context. Any
 * other type gives null.
 */
package com.aa.android.notifications.intent

import android.content.Context
import android.content.Intent

import com.aa.android.model.database.PushRegistration
import com.aa.android.model.database.Reservation
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage
import com.aa.android.util.intent.IntentFactory

class MessageIntentChat : MessageIntentMatcher {
    override fun getIntent(
        c: Context,
        pr: PushRegistration?,
        res: Reservation?,
        message: PushMessage
    ): Intent? {
        // The registration and reservation arguments are ignored; only the message type decides
        // the result.
        return if (message.data.messageType == MessageType.ASAPP_VA_CHAT_TRIGGER
            || message.data.messageType == MessageType.ASAPP_VA_CHAT_NEW_MESSAGE
            || message.data.messageType == MessageType.ASAPP_VA_CHAT_THANK_YOU
        ) {
            IntentFactory.fromAction("com.aa.android.action.chat", null).resolveTarget(c).intent
        } else {
            null
        }
    }
}
