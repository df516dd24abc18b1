/*
 * Binds one message row in two steps. First the subclass's bindMessage draws the bubble, using a
 * corner type the adapter picks from the row's position. Then bindDetail fills the line under it.
 * The bound message is kept in message for code that runs during or after binding.
 * bubbleBackground turns a corner type into a rounded drawable in the reply or sent colour, which
 * subclasses set on their bubble.
 */
package com.dradalin.chatsdk.chatmessages.viewholder

import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.chatmessages.ASAPPChatPendingMessage
import com.dradalin.chatsdk.chatmessages.ChatAdapterItem
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.chatmessages.MessageAdapterItem
import com.dradalin.chatsdk.chatmessages.MessageAdapterItemUpdate
import com.dradalin.chatsdk.repository.storage.PendingMessage
import com.dradalin.chatsdk.utils.getChatBubbleReplyBackgroundColor
import com.dradalin.chatsdk.utils.chatBubbleSendBackgroundColor
import com.dradalin.chatsdk.utils.getChatMessageRoundCornerRadius
import com.dradalin.chatsdk.utils.getChatMessageSharpCornerRadius
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getTextHintColor

/**
 * A row showing one message: the bubble shaped by its place in its group, and the detail line
 * under the last bubble of a group (the time, or the sending state of a pending message).
 */
internal abstract class MessageViewHolder(
    protected val adapter: ChatMessagesAdapter,
    itemView: View,
) : ChatAdapterViewHolder(itemView) {

    var message: ASAPPChatMessage? = null
        private set

    protected abstract val detailTextView: TextView?

    override fun bindData(item: ChatAdapterItem, position: Int) {
        // Rows that are not messages are ignored and keep whatever they showed before.
        val chatMessage = (item as? MessageAdapterItem)?.chatMessage ?: return
        // This is stored before drawing, so code that reads message during or after the bind sees
        // the new one.
        message = chatMessage
        bindMessage(chatMessage, position, adapter.getItemPositionType(position))
        bindDetail(chatMessage, position)
    }

    override fun bindDataWithPayload(item: ChatAdapterItem, position: Int, payloads: List<MessageAdapterItemUpdate>) {
        // No payload has a cheaper path here; every update redraws the whole row.
        bindData(item, position)
    }

    protected abstract fun bindMessage(message: ASAPPChatMessage, position: Int, cornerType: MessageCornerType)

    /**
     * A bubble background for [cornerType] in the reply or sent colour.
     */
    protected fun bubbleBackground(cornerType: MessageCornerType): GradientDrawable {
        val radii = cornerType.cornerRadii(
            context.getChatMessageRoundCornerRadius(),
            context.getChatMessageSharpCornerRadius(),
        )
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable wants an x and a y radius per corner, so each of the four radii
            // appears twice. For example, REPLY_MIDDLE with round 16 and sharp 4 gives 4,16,16,4,
            // which becomes 4,4,16,16,16,16,4,4.
            cornerRadii = floatArrayOf(
                radii[0].toFloat(), radii[0].toFloat(), radii[1].toFloat(), radii[1].toFloat(),
                radii[2].toFloat(), radii[2].toFloat(), radii[3].toFloat(), radii[3].toFloat(),
            )
            setColor(
                if (cornerType.isReply) context.getChatBubbleReplyBackgroundColor()
                else context.chatBubbleSendBackgroundColor
            )
        }
    }

    private fun bindDetail(message: ASAPPChatMessage, position: Int) {
        val detail = detailTextView ?: return
        val status = (message as? ASAPPChatPendingMessage)?.status
        // Order matters. A failed or slow pending message shows its state even in the middle of a
        // group. A pending message in any other status shows no detail line at all.
        when {
            status == PendingMessage.Status.FAILED -> {
                detail.visibility = View.VISIBLE
                detail.setTextColor(context.getErrorColor())
                detail.setText(R.string.asapp_message_failed_tap_to_retry)
            }
            status == PendingMessage.Status.BLINKY -> {
                detail.visibility = View.VISIBLE
                detail.setTextColor(context.getTextHintColor())
                detail.setText(R.string.asapp_message_sending)
            }
            // Confirmed messages show their send time only under the last bubble of a group, in
            // the device's 12 or 24 hour format.
            status == null && adapter.isItemLastInGroup(position) -> {
                detail.visibility = View.VISIBLE
                detail.setTextColor(context.getTextHintColor())
                detail.text = DateFormat.getTimeFormat(context).format(message.sendDate)
            }
            else -> detail.visibility = View.GONE
        }
    }
}
