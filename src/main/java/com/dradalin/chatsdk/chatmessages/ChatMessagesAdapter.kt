/*
 * Keeps an ordered list of adapter items for a chat screen (messages, date dividers, one inline
 * form and a typing indicator) and binds each to a view holder chosen by item kind and by whether
 * the message is a reply. Incoming messages go through addMessage, addNewerMessages,
 * addOlderMessages or setMessages, which insert date dividers wherever consecutive messages are
 * more than 12 minutes apart. Each of these then sends RecyclerView notifications, often with
 * payloads, so that only the affected rows rebind. The shared state lastAddedMessageId and
 * lastReplyMessage controls which messages are accepted and animated, and where accessibility
 * focus goes. Calling stop cancels the coroutine scope given to repository-listening holders and
 * creates a new one.
 */
package com.dradalin.chatsdk.chatmessages

import android.annotation.SuppressLint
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
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType.REPLY_FIRST
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType.REPLY_LAST
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType.REPLY_MIDDLE
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType.SEND_FIRST
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType.SEND_LAST
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType.SEND_MIDDLE
import com.dradalin.chatsdk.chatmessages.viewholder.ReceivedImageMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.SRSMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.SentImageMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.SentTextMessageViewHolder
import com.dradalin.chatsdk.chatmessages.viewholder.TypingIndicatorViewHolder
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.ASAPPDateUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Turns chat messages into [ChatAdapterItem]s, creates the matching view holders and binds them,
 * notifying the [RecyclerView] about:
 *
 * - items inserted, changed or removed
 * - item recycled
 *
 * and forwards metrics events and web link clicks to the [ChatRepository].
 */
internal class ChatMessagesAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val componentViewFactory: ComponentViewFactory,
    private val chatRepository: ChatRepository,
    private val userManager: UserManager,
    // Scope used by the accessibility focus debouncer.
    lifecycleScope: CoroutineScope,
) : RecyclerView.Adapter<ChatAdapterViewHolder>() {

    companion object {
        private const val TAG = "ChatMessagesAdapter"
        /**
         * 12 minutes, i.e. 720000 ms: a larger gap between consecutive messages starts a new date
         * section.
         */
        private const val SECTION_HEADER_MAX_TIME_MS = 12 * 60 * 1000
        /**
         * Replies sent within this many ms before the last reply count as one group for
         * accessibility focus.
         */
        private const val MESSAGE_GROUP_TIME_THRESHOLD = 200 // in millis
        private const val THROTTLE_MESSAGE_ANNOUNCEMENT_MS = 650L
    }

    /**
     * Ordinals of these constants are the Int view types, so getItemViewType and
     * onCreateViewHolder must map through the same enum.
     */
    enum class ViewType {
        TEXT_SENT,
        IMAGE_SENT,
        IMAGE_RECEIVED,
        SRS_RECEIVED,
        DATE_DIVIDER,
        TYPING_INDICATOR,
        INLINE_FORM
    }

    /**
     *  Scope given to view holders that listen to the [ChatRepository];
     *  cancelled and recreated in [stop].
     *
     *  See [ChatRepositoryContainer]
     */
    private var containerScope = CoroutineHelper.createMainScope(TAG)

    /**
     * Used as a lower bound in addMessage, where ids are compared as Strings (lexicographically).
     * Only updateLastAddedMessageId writes it, apart from the resets in the declaration and
     * setMessages.
     */
    private var lastAddedMessageId = ""

    /**
     * Only non-pending replies are stored here. getLastReplyStartPosition measures reply groups
     * against its sendDate.
     */
    var lastReplyMessage: ASAPPChatMessage? = null

    val lastReplyMessageId: String?
        get() = lastReplyMessage?.messageId

    /**
     * Single source of truth for positions; every mutation below must be paired with the matching
     * notify call so RecyclerView stays consistent.
     */
    private val adapterItems = ChatAdapterList()

    /**
     * Called with the [Uri] of a tapped message image.
     */
    var messageImageTappedCallback: ((Uri) -> Unit)? = null

    /**
     * Called with the [ASAPPButtonItem] of a tapped message button and a boolean flag.
     */
    var messageButtonTappedCallback: (ASAPPButtonItem, Boolean) -> Unit = { _, _ -> }

    var pendingFailedMessageTappedCallback: (ASAPPChatPendingMessage) -> Unit = {}

    /**
     * Delays accessibility focus requests by THROTTLE_MESSAGE_ANNOUNCEMENT_MS on the constructor's
     * lifecycleScope.
     */
    private val accessibilityDebouncer = Debouncer(lifecycleScope)

    /**
     * Stops a recycled holder's repository listener, so a detached view no longer collects
     * updates.
     */
    override fun onViewRecycled(holder: ChatAdapterViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ChatRepositoryContainer) {
            holder.stopJob()
        }
    }

    override fun onBindViewHolder(holder: ChatAdapterViewHolder, position: Int) {
        // Out-of-range positions give null and bind nothing.
        getItem(position)?.let { adapterItem ->
            holder.bindData(adapterItem, position)
            // Only message items can animate; dividers, forms and the typing indicator never do.
            if (adapterItem is MessageAdapterItem) {
                adapterItem.chatMessage?.let { message ->
                    animateItemIfNeeded(message, holder)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: ChatAdapterViewHolder,
        position: Int,
        payload: List<Any>
    ) {
        // Payloads other than MessageAdapterItemUpdate are ignored. If none are left, the call
        // falls back to a full bind, which may also animate.
        getItem(position)?.let { adapterItem ->
            val updatePayloads = payload.filterIsInstance<MessageAdapterItemUpdate>()

            if (updatePayloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                holder.bindDataWithPayload(adapterItem, position, updatePayloads)
            }
        }

        // The repository listener is attached on every payload bind, using the current
        // containerScope, so holders bound after stop pick up the new scope.
        if (holder is ChatRepositoryContainer) {
            holder.setContainerListenerFor(
                repository = chatRepository,
                scope = containerScope,
            )
        }
    }

    private fun animateItemIfNeeded(
        chatMessage: ASAPPChatMessage,
        holder: ChatAdapterViewHolder
    ) {
        // Only messages with an id greater than the last added one are animated
        if (chatMessage.messageId > lastAddedMessageId) {
            val animation = AnimationUtils.loadAnimation(
                context,
                R.anim.asapp_animation_chat_bubble
            )
            holder.itemView.startAnimation(animation)
            updateLastAddedMessageId()
        }
    }

    /**
     * Returns null for dividers, forms, the typing indicator and positions outside the list; the
     * neighbour checks below rely on this to break groups.
     */
    private fun getChatMessage(position: Int) =
        (adapterItems.getOrNull(position) as? MessageAdapterItem)?.chatMessage

    override fun getItemViewType(position: Int): Int {
        val adapterItem = getItem(position)

        // A reply uses a received layout and a non-reply a sent one; every non-image reply uses
        // the SRS holder.
        val viewType = when (adapterItem) {
            is TypingIndicatorAdapterItem -> ViewType.TYPING_INDICATOR
            is DateDividerAdapterItem -> ViewType.DATE_DIVIDER
            is MessageAdapterItem -> {
                val chatMessage = adapterItem.chatMessage

                when (chatMessage.type) {
                    ASAPPChatMessage.Type.IMAGE -> if (chatMessage.isReply) ViewType.IMAGE_RECEIVED else ViewType.IMAGE_SENT
                    else -> if (chatMessage.isReply) ViewType.SRS_RECEIVED else ViewType.TEXT_SENT
                }
            }
            is InlineFormAdapterItem -> ViewType.INLINE_FORM
            // Used for positions with no item.
            null -> ViewType.TYPING_INDICATOR
        }

        return viewType.ordinal
    }

    /**
     * From [viewTypeOrdinal], creates the [ViewHolder][RecyclerView.ViewHolder] for that [ViewType], passing it
     * a reference to this [ChatMessagesAdapter] and, where needed, the [ComponentViewFactory].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewTypeOrdinal: Int): ChatAdapterViewHolder =
        when (ViewType.values()[viewTypeOrdinal]) {
            ViewType.TEXT_SENT -> SentTextMessageViewHolder(this, parent)
            ViewType.IMAGE_SENT -> SentImageMessageViewHolder(this, parent, userManager)
            ViewType.IMAGE_RECEIVED -> ReceivedImageMessageViewHolder(this, parent, userManager)
            ViewType.SRS_RECEIVED -> SRSMessageViewHolder(
                parentAdapter = this,
                parentView = parent,
                componentViewFactory = componentViewFactory,
                repository = chatRepository,
                containerScope = containerScope
            )
            ViewType.DATE_DIVIDER -> DateDividerViewHolder(parent)
            ViewType.TYPING_INDICATOR -> TypingIndicatorViewHolder(parent)
            ViewType.INLINE_FORM -> InlineFormViewHolder(
                parentView = parent,
                componentViewFactory = componentViewFactory
            )
        }

    override fun getItemCount() = adapterItems.size

    fun getItem(position: Int) =
        if (position in adapterItems.indices) adapterItems[position] else null

    private fun getFirstMessageAdapterItem(): MessageAdapterItem? =
        adapterItems.firstOrNull { it is MessageAdapterItem } as? MessageAdapterItem

    private fun getIndexOfInlineForm() =
        adapterItems.indexOfLast { it is InlineFormAdapterItem }

    /**
     * Skips a trailing typing indicator, so the last real item decides whether a new date divider
     * is needed.
     */
    private fun getLastItem() =
        adapterItems.lastOrNull().let {
            if (it is TypingIndicatorAdapterItem) {
                adapterItems.getOrNull(adapterItems.size - 2)
            } else {
                it
            }
        }

    /**
     * Scans the whole list and keeps the highest index whose message has an inline form action, or
     * null if there is none.
     */
    private fun getLastMessageWithInlineButtonPosition(): Int? =
        adapterItems
            .indices
            .filter { i ->
                ((adapterItems[i] as? MessageAdapterItem)?.chatMessage?.hasInlineFormAction == true)
            }
            .lastOrNull()

    /**
     * A neighbour counts as same-sided only if it is a message with the same isReply value; a
     * missing or non-message neighbour never matches. Example: replies at positions 3, 4 and 5
     * give REPLY_MIDDLE for 4 and REPLY_LAST for 5; a reply preceded by a date divider gets
     * REPLY_FIRST.
     */
    fun getItemPositionType(position: Int): MessageCornerType {
        val previousChatMessage = getChatMessage(position - 1)
        val nextChatMessage = getChatMessage(position + 1)
        val isTypingIndicator = isTypingIndicatorAt(position)

        // The typing indicator is drawn as a reply bubble: it continues a reply group when the
        // item before it is a reply, otherwise it starts one.
        if (isTypingIndicator) {
            return if (previousChatMessage?.isReply == true) {
                REPLY_LAST
            } else {
                REPLY_FIRST
            }
        }

        // Non-message items default to REPLY_FIRST.
        val message = getChatMessage(position) ?: return REPLY_FIRST
        val isNextReply = nextChatMessage?.isReply == message.isReply
        val isPreviousReply = previousChatMessage?.isReply == message.isReply

        return when {
            message.isReply && isNextReply && isPreviousReply -> REPLY_MIDDLE
            message.isReply && isPreviousReply && !isNextReply -> REPLY_LAST
            message.isReply -> REPLY_FIRST
            isNextReply && isPreviousReply -> SEND_MIDDLE
            isPreviousReply && !isNextReply -> SEND_LAST
            else -> SEND_FIRST
        }
    }

    /**
     * True when the next item is not a message from the same side, including at the end of the
     * list; non-message positions return true.
     */
    fun isItemLastInGroup(position: Int): Boolean {
        val message = getChatMessage(position) ?: return true
        val nextMessage = getChatMessage(position + 1)

        val isNextReply = nextMessage?.isReply == message.isReply
        return !isNextReply
    }

    /**
     * True when neither neighbour is a message from the same side; non-message positions return
     * true.
     */
    fun isItemSingleInGroup(position: Int): Boolean {
        val message = getChatMessage(position) ?: return true
        val previousMessage = getChatMessage(position - 1)
        val nextMessage = getChatMessage(position + 1)

        val isNextReply = nextMessage?.isReply == message.isReply
        val isPreviousReply = previousMessage?.isReply == message.isReply
        return !(isNextReply || isPreviousReply)
    }

    fun isItemPrecededByDateDivider(position: Int): Boolean {
        val previousItem = adapterItems.getOrNull(position - 1)
        return previousItem is DateDividerAdapterItem
    }

    private fun isTypingIndicatorAt(position: Int) =
        adapterItems.getOrNull(position) is TypingIndicatorAdapterItem

    /**
     * Stores the id of the last message item, or an empty id if there are no items
     */
    private fun updateLastAddedMessageId() {
        if (adapterItems.isEmpty()) {
            lastAddedMessageId = ""
            return
        }
        // Walks backwards, so trailing dividers, forms and the typing indicator are skipped and
        // the newest message id wins.
        for (i in adapterItems.size - 1 downTo 0) {
            val item = adapterItems[i]
            if (item is MessageAdapterItem) {
                lastAddedMessageId = item.chatMessage.messageId
                break
            }
        }
    }

    /**
     * Parse and display an incoming message
     */
    fun addMessage(message: ASAPPChatMessage, shouldNotifyDataSetChanged: Boolean = true) {
        // Pending (local) messages skip the id check, so they are always appended.
        if (message.messageId <= lastAddedMessageId && message !is ASAPPChatPendingMessage) {
            ASAPPLog.w(TAG, "(addMessage) won't add: id is smaller than last (text=${message.text})")
            return
        }

        val needsDateDivider = showDateDividerBeforeMessage(message)

        // Counts how many rows were really added: the divider if one was needed, plus the message
        // when adapterItems.add reports true.
        val itemsAdded = listOf(
            needsDateDivider.takeIf { it }?.run {
                DateDividerAdapterItem(message, dateString(message)).also { adapterItems.add(it) }
            },
            MessageAdapterItem(message).takeIf {
                adapterItems.add(it)
            },
        ).count { it != null }

        // The position arithmetic treats the new rows as sitting just before a trailing typing
        // indicator. Example: 5 rows with the indicator last, then a divider and a message are
        // added: itemCount 7, so insertedPosition is 7 − 2 − 1 = 4. Row 3 is changed, rows 4–5 are
        // inserted and row 6, the indicator, is rebound.
        if (shouldNotifyDataSetChanged) {
            val typingIndicatorItems = if (adapterItems.hasTypingIndicator) 1 else 0
            val insertedPosition = this.itemCount - itemsAdded - typingIndicatorItems

            if (insertedPosition in 0 until this.itemCount) {
                if (insertedPosition > 0) {
                    notifyItemChanged(insertedPosition - 1, ItemMessageNotLastAnymore) // The previous item is no longer the last one
                }
                if (message.isReply && insertedPosition > 0) {
                    // Every earlier row gets the NewReplyItem payload, not only the previous one.
                    notifyItemRangeChanged(0, insertedPosition, NewReplyItem) // Earlier items are told about the new reply
                }
                // The new items are inserted, and a trailing typing indicator is fully rebound.
                notifyItemRangeInserted(insertedPosition, itemsAdded)
                notifyItemRangeChanged(insertedPosition + itemsAdded, typingIndicatorItems)
            }
        }

        // lastAddedMessageId is not advanced here; that happens later, through animation,
        // confirmation or addNewerMessages.
        if (message.isReply && message !is ASAPPChatPendingMessage) {
            lastReplyMessage = message
        }
    }

    /**
     * Determine whether we should add a date divider before [message].
     *
     * @return true if adding this message to the list requires adding a date divider too.
     */
    private fun showDateDividerBeforeMessage(message: ASAPPChatMessage) =
        when (val lastToShow = getLastItem()) {
            null -> true
            is DateDividerAdapterItem -> {
                false
            }
            is MessageAdapterItem -> {
                showDateDividerBetweenMessages(message, lastToShow.chatMessage)
            }
            else -> false
        }

    /**
     * Populate the adapter's item list with ASAPPChatMessage-based adapter entries
     * (text/srs/image bubbles); non-reply messages already in the list are updated instead,
     * other messages are added if their `messageId` is greater than lastAddedMessageId
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addNewerMessages(messages: List<ASAPPChatMessage>) {
        ASAPPLog.d(TAG, "(addNewerMessages) ${messages.size}")
        for (message in messages) {
            // A non-reply already present by uiMessageId (for example a pending sent message) is
            // replaced in place rather than added again.
            if (!message.isReply && findMessageIndexByUiId(message) != null) {
                updateMessage(message)
            } else {
                // Per-message notifications are suppressed because the whole list is refreshed
                // below.
                addMessage(message, shouldNotifyDataSetChanged = false)
            }
        }
        updateLastAddedMessageId()

        notifyDataSetChanged()
        // Focus moves to the start of the newest reply group, after the debounce.
        accessibilityFocusPosition(getLastReplyStartPosition())
    }

    /**
     * Insert ASAPPChatMessage-based adapter entries (text/srs/image bubbles)
     * with their date dividers at the top of the adapter's item list
     */
    fun addOlderMessages(messages: List<ASAPPChatMessage>) {
        // Treats messages as oldest first: the first message in the batch always gets a divider,
        // and later ones get one only after a gap of more than 12 minutes from the previous
        // message in the batch. These items bypass the lastAddedMessageId check.
        val insertedItems = messages.withIndex().flatMap { (index, message) ->
            listOfNotNull(
                DateDividerAdapterItem(message, dateString(message)).takeIf {
                    (index == 0) || showDateDividerBetweenMessages(message, messages[index - 1])
                },
                MessageAdapterItem(message),
            )
        }

        // drop the current top date divider if the older messages fall in the same section
        if (insertedItems.isNotEmpty()) {
            val firstMessage = getFirstMessageAdapterItem()

            // Compares the newest inserted message with the current first message. Example: 5
            // minutes apart means no new section, so the existing leading divider is removed and
            // only the divider at the top of the batch remains.
            if (
                firstMessage != null &&
                !showDateDividerBetweenMessages(
                    firstMessage.chatMessage,
                    (insertedItems.last() as MessageAdapterItem).chatMessage
                ) &&
                adapterItems.firstOrNull() is DateDividerAdapterItem
            ) {
                adapterItems.removeAt(0)
                // The removal is notified before the insert, so position 0 in each notification
                // refers to the list as it is at that moment.
                notifyItemRemoved(0)
            }

            adapterItems.addAll(0, insertedItems)
            notifyItemRangeInserted(0, insertedItems.size)
        }
    }

    /**
     * Strictly greater than: a gap of exactly 720000 ms gives no divider, while 720001 ms does.
     */
    private fun showDateDividerBetweenMessages(
        message: ASAPPChatMessage,
        previousMessage: ASAPPChatMessage
    ) = message.sendDate.time - previousMessage.sendDate.time > SECTION_HEADER_MAX_TIME_MS

    private fun dateString(message: ASAPPChatMessage) =
        ASAPPDateUtil.getContextualDateString(context, message.sendDate)

    fun confirmPendingMessage(message: ASAPPChatMessage) {
        findMessageIndexByUiId(message)?.let { index ->
            ASAPPLog.d(TAG, "(confirmPendingMessage) text=[${message.text}] id=[${message.uiMessageId}] index=$index")
            // The pending item is replaced by the confirmed one at the same row. Advancing
            // lastAddedMessageId then blocks a later copy of this message from being re-added
            // through addMessage.
            adapterItems[index] = MessageAdapterItem(message)
            updateLastAddedMessageId()
            notifyItemChanged(index, ItemPendingMessageConfirmed)
        }
    }

    fun removePendingMessage(message: ASAPPChatMessage) {
        // Matches by uiMessageId; unknown or id-less messages are ignored.
        findMessageIndexByUiId(message)?.let { index ->
            adapterItems.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateMessage(message: ASAPPChatMessage) {
        // Rows are matched by uiMessageId, not messageId. A message that isn't found is dropped
        // silently, and the ItemMessageUpdated payload lets holders refresh only part of the row.
        findMessageIndexByUiId(message)?.let { index ->
            ASAPPLog.d(TAG, "(updateMessage) text=[${message.text}] id=[${message.uiMessageId}] index=$index")
            adapterItems[index] = MessageAdapterItem(message)
            notifyItemChanged(index, ItemMessageUpdated)
        }
    }

    fun setInlineForm(srsComponentData: SRSComponentData) {
        // At most one inline form exists; a second call while one is shown does nothing.
        val indexOfForm = getIndexOfInlineForm()
        if (indexOfForm >= 0) {
            return
        }

        adapterItems.add(InlineFormAdapterItem(srsComponentData))
        // The row just before the new form gets ToggleButtons(false), which turns its buttons off
        // while the form is open.
        notifyItemChanged(getIndexOfInlineForm() - 1, ToggleButtons(false))
        notifyItemInserted(adapterItems.lastNonTypingIndicatorIndex)
    }

    fun removeInlineForm() {
        val indexOfForm = getIndexOfInlineForm()
        if (indexOfForm < 0) {
            return
        }

        adapterItems.removeAt(indexOfForm)
        notifyItemRemoved(indexOfForm)

        val indexOfMessageWithInlineButton = getLastMessageWithInlineButtonPosition()

        // Buttons are turned back on only if the message holding the inline action lies at or
        // after the start of the newest reply group, so older messages keep theirs off.
        if (indexOfMessageWithInlineButton != null && getLastReplyStartPosition() <= indexOfMessageWithInlineButton) {
            notifyItemChanged(
                indexOfMessageWithInlineButton,
                ToggleButtons(true)
            )
        }
    }

    fun countMetricsEvent(event: CountEvent, data: Map<String, String>) {
        chatRepository.countMetricsEvent(event, data)
    }

    fun openWebLink(uri: Uri) {
        chatRepository.onWebLinkClick(uri)
    }

    /**
     * @return index from which messages are considered new and get notified to accessibility users
     */
    fun getLastReplyStartPosition(): Int {
        // if there was no reply, we will start from the last item
        val lastReply = lastReplyMessage ?: return adapterItems.size - 1

        // Reply positions, from the newest to the oldest.
        val replyPositions = adapterItems.indices
            .reversed()
            .filter {
                getChatMessage(it)?.isReply == true
            }

        // Keeps replies while they were sent less than 200 ms before lastReply, and stops at the
        // first one that wasn't; the last one kept is the earliest position. Example: lastReply at
        // t=1000 and replies at positions 7 (t=1000), 6 (t=900) and 4 (t=500) give diffs 0, 100
        // and 500, so the result is 6.
        val firstAccessibleMessagePosition = replyPositions
            .takeWhile { position ->
                val message = getChatMessage(position)
                val diff = lastReply.sendDate.time - (message?.sendDate?.time ?: 0L)
                diff < MESSAGE_GROUP_TIME_THRESHOLD
            }
            .lastOrNull()
            ?: adapterItems.size - 1

        return firstAccessibleMessagePosition
    }

    /**
     * Returns the first row whose message has this messageId, or null.
     */
    fun findMessagePosition(messageId: String): Int? {
        val index = adapterItems.indices.firstOrNull { idx ->
            (adapterItems[idx] as? MessageAdapterItem)?.chatMessage?.messageId == messageId
        }
        if (index == null || index !in 0 until itemCount) {
            return null
        }
        val message = (adapterItems[index] as? MessageAdapterItem)?.chatMessage
        ASAPPLog.d(TAG, "(findMessagePosition) index=$index message=${message?.text}")
        return index
    }

    fun accessibilityFocusPosition(position: Int) {
        // focusing is only needed when accessibility is enabled
        if (!AccessibilityUtil.isAccessibilityEnabled(context)) return

        // The view holder is looked up only when the delay ends, so the position must still be
        // valid then. If the row is not laid out, the lookup gives null and nothing is focused.
        accessibilityDebouncer.debounce(
            THROTTLE_MESSAGE_ANNOUNCEMENT_MS,
            onTimeReached = {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                (viewHolder as? ChatAdapterViewHolder)?.requestAccessibilityFocus()
            },
            onError = { throwable ->
                ASAPPLog.e(TAG, "(accessibilityFocusPosition) ", throwable)
            }
        )
    }

    /**
     * If [message] is in the adapter's content, return its position
     */
    fun findMessageIndexByUiId(message: ASAPPChatMessage): Int? {
        // Without a uiMessageId there is nothing to match; a failed search (−1) is turned into
        // null by the range check.
        val uid = message.uiMessageId ?: return null
        return adapterItems.indexOfFirst {
            (it as? MessageAdapterItem)?.chatMessage?.uiMessageId == uid
        }.takeIf { it in 0 until itemCount }
    }

    fun recoverSrsButtons() {
        // Targets the last index, which is the typing indicator row when one is shown.
        notifyItemChanged(adapterItems.lastIndex, ToggleButtons(true))
    }

    /**
     * Cancels the view holders' jobs, recreates their scope and stops the accessibility debouncer.
     */
    fun stop() {
        // Cancelling ends every listener job started in the old scope; later payload binds attach
        // to the new scope.
        containerScope.cancel()
        containerScope = CoroutineHelper.createMainScope(TAG)
        accessibilityDebouncer.stop()
    }

    /**
     * Clears the rows and the id/reply state first, so every message passes the id check and the
     * list is redrawn in full by addNewerMessages.
     */
    fun setMessages(messages: List<ASAPPChatMessage>) {
        adapterItems.clear()
        lastAddedMessageId = ""
        lastReplyMessage = null
        addNewerMessages(messages)
    }

    fun setIsTypingIndicatorVisible(isTyping: Boolean) {
        // Returns early when nothing changes, so repeated calls never add a second indicator or
        // remove another item.
        if (isTyping == adapterItems.hasTypingIndicator) {
            return
        }

        if (isTyping) {
            if (adapterItems.add(TypingIndicatorAdapterItem)) {
                notifyItemInserted(adapterItems.lastIndex)
            }
        } else {
            // Removes the last row, relying on the indicator being last.
            adapterItems.removeAt(adapterItems.lastIndex)
            // After the removal, itemCount equals the indicator's old index. Example: 6 rows with
            // the indicator at 5 leaves itemCount 5, so position 5 is reported removed.
            notifyItemRemoved(itemCount)
        }
    }
}
