/*
 * Feeds a RecyclerView with chat rows: messages, date dividers, one typing indicator and at most
 * one inline form, all held in a ChatAdapterList. Callers add or replace messages through
 * setMessages, addNewerMessages, addMessage, addOlderMessages and the pending-message methods;
 * these edit adapterItems and then send precise notify calls, often with payload objects that
 * onBindViewHolder passes to bindDataWithPayload instead of doing a full bind. getItemViewType
 * turns each row into a ViewType ordinal, and onCreateViewHolder turns that ordinal back into a
 * holder. Two pieces of state are shared across calls: lastAddedMessageId decides both which
 * messages addMessage accepts and which rows animate on bind, and lastReplyMessage anchors the
 * latest reply group used for accessibility focus and button toggling. setMessages clears both
 * before refilling, so a new list is not rejected by older ids.
 */
package com.dradalin.chatsdk.chatmessages

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.viewholder.ChatAdapterViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.ChatRepositoryContainer
import com.dradalin.chatsdk.chatmessages.viewholder.DateDividerViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.InlineFormViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType
import com.dradalin.chatsdk.chatmessages.viewholder.ReceivedImageMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.ReceivedTextMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.SRSMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.SentImageMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.SentTextMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.TypingIndicatorViewHolder
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.ASAPPDateUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.views.ASAPPButtonItem

/**
 * recyclerView is used only to find live holders for accessibility focus; componentViewFactory
 * goes to SRS and inline form holders, and chatRepository goes to SRS holders and to any
 * ChatRepositoryContainer holder while it is attached.
 */
class ASAPPChatMessagesAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val componentViewFactory: ComponentViewFactory,
    private val chatRepository: ChatRepository
) : RecyclerView.Adapter<ChatAdapterViewHolder>() {

    /**
     * Callback triggered when the user taps on an image within a message.
     */
    var messageImageTappedCallback: ((imageUrl: Uri) -> Unit)? = null

    /*
         * Callback triggered when the user taps on a button within a message.
         */
    var messageButtonTappedCallback: ((actionItem: ASAPPButtonItem, message: ASAPPChatMessage, isTextInput: Boolean) -> Unit) =
            { _, _, _ -> }

    /**
     * Callback triggered when the user taps on a failed message.
     */
    var pendingFailedMessageTappedCallback: ((ASAPPChatPendingMessage) -> Unit) =
            { _ -> }

    /**
     * Set by addMessage for every reply that is not pending, including bulk adds, and cleared only
     * by setMessages.
     */
    var lastReplyMessage: ASAPPChatMessage? = null

    /**
     * The ordinal of each constant is the view type integer, so getItemViewType and
     * onCreateViewHolder must agree on this one enum.
     */
    enum class ViewType {
        TEXT_SENT,
        TEXT_RECEIVED,
        IMAGE_SENT,
        IMAGE_RECEIVED,
        SRS,
        DATE_DIVIDER,
        TYPING_INDICATOR,
        INLINE_FORM
    }

    private val adapterItems = ChatAdapterList()
    private val rxDebouncer = Debouncer()
    /**
     * Zero means no message has been recorded yet; addMessage drops non-pending messages whose id
     * is not above this value.
     */
    private var lastAddedMessageId = 0

    /**
     * Only messages newer than the recorded id animate, and the id is then moved to the list's
     * last message. So a row does not animate again when it is rebound. Example: the recorded id
     * is 5 and id 8 is bound, so it animates and the recorded id becomes 8.
     */
    private fun animateItemIfNeeded(
        chatMessage: ASAPPChatMessage,
        viewHolder: ChatAdapterViewHolder
    ) {
        if (chatMessage.messageId > lastAddedMessageId) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.asapp_animation_chat_bubble)
            viewHolder.itemView.startAnimation(animation)
            updateLastAddedMessageId()
        }
    }

    private fun dateString(message: ASAPPChatMessage): String =
        ASAPPDateUtil.getContextualDateString(context, message.sendDate)

    /**
     * Returns null when the message has no pendingId or when no pending message in the list has
     * the same pendingId.
     */
    private fun findPendingMessageIndexById(message: ASAPPChatMessage): Int? {
        val pendingId = message.pendingId ?: return null
        return adapterItems.indexOfFirst {
            (it as? MessageAdapterItem)?.chatMessage?.let { it as? ASAPPChatPendingMessage }?.pendingId == pendingId
        }.takeIf { it >= 0 && itemCount > it }
    }

    /**
     * Returns null for out-of-range positions (including -1) and for non-message rows; callers
     * treat that as the edge of a group.
     */
    private fun getChatMessage(position: Int): ASAPPChatMessage? {
        val messageAdapterItem = adapterItems.getOrNull(position) as? MessageAdapterItem
        return messageAdapterItem?.chatMessage
    }

    private fun getFirstMessageAdapterItem(): MessageAdapterItem? =
        adapterItems.firstOrNull { it is MessageAdapterItem } as? MessageAdapterItem

    private fun getIndexOfInlineForm() =
        adapterItems.indexOfLast { it is InlineFormAdapterItem }

    /**
     * Skips a trailing typing indicator so that divider decisions look at the last real row.
     */
    private fun getLastItem(): ChatAdapterItem? {
        var lastItem = adapterItems.lastOrNull()
        if (lastItem is TypingIndicatorAdapterItem) {
            lastItem = adapterItems.getOrNull(adapterItems.size - 2)
        }

        return lastItem
    }

    private fun getLastMessageWithInlineButtonPosition() =
        adapterItems.indices.lastOrNull { position ->
            (adapterItems[position] as? MessageAdapterItem)?.chatMessage?.hasInlineFormAction == true
        }

    private fun isTypingIndicatorAt(position: Int): Boolean =
        adapterItems.getOrNull(position) is TypingIndicatorAdapterItem

    /**
     * An empty list always starts with a divider. If the last row is not a message (a divider or
     * an inline form), no divider is added.
     */
    private fun showDateDividerBeforeMessage(message: ASAPPChatMessage): Boolean {
        val lastItem = getLastItem()
        return when {
            lastItem == null -> true
            lastItem !is DateDividerAdapterItem && lastItem is MessageAdapterItem -> {
                val lastMessage = (getLastItem() as MessageAdapterItem).chatMessage
                showDateDividerBetweenMessages(message, lastMessage)
            }
            else -> false
        }
    }

    private fun showDateDividerBetweenMessages(
        message: ASAPPChatMessage,
        previousMessage: ASAPPChatMessage,
    ): Boolean {
        // The difference is signed, so a message dated before the previous one never gets a
        // divider. It must be strictly over 12 minutes: a gap of 13 minutes adds a divider, a gap
        // of exactly 12 does not.
        val timeDifference = message.sendDate.time - previousMessage.sendDate.time
        return timeDifference > SECTION_HEADER_MAX_TIME_MS
    }

    /**
     * Scans back to the last message row. If the list holds no message row, the old value is left
     * unchanged.
     */
    private fun updateLastAddedMessageId() {
        if (adapterItems.isEmpty()) {
            lastAddedMessageId = 0
        } else {
            for (i in adapterItems.size - 1 downTo 0) {
                val item = adapterItems[i]
                if (item is MessageAdapterItem) {
                    lastAddedMessageId = item.chatMessage.messageId
                    break
                }
            }
        }
    }

    /**
     * Does nothing when accessibility is off. Otherwise it hands a 650 ms interval to the
     * Debouncer. Focus is requested only if a holder for that position is currently laid out.
     */
    fun accessibilityFocusPosition(position: Int) {
        if (!AccessibilityUtil.isAccessibilityEnabled(context)) {
            return
        }
        rxDebouncer.debounce(
                THROTTLE_MESSAGE_ANNOUNCEMENT_MS,
                onNext = {
                    recyclerView.findViewHolderForAdapterPosition(position)
                            ?.let { it as? ChatAdapterViewHolder }
                            ?.requestAccessibilityFocus()
                },
                onError = {
                    ASAPPLog.e(TAG, "(accessibilityFocusPosition) ", it)
                }
        )
    }

    fun addMessage(message: ASAPPChatMessage, shouldNotifyDataSetChanged: Boolean = true) {
        // Pending messages skip the id ordering, so a local draft can be appended whatever its id.
        if (message.messageId > lastAddedMessageId || message is ASAPPChatPendingMessage) {
            val showDateDivider = showDateDividerBeforeMessage(message)
            if (showDateDivider) {
                adapterItems.add(DateDividerAdapterItem(message, dateString(message)))
            }

            val messageAdded = adapterItems.add(MessageAdapterItem(message))
            if (shouldNotifyDataSetChanged) {
                // The index of the first new row leaves out the typing indicator slot. Example: 12
                // rows after adding a divider and a message with an indicator gives 12 - 2 - 1 =
                // 9, and inserts 12 - 9 - 1 = 2 rows.
                val typingIndicatorPadding = if (adapterItems.hasTypingIndicator) 1 else 0
                val messageIndex = itemCount -
                        ((if (messageAdded) 1 else 0) + (if (showDateDivider) 1 else 0)) -
                        typingIndicatorPadding

                if (messageIndex < 0 || itemCount <= messageIndex) {
                    return
                }

                if (messageIndex > 0) {
                    // The row just above the new items is told that it is no longer last, so it
                    // can redraw its grouping.
                    notifyItemChanged(messageIndex - 1, ItemMessageNotLastAnymore)
                }

                if (message.isReply && messageIndex > 0) {
                    // On a reply, every earlier row gets NewReplyItem.
                    notifyItemRangeChanged(0, messageIndex, NewReplyItem)
                }

                // Inserts the new items, then refreshes any typing indicator after them.
                notifyItemRangeInserted(messageIndex, itemCount - messageIndex - typingIndicatorPadding)
                if (typingIndicatorPadding > 0) {
                    notifyItemChanged(itemCount - 1)
                }
            }
            // This runs whether or not notifications were sent, so bulk adds also move
            // lastReplyMessage.
            if (message.isReply && message !is ASAPPChatPendingMessage) {
                lastReplyMessage = message
            }
        } else {
            // Messages that are not pending and whose id is not above the recorded id are dropped
            // with only a warning.
            ASAPPLog.w(
                TAG,
                "(addMessage) won't add: id is smaller than last (text=" + message.text + ")"
            )
        }
    }

    /**
     * Per-message notifications are suppressed and replaced by one full refresh. The recorded id
     * is moved first, so these rows do not animate when rebound.
     */
    fun addNewerMessages(messages: List<ASAPPChatMessage>) {
        for (message in messages) {
            addMessage(message, shouldNotifyDataSetChanged = false)
        }
        updateLastAddedMessageId()
        notifyDataSetChanged()
        accessibilityFocusPosition(getLastReplyStartPosition())
    }

    /**
     * The incoming list is expected in ascending time order. Its first message always gets a
     * divider, and later ones get a divider only after a gap of more than 12 minutes.
     */
    fun addOlderMessages(messages: List<ASAPPChatMessage>) {
        val newAdapterItems = ArrayList<ChatAdapterItem>()
        for (i in messages.indices) {
            val message = messages[i]
            if (i == 0 || showDateDividerBetweenMessages(message, messages[i - 1])) {
                val dateDividerAdapterItem = DateDividerAdapterItem(message, dateString(message))
                newAdapterItems.add(dateDividerAdapterItem)
            }
            newAdapterItems.add(MessageAdapterItem(message))
        }

        // If the newest older message is within 12 minutes of the current first message, the
        // existing leading divider is removed so that one run of messages is not split. The last
        // new item is always a MessageAdapterItem, because each message's item is appended after
        // its divider.
        if (newAdapterItems.isNotEmpty()) {
            val firstMessageAdapterItem = getFirstMessageAdapterItem()
            if (firstMessageAdapterItem != null) {
                val firstChatMessage = firstMessageAdapterItem.chatMessage
                val lastNewItem = newAdapterItems.last() as MessageAdapterItem
                val lastNewMessage = lastNewItem.chatMessage
                val showDateDivider = showDateDividerBetweenMessages(firstChatMessage, lastNewMessage)
                val firstAdapterItem = adapterItems.first()
                if (!showDateDivider && firstAdapterItem is DateDividerAdapterItem) {
                    adapterItems.removeAt(0)
                    notifyItemRemoved(0)
                }
            }

            adapterItems.addAll(0, newAdapterItems)
            notifyItemRangeInserted(0, newAdapterItems.size)
        }
    }

    /**
     * Replaces the pending row in place and moves the recorded id forward so the confirmed row
     * does not animate. It does nothing if no pending row matches.
     */
    fun confirmPendingMessage(message: ASAPPChatMessage) {
        findPendingMessageIndexById(message)?.let {
            adapterItems[it] = MessageAdapterItem(message)
            updateLastAddedMessageId()
            notifyItemChanged(it, ItemPendingMessageConfirmed)
        }
    }

    /**
     * Returns the first row with this messageId, or null, and logs the match.
     */
    fun findMessagePosition(messageId: Int): Int? {
        return adapterItems.indexOfFirst {
            (it as? MessageAdapterItem)?.chatMessage?.messageId == messageId
        }.takeIf { it >= 0 && itemCount > it }?.also { index ->
            val text = (adapterItems[index] as? MessageAdapterItem)?.chatMessage?.text
            ASAPPLog.d(TAG, "(findMessagePosition) index=$index message=$text")
        }
    }

    /**
     * Returns generic ChatAdapterItem at the specified index.
     *
     * @param position the index to inspect, within the range `[0, getItemCount())`
     * @return the user-visible entity at the specified index.
     */
    fun getItem(position: Int): ChatAdapterItem = adapterItems[position]

    /**
     * Returns the number of adapter items in the adapter. These can include messages, typing indicators and date dividers.
     *
     * @return number of adapter items in the adapter.
     */
    override fun getItemCount(): Int = adapterItems.size

    /**
     * Chooses bubble corners from the neighbouring rows. hasMessageBefore is true when the next
     * row is on the same side, and hasMessageAfter when the previous row is. Example: replies at
     * positions 4, 5 and 6 give REPLY_MIDDLE at 5 and REPLY_LAST at 6 (nothing follows). They give
     * REPLY_FIRST at 4 if the row above is not a reply. A typing indicator gets REPLY_LAST under a
     * reply, otherwise REPLY_FIRST. Other non-message rows get REPLY_FIRST.
     */
    fun getItemPositionType(position: Int): MessageCornerType {
        val messageBefore = getChatMessage(position - 1)
        val messageAfter = getChatMessage(position + 1)
        return if (isTypingIndicatorAt(position)) {
            if (messageBefore != null && messageBefore.isReply) {
                MessageCornerType.REPLY_LAST
            } else {
                MessageCornerType.REPLY_FIRST
            }
        } else {
            val message = getChatMessage(position) ?: return MessageCornerType.REPLY_FIRST
            val hasMessageBefore = messageAfter != null && messageAfter.isReply == message.isReply
            val hasMessageAfter = messageBefore != null && messageBefore.isReply == message.isReply
            when {
                message.isReply && hasMessageBefore && hasMessageAfter -> MessageCornerType.REPLY_MIDDLE
                message.isReply && hasMessageAfter && !hasMessageBefore -> MessageCornerType.REPLY_LAST
                message.isReply -> MessageCornerType.REPLY_FIRST
                hasMessageBefore && hasMessageAfter -> MessageCornerType.SEND_MIDDLE
                hasMessageAfter && !hasMessageBefore -> MessageCornerType.SEND_LAST
                else -> MessageCornerType.SEND_FIRST
            }
        }
    }

    /**
     * Return the view type of the item at `position` for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at `position`.
     * Type codes need not be contiguous.
     */
    override fun getItemViewType(position: Int): Int {
        // The ordinal returned here is the integer that onCreateViewHolder decodes.
        return when (val item = getItem(position)) {
            TypingIndicatorAdapterItem -> ViewType.TYPING_INDICATOR
            is DateDividerAdapterItem -> ViewType.DATE_DIVIDER
            is MessageAdapterItem -> {
                val chatMessage = item.chatMessage
                when (chatMessage.type) {
                    ASAPPChatMessage.Type.TEXT ->
                        if (chatMessage.isReply) ViewType.TEXT_RECEIVED else ViewType.TEXT_SENT
                    ASAPPChatMessage.Type.IMAGE ->
                        if (chatMessage.isReply) ViewType.IMAGE_RECEIVED else ViewType.IMAGE_SENT
                    ASAPPChatMessage.Type.SRS -> ViewType.SRS
                }
            }
            is InlineFormAdapterItem -> ViewType.INLINE_FORM
        }.ordinal
    }

    fun getLastReplyMessageId() = lastReplyMessage?.messageId

    /**
     * Finds the first row of the latest reply group. With no last reply, it returns the last
     * index.
     */
    fun getLastReplyStartPosition(): Int {
        val lastReply = lastReplyMessage ?: return adapterItems.size-1

        // Positions of all reply rows, ordered from the end of the list backwards.
        val potentialTickets = adapterItems.indices.reversed()
                .mapNotNull{ position ->
                    adapterItems[position].takeIf{ (it as? MessageAdapterItem)?.chatMessage?.isReply ?: false }?.let{ position } }
        // Replies sent within the group threshold of the last reply, counted back from the end
        val filterBeforeLastReply = potentialTickets.takeWhile{ position ->
            val message = (adapterItems[position] as? MessageAdapterItem)?.chatMessage
            val time = message?.sendDate?.time ?: 0L
            lastReply.sendDate.time - time < MESSAGE_GROUP_TIME_THRESHOLD
        }
        // The smallest position kept is the start of the group. Example: the last reply is at
        // t=10000 and replies sit at 8 (9900), 6 (9850) and 3 (5000). The gaps are 100, 150 and
        // 5000, so rows 8 and 6 are kept and 6 is returned. With no reply rows, it falls back to
        // the last index.
        return filterBeforeLastReply.lastOrNull() ?: (adapterItems.size -1)
    }


    /**
     * A message ends its group when the next row is not a message (such as a divider) or is on the
     * other side.
     */
    fun isItemLastInGroup(position: Int): Boolean {
        val message = getChatMessage(position) ?: return true
        val nextMessage = getChatMessage(position + 1) ?: return true
        val isReplyValueTheSame = nextMessage.isReply == message.isReply
        return !isReplyValueTheSame
    }

    /**
     * Position 0 has no previous row and returns false.
     */
    fun isItemPrecededByDateDivider(position: Int): Boolean {
        val item = adapterItems.getOrNull(position - 1)
        return item is DateDividerAdapterItem
    }

    /**
     * Attaching links a container holder to the repository; the detach hook below disposes it, so
     * each attach is paired with one dispose.
     */
    override fun onViewAttachedToWindow(holder: ChatAdapterViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is ChatRepositoryContainer) {
            (holder as ChatRepositoryContainer).setContainerListenerFor(chatRepository)
        }
    }

    override fun onViewDetachedFromWindow(holder: ChatAdapterViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is ChatRepositoryContainer) {
            (holder as ChatRepositoryContainer).dispose()
        }
    }

    /**
     * Unlike confirmPendingMessage, this leaves the recorded id alone and sends
     * ItemPendingMessageChanged.
     */
    fun pendingMessageUpdate(message: ASAPPChatMessage) {
        findPendingMessageIndexById(message)?.let {
            adapterItems[it] = MessageAdapterItem(message)
            notifyItemChanged(it, ItemPendingMessageChanged)
        }
    }

    /**
     * Sends ToggleButtons(true) to the final row, whatever kind of row it is.
     */
    fun recoverSrsButtons() {
        notifyItemChanged(adapterItems.lastIndex, ToggleButtons(true))
    }

    /**
     * Removes the last inline form. It then turns buttons back on for the last message that has an
     * inline form action, but only if that message sits inside the latest reply group.
     */
    fun removeInlineForm() {
        val index = getIndexOfInlineForm()
        if (index < 0) {
            return
        }

        adapterItems.removeAt(index)
        notifyItemRemoved(index)

        getLastMessageWithInlineButtonPosition()?.takeIf {
            getLastReplyStartPosition() <= it
        }?.also {
            notifyItemChanged(it, ToggleButtons(true))
        }
    }

    fun removePendingMessage(message: ASAPPChatMessage) {
        findPendingMessageIndexById(message)?.let {
            adapterItems.removeAt(it)
            notifyItemRemoved(it)
        }
    }

    /**
     * Only one inline form is allowed, so a second call is ignored.
     */
    fun setInlineForm(srsComponentData: SRSComponentData) {
        val index = getIndexOfInlineForm()
        if (index >= 0) {
            return
        }

        adapterItems.add(InlineFormAdapterItem(srsComponentData))

        // The row just above the new form gets ToggleButtons(false).
        notifyItemChanged(
            getIndexOfInlineForm() - 1,
            ToggleButtons(false)
        )
        // The insertion is reported at the last index that is not the typing indicator.
        notifyItemInserted(adapterItems.lastNonTypingIndicatorIndex)
    }

    /**
     * Repeating the current state does nothing.
     */
    fun setIsTypingIndicatorVisible(isTyping: Boolean) {
        if (isTyping == adapterItems.hasTypingIndicator) {
            return
        }

        if (isTyping) {
            val timingIndicatorAdded = adapterItems.add(TypingIndicatorAdapterItem)
            if (timingIndicatorAdded) {
                notifyItemInserted(adapterItems.lastIndex)
            }
        } else {
            // The indicator is taken from the end. After removal, itemCount equals its old index:
            // for 6 rows it removes index 5 and reports 5.
            adapterItems.removeAt(adapterItems.lastIndex)
            notifyItemRemoved(itemCount)
        }
    }

    /**
     * Resets the id and reply state first, so that ids from a previous conversation cannot cause
     * new messages to be rejected.
     */
    fun setMessages(messages: List<ASAPPChatMessage>) {
        adapterItems.clear()
        lastAddedMessageId = 0
        lastReplyMessage = null
        addNewerMessages(messages)
    }

    /**
     * Stops the Debouncer that accessibilityFocusPosition uses.
     */
    fun stopDebouncer() {
        rxDebouncer.stop()
    }

    /**
     * Only MessageAdapterItemUpdate payloads count, and other payload types are ignored. When none
     * remain, the full bind runs, which is the only path that can animate.
     */
    override fun onBindViewHolder(holder: ChatAdapterViewHolder, position: Int, payloads: MutableList<Any>) {
        val typePayloads = payloads.mapNotNull { it as? MessageAdapterItemUpdate }
        if (typePayloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindDataWithPayload(getItem(position), position, typePayloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeOrdinal: Int): ChatAdapterViewHolder {
        // Decodes the ordinal produced by getItemViewType.
        val viewType = ViewType.values()[viewTypeOrdinal]

        return when (viewType) {
            ViewType.TEXT_SENT ->
                SentTextMessageViewHolder(this, parent)
            ViewType.TEXT_RECEIVED ->
                ReceivedTextMessageViewHolder(this, parent)
            ViewType.IMAGE_SENT ->
                SentImageMessageViewHolder(this, parent)
            ViewType.IMAGE_RECEIVED ->
                ReceivedImageMessageViewHolder(this, parent)
            ViewType.SRS ->
                SRSMessageViewHolder(this, parent, componentViewFactory, chatRepository)
            ViewType.DATE_DIVIDER ->
                DateDividerViewHolder(parent)
            ViewType.TYPING_INDICATOR ->
                TypingIndicatorViewHolder(parent)
            ViewType.INLINE_FORM ->
                InlineFormViewHolder(parent, componentViewFactory)
        }
    }

    /**
     * Non-message rows return after binding and never animate.
     */
    override fun onBindViewHolder(holder: ChatAdapterViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item, position)
        animateItemIfNeeded(((item as? MessageAdapterItem)?.chatMessage ?: return), holder)
    }

    companion object {
        private val TAG: String = ASAPPChatMessagesAdapter::class.java.simpleName

        /**
         * Twelve minutes is 720000 ms, the largest gap allowed between two messages without a
         * divider.
         */
        private const val SECTION_HEADER_MAX_TIME_MS: Int = 12 * 60 * 1000 // 12 minutes
        /**
         * The interval passed to the Debouncer for accessibility focus.
         */
        private const val THROTTLE_MESSAGE_ANNOUNCEMENT_MS: Long = 650
        /**
         * In milliseconds: replies sent within 200 ms before the last reply count as its group.
         */
        private const val MESSAGE_GROUP_TIME_THRESHOLD: Int = 200
    }
}
