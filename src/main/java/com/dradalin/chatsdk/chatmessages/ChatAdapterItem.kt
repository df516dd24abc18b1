package com.dradalin.chatsdk.chatmessages

import com.dradalin.chatsdk.srs.SRSComponentData

/**
 * One row of the message list.
 */
internal sealed class ChatAdapterItem

internal class MessageAdapterItem(val chatMessage: ASAPPChatMessage) : ChatAdapterItem()

/**
 * The header above the first message of a section, with the section's date text.
 */
internal class DateDividerAdapterItem(val chatMessage: ASAPPChatMessage, val dateString: String) : ChatAdapterItem()

/**
 * The "agent is typing" bubble; always the last row while shown.
 */
internal object TypingIndicatorAdapterItem : ChatAdapterItem()

/**
 * A form shown inside the list, under the message that opened it.
 */
internal class InlineFormAdapterItem(val srsComponentData: SRSComponentData) : ChatAdapterItem()

/**
 * The rows of the message list. The typing indicator stays last: rows added while it is shown go
 * in before it, and it is never added twice.
 */
internal class ChatAdapterList : ArrayList<ChatAdapterItem>() {

    val hasTypingIndicator: Boolean
        get() = lastOrNull() === TypingIndicatorAdapterItem

    /**
     * The index of the last row that is not the typing indicator; -1 when there is none.
     */
    val lastNonTypingIndicatorIndex: Int
        get() = if (hasTypingIndicator) size - 2 else size - 1

    override fun add(element: ChatAdapterItem): Boolean {
        if (element === TypingIndicatorAdapterItem) {
            if (hasTypingIndicator) return false
            return super.add(element)
        }
        if (hasTypingIndicator) {
            super.add(size - 1, element)
            return true
        }
        return super.add(element)
    }
}

/**
 * Partial updates of a bound row, passed as RecyclerView payloads.
 */
internal sealed class MessageAdapterItemUpdate

/** The row was the last of the list and no longer is. */
internal object ItemMessageNotLastAnymore : MessageAdapterItemUpdate()

/** A newer reply arrived; older rows hide their transient buttons. */
internal object NewReplyItem : MessageAdapterItemUpdate()

/** The pending message of the row was confirmed by the server. */
internal object ItemPendingMessageConfirmed : MessageAdapterItemUpdate()

/** The message of the row was replaced by a newer version. */
internal object ItemMessageUpdated : MessageAdapterItemUpdate()

/** The row's buttons are enabled or disabled (while an inline form is open). */
internal class ToggleButtons(val isEnabled: Boolean) : MessageAdapterItemUpdate()
