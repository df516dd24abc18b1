/*
 * Shows text messages received from the other party in the reply bubble layout.
 */
package com.dradalin.chatsdk.chatmessages.viewholder

import android.view.ViewGroup
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ChatAdapterItem
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.utils.getChatBubbleReplyTextColor

internal class ReceivedTextMessageViewHolder(adapter: ChatMessagesAdapter, container: ViewGroup) :
    TextMessageViewHolder(adapter, container, R.layout.asapp_list_item_chat_message_reply) {

    override fun bindData(item: ChatAdapterItem, position: Int) {
        super.bindData(item, position)
        // This runs after the shared bind, so the reply colour is applied last and overrides any
        // colour set there.
        messageTextView.setTextColor(context.getChatBubbleReplyTextColor())
    }
}
