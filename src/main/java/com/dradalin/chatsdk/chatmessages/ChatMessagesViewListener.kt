package com.dradalin.chatsdk.chatmessages

import android.net.Uri
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem

/**
 * What the message list reports to the chat screen.
 */
interface ChatMessagesViewListener {
    /** How many replies arrived while the list was not scrolled to the bottom. */
    fun onUnreadMessageCountUpdate(unreadMessages: Int)

    /** The list's height as a fraction of its tallest height; below 1 the keyboard is up. */
    fun onHeightChanged(newHeightPercentage: Float)

    fun onMessageButtonTapped(buttonItem: ASAPPButtonItem, isInsideInlineForm: Boolean)

    fun onMessageImageTapped(imageUri: Uri)

    /** A message that failed to send was tapped, to send it again. */
    fun onPendingFailedMessageTapped(message: ASAPPChatMessage)
}
