package com.dradalin.chatsdk.push

import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.api.model.ASAPPConversationStatus
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.utils.DispatcherProvider
import com.dradalin.chatsdk.utils.launchOrErr
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
internal class PushManager @Inject constructor(
    private val chatRepository: ChatRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    companion object {
        private const val TAG = "PushManager"

        // Data keys that mark a push payload as coming from ASAPP
        private const val ProactiveTriggerKey = "ProactiveTrigger"
        private const val IsLiveChatKey = "IsLiveChat"
        private const val UnreadMessagesKey = "UnreadMessages"
    }

    fun onFirebaseMessageReceived(
        message: RemoteMessage,
        coroutineScope: CoroutineScope
    ): Boolean {
        ASAPPLog.d(TAG, "(onFirebaseMessageReceived) message = $message")

        val message = message.data
        // The push belongs to ASAPP if any one of these three data keys is present, whatever its
        // value.
        val isASAPPMessage = message.keys.any {
            when (it) {
                ProactiveTriggerKey,
                IsLiveChatKey,
                UnreadMessagesKey -> true
                else -> false
            }
        }

        // Returning false leaves pushes from other senders for the caller to handle.
        if (!isASAPPMessage) {
            return false
        }

        message[ProactiveTriggerKey]?.let { ASAPPRef ->
            if (ASAPP.isInitialized) {
                chatRepository.triggerEnterChatDataIfNeeded(proactiveData = ASAPPRef)
            }
        }

        // A missing key counts as live chat, but any value other than "true" (any letter case)
        // reads as false.
        val isLiveChat: Boolean = message[IsLiveChatKey]?.toBoolean() ?: true
        // A missing or non-numeric count gives null, and the status handler is then not called.
        val unreadMessages: Int? = message[UnreadMessagesKey]?.toIntOrNull()

        ASAPP.instance.conversationStatusHandler?.let { handler ->
            if (unreadMessages != null && ASAPP.isInitialized) {
                val status = ASAPPConversationStatus(unreadMessages, isLiveChat)
                // The handler runs on the main dispatcher within the caller's scope.
                coroutineScope.launchOrErr(TAG, "conversationStatusHandler", dispatcherProvider.main) {
                    handler(status)
                }
            }
        }
        // True means ASAPP consumed the push, even if no handler ran.
        return true
    }
}
