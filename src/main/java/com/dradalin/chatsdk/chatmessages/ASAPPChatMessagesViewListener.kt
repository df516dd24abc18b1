package com.dradalin.chatsdk.chatmessages

import android.net.Uri

import com.dradalin.chatsdk.views.ASAPPButtonItem

/**
 * Listener for ASAPPChatMessagesView actions
 */
interface ASAPPChatMessagesViewListener {

  /**
   * Message button tapped
   */
  fun onMessageButtonTapped(
    buttonItem: ASAPPButtonItem,
    chatMessage: ASAPPChatMessage,
    isInsideInlineForm: Boolean
  )

  /**
   * Unread messages count updated
   */
  fun onUnreadMessageCountUpdate(unreadMessages: Int)

  /**
   * Message image tapped
   */
  fun onMessageImageTapped(imageUri: Uri)

  /**
   * Failed pending message tapped
   */
  fun onPendingFailedMessageTapped(message: ASAPPChatMessage)

  /**
   * Suggested height changed - see individual implementation
   */
  fun onHeightChanged(newHeightPercentage: Float)
}
