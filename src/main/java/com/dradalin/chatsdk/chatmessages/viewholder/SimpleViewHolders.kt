/*
 * Holds the list rows that are not message bubbles: the date header, the typing indicator and the
 * inline form. The first two only draw. The inline form row, like the reply row, also owns a job
 * that listens to the repository and must be stopped when the row goes away.
 */
package com.dradalin.chatsdk.chatmessages.viewholder

import android.view.ViewGroup
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ChatAdapterItem
import com.dradalin.chatsdk.chatmessages.DateDividerAdapterItem
import com.dradalin.chatsdk.chatmessages.InlineFormAdapterItem
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.databinding.AsappListItemChatInlineFormBinding
import com.dradalin.chatsdk.databinding.AsappListItemChatSectionHeaderBinding
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.utils.AccessibilityUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The date header of a section of messages.
 */
internal class DateDividerViewHolder(parent: ViewGroup) :
    ChatAdapterViewHolder(inflate(parent, R.layout.asapp_list_item_chat_section_header)) {

    private val binding = AsappListItemChatSectionHeaderBinding.bind(itemView)

    override fun bindData(item: ChatAdapterItem, position: Int) {
        // Any other item leaves the header unchanged.
        val divider = item as? DateDividerAdapterItem ?: return
        binding.textView.text = divider.dateString
        AccessibilityUtil.makeHeading(binding.textView)
    }
}

/**
 * The bubble shown while the agent types.
 */
internal class TypingIndicatorViewHolder(parent: ViewGroup) :
    ChatAdapterViewHolder(inflate(parent, R.layout.asapp_list_item_chat_typing_indicator)) {

    init {
        // Its text never changes, so it is set once when the row is made, and bindData does
        // nothing.
        itemView.contentDescription = itemView.context.getString(R.string.asapp_accessibility_typing_indicator)
    }

    override fun bindData(item: ChatAdapterItem, position: Int) = Unit
}

/**
 * A form shown inside the message list. While bound it follows the repository's events, so it
 * shows progress and API errors of its own actions.
 */
internal class InlineFormViewHolder(
    parentView: ViewGroup,
    private val componentViewFactory: ComponentViewFactory,
) : ChatAdapterViewHolder(inflate(parentView, R.layout.asapp_list_item_chat_inline_form)),
    ChatRepositoryContainer {

    private val binding = AsappListItemChatInlineFormBinding.bind(itemView)
    private var job: Job? = null

    override fun bindData(item: ChatAdapterItem, position: Int) {
        val form = item as? InlineFormAdapterItem ?: return
        // Unlike forms in reply rows, this one is set up with isInsideInlineForm true.
        binding.componentView.setSRSComponentDataAndAdapter(
            form.srsComponentData,
            componentViewFactory,
            isInsideInlineForm = true,
        )
    }

    /**
     * Stops any earlier job first, so a rebound row never has two listeners. Unlike the reply row,
     * it always attaches, whatever form it shows.
     */
    override fun setContainerListenerFor(repository: ChatRepository, scope: CoroutineScope) {
        stopJob()
        job = repository.setContainerListeners(binding.componentView, scope)
    }

    /**
     * Clearing the field makes a repeated call do nothing.
     */
    override fun stopJob() {
        job?.cancel()
        job = null
    }
}
