package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessagesViewCustomLayoutManager
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.chatmessages.ChatMessagesViewListener
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.state.Store
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The list of messages. It keeps the newest message in view while the user is at the bottom;
 * replies that arrive while the user reads older messages are counted as unread instead, until
 * the user scrolls back down. It also reports height changes (the keyboard showing) to its
 * listener.
 */
class ASAPPChatMessagesView : RecyclerView {

    @Inject
    internal lateinit var store: Store

    @Inject
    internal lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    internal lateinit var chatRepository: ChatRepository

    @Inject
    internal lateinit var customLayoutManager: ASAPPChatMessagesViewCustomLayoutManager

    private var listener: ChatMessagesViewListener? = null
    private lateinit var messagesAdapter: ChatMessagesAdapter

    /** Positions of replies added while the user was away from the bottom, oldest first. */
    private val unreadPositions = mutableListOf<Int>()
    private var maxHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        if (ASAPP.isInitialized) {
            ASAPP.graph().inject(this)
            layoutManager = customLayoutManager
        } else {
            layoutManager = ASAPPChatMessagesViewCustomLayoutManager(context)
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (unreadPositions.isEmpty()) return
                val lastVisible = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (unreadPositions.removeAll { it <= lastVisible }) {
                    listener?.onUnreadMessageCountUpdate(unreadPositions.size)
                }
            }
        })
    }

    internal fun initialize(listener: ChatMessagesViewListener, scope: CoroutineScope, adapter: ChatMessagesAdapter) {
        this.listener = listener
        messagesAdapter = adapter
        adapter.messageButtonTappedCallback = { button, isInsideInlineForm ->
            listener.onMessageButtonTapped(button, isInsideInlineForm)
        }
        adapter.messageImageTappedCallback = { uri -> listener.onMessageImageTapped(uri) }
        adapter.pendingFailedMessageTappedCallback = { message -> listener.onPendingFailedMessageTapped(message) }
        this.adapter = adapter
    }

    internal val lastReplyMessage: ASAPPChatMessage?
        get() = messagesAdapter.lastReplyMessage

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h > maxHeight) maxHeight = h
        if (maxHeight > 0 && h != oldh) {
            listener?.onHeightChanged(h.toFloat() / maxHeight)
        }
    }

    override fun onDetachedFromWindow() {
        if (::messagesAdapter.isInitialized) messagesAdapter.stop()
        super.onDetachedFromWindow()
    }

    /**
     * True when the last item is visible or at most one item below the screen.
     */
    fun isNearOrAtBottom(): Boolean {
        val manager = layoutManager as? LinearLayoutManager ?: return true
        val count = adapter?.itemCount ?: 0
        return count == 0 || manager.findLastVisibleItemPosition() >= count - 2
    }

    fun isScrolling(): Boolean = scrollState != SCROLL_STATE_IDLE

    fun scrollToBottomItem(animated: Boolean, immediately: Boolean = false) {
        val last = (adapter?.itemCount ?: 0) - 1
        if (last < 0) return
        val scroll = {
            if (animated && !immediately) smoothScrollToPosition(last) else scrollToPosition(last)
            clearUnread()
        }
        if (immediately) scroll() else post(scroll)
    }

    /**
     * Scrolls to the first reply the user has not seen yet.
     */
    fun scrollToOldestUnread() {
        val first = unreadPositions.firstOrNull() ?: return scrollToBottomItem(true)
        smoothScrollToPosition(first)
    }

    internal fun addNewMessage(message: ASAPPChatMessage, isLiveChat: Boolean) {
        val wasAtBottom = isNearOrAtBottom()
        messagesAdapter.addMessage(message)
        // The user's own messages, and everything while the user reads the newest ones, scroll
        // into view. In a live chat, agent messages arriving meanwhile are counted as unread.
        if (!message.isReply || wasAtBottom || !isLiveChat) {
            scrollToBottomItem(true)
        } else {
            messagesAdapter.findMessagePosition(message.messageId)?.let { unreadPositions.add(it) }
            listener?.onUnreadMessageCountUpdate(unreadPositions.size)
        }
    }

    internal fun refreshMessages(messages: List<ASAPPChatMessage>) {
        messagesAdapter.setMessages(messages)
        scrollToBottomItem(false, immediately = true)
    }

    internal fun addNewerMessages(messages: List<ASAPPChatMessage>) {
        if (messages.isEmpty()) return
        messagesAdapter.addNewerMessages(messages)
        scrollToBottomItem(true)
    }

    internal fun addOlderMessages(messages: List<ASAPPChatMessage>) {
        if (messages.isEmpty()) return
        val manager = layoutManager as LinearLayoutManager
        val firstVisible = manager.findFirstVisibleItemPosition()
        val before = messagesAdapter.itemCount
        messagesAdapter.addOlderMessages(messages)
        // Keeps the message the user was reading in place.
        val added = messagesAdapter.itemCount - before
        unreadPositions.replaceAll { it + added }
        if (firstVisible >= 0) manager.scrollToPositionWithOffset(firstVisible + added, 0)
    }

    /**
     * True when [message] is one the user sent that the list already shows (as pending).
     */
    internal fun containsSentMessage(message: ASAPPChatMessage): Boolean =
        !message.isReply && messagesAdapter.findMessageIndexByUiId(message) != null

    internal fun messageUpdate(message: ASAPPChatMessage) {
        messagesAdapter.updateMessage(message)
    }

    internal fun confirmPendingMessage(message: ASAPPChatMessage) {
        messagesAdapter.confirmPendingMessage(message)
    }

    internal fun removePendingMessage(message: ASAPPChatMessage) {
        messagesAdapter.removePendingMessage(message)
    }

    fun setIsCorrespondentTyping(isTyping: Boolean) {
        val wasAtBottom = isNearOrAtBottom()
        messagesAdapter.setIsTypingIndicatorVisible(isTyping)
        if (isTyping && wasAtBottom) scrollToBottomItem(true)
    }

    internal fun showInlineForm(componentData: SRSComponentData) {
        messagesAdapter.setInlineForm(componentData)
        scrollToBottomItem(true)
    }

    fun hideInlineForm() {
        if (::messagesAdapter.isInitialized) messagesAdapter.removeInlineForm()
    }

    fun recoverSrsButtons() {
        messagesAdapter.recoverSrsButtons()
    }

    /**
     * Moves the screen reader to the first message of the latest group of replies.
     */
    fun setAccessibilityFocus() {
        messagesAdapter.accessibilityFocusPosition(messagesAdapter.getLastReplyStartPosition())
    }

    private fun clearUnread() {
        if (unreadPositions.isEmpty()) return
        unreadPositions.clear()
        listener?.onUnreadMessageCountUpdate(0)
    }
}
