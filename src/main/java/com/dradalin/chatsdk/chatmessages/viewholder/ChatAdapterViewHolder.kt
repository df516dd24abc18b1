package com.dradalin.chatsdk.chatmessages.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.chatmessages.ChatAdapterItem
import com.dradalin.chatsdk.chatmessages.MessageAdapterItemUpdate
import com.dradalin.chatsdk.repository.ChatRepository
import kotlinx.coroutines.CoroutineScope

/**
 * A row of the message list.
 */
internal abstract class ChatAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    abstract fun bindData(item: ChatAdapterItem, position: Int)

    /**
     * Applies partial updates; rows without cheaper updates bind fully.
     */
    open fun bindDataWithPayload(item: ChatAdapterItem, position: Int, payloads: List<MessageAdapterItemUpdate>) {
        bindData(item, position)
    }

    /**
     * Moves the screen reader's focus to this row.
     */
    open fun requestAccessibilityFocus() {
        itemView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    companion object {
        fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View =
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }
}

/**
 * A row showing a form that reacts to repository events (action started, API errors...) while it
 * is bound.
 */
internal interface ChatRepositoryContainer {
    fun setContainerListenerFor(repository: ChatRepository, scope: CoroutineScope)

    fun stopJob()
}
