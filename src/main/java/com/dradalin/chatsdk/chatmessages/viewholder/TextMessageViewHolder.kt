/*
 * Binds a text bubble. It renders the text as HTML, or as plain text with web addresses linked,
 * colours it by side and shapes the bubble. Only failed pending messages are made tappable, and a
 * tap reports them to the adapter for retry. The sent subclass runs this shared binding first,
 * then adds the sending dots and fades failed messages.
 */
package com.dradalin.chatsdk.chatmessages.viewholder

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.chatmessages.ASAPPChatPendingMessage
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.repository.storage.PendingMessage
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.getChatBubbleReplyTextColor
import com.dradalin.chatsdk.utils.chatBubbleSendTextColor
import com.dradalin.chatsdk.views.chat.ASAPPSnugTextView

/**
 * A text bubble. Rich text (simple HTML) is rendered; links open through the repository so the
 * partner's web link handler sees them. Tapping a failed pending message retries it.
 */
internal open class TextMessageViewHolder(
    adapter: ChatMessagesAdapter,
    container: ViewGroup,
    @LayoutRes layout: Int,
) : MessageViewHolder(adapter, inflate(container, layout)) {

    val messageTextView: ASAPPSnugTextView = itemView.findViewById(R.id.textView)
    private val bubble: View = itemView.findViewById(R.id.messageBubbleContainer)
    override val detailTextView: TextView? = itemView.findViewById(R.id.detailTextView)

    override fun bindMessage(message: ASAPPChatMessage, position: Int, cornerType: MessageCornerType) {
        val text = message.text.orEmpty()
        if (message.isRichText) {
            // Uses compact HTML mode. LinkMovementMethod is what lets the rendered links respond
            // to taps.
            messageTextView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            messageTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            messageTextView.text = text
            // Plain text only has its web addresses turned into links.
            Linkify.addLinks(messageTextView, Linkify.WEB_URLS)
        }
        messageTextView.setTextColor(
            if (message.isReply) context.getChatBubbleReplyTextColor() else context.chatBubbleSendTextColor
        )
        bubble.background = bubbleBackground(cornerType)
        // The text read aloud is the rendered text, so HTML tags are not spoken.
        AccessibilityUtil.makeViewAccessible(itemView, messageTextView.text.toString())

        val failed = (message as? ASAPPChatPendingMessage)?.takeIf { it.status == PendingMessage.Status.FAILED }
        if (failed != null) {
            itemView.setOnClickListener { adapter.pendingFailedMessageTappedCallback(failed) }
        } else {
            itemView.setOnClickListener(null)
            // setOnClickListener(null) still marks the view clickable, so clickable is turned off
            // again; otherwise a row that has not failed would keep reacting to taps.
            itemView.isClickable = false
        }
    }
}

/**
 * A text the user sent. The dots beside it show while it is taking long to send.
 */
internal class SentTextMessageViewHolder(adapter: ChatMessagesAdapter, parent: ViewGroup) :
    TextMessageViewHolder(adapter, parent, R.layout.asapp_list_item_chat_message_sent) {

    private val blinky: View = itemView.findViewById(R.id.chat_message_sent_blinky)

    override fun bindMessage(message: ASAPPChatMessage, position: Int, cornerType: MessageCornerType) {
        // The shared binding runs first; the pending-state parts are then added on top.
        super.bindMessage(message, position, cornerType)
        val status = (message as? ASAPPChatPendingMessage)?.status
        // Both values are set on every bind, so a recycled row that was failed or slow returns to
        // normal.
        blinky.visibility = if (status == PendingMessage.Status.BLINKY) View.VISIBLE else View.GONE
        bubble().alpha = if (status == PendingMessage.Status.FAILED) FAILED_ALPHA else 1f
    }

    private fun bubble(): View = itemView.findViewById(R.id.messageBubbleContainer)

    private companion object {
        // Opacity of a failed message's bubble; all other bubbles get 1.
        const val FAILED_ALPHA = 0.5f
    }
}
