package com.dradalin.chatsdk.chatmessages

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.repository.event.ChatRepositoryBaseEvent
import com.dradalin.chatsdk.repository.event.MessageHistoryFetchedEvent
import com.dradalin.chatsdk.repository.event.OlderMessagesFetchFailedEvent
import com.dradalin.chatsdk.repository.event.OlderMessagesFetchedEvent
import com.dradalin.chatsdk.repository.event.ReachedStartOfListEvent
import com.dradalin.chatsdk.repository.event.ResetMessagesEvent

/**
 * Loads older messages when the user scrolls near the top of the list: one page at a time, and
 * not again once the start of the conversation was reached (until the messages are reset).
 */
internal class ChatMessagePaginator(
    private val chatRepository: ChatRepository,
    recyclerView: RecyclerView,
) {
    private var isLoading = false
    private var reachedStart = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only scrolling up towards older messages asks for a page.
                if (dy >= 0) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (layoutManager.findFirstVisibleItemPosition() <= PREFETCH_DISTANCE) {
                    loadOlderMessagesIfNeeded()
                }
            }
        })
    }

    fun loadOlderMessagesIfNeeded() {
        if (isLoading || reachedStart) return
        isLoading = true
        chatRepository.fetchPreviousEventPage()
    }

    fun onChatRepositoryEvent(event: ChatRepositoryBaseEvent) {
        when (event) {
            is OlderMessagesFetchedEvent, OlderMessagesFetchFailedEvent -> isLoading = false
            ReachedStartOfListEvent -> {
                isLoading = false
                reachedStart = true
            }
            ResetMessagesEvent, MessageHistoryFetchedEvent -> {
                isLoading = false
                reachedStart = false
            }
        }
    }

    private companion object {
        const val PREFETCH_DISTANCE = 3
    }
}
