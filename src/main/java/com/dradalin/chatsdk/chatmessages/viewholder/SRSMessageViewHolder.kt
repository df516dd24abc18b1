/*
 * Draws a reply row from three parts, any of which may be absent: a text bubble, an attachment
 * that is either one form or a carousel of forms, and button rows under the bubble and under the
 * form. Transient buttons show only when the message id matches the adapter's newest reply id;
 * this is checked on full binds and on NewReplyItem payloads. The row also owns background work:
 * the carousel's jobs, cancelled through the stored function, and the form's repository listener
 * job, started by setContainerListenerFor and stopped by stopJob.
 */
package com.dradalin.chatsdk.chatmessages.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.chatmessages.ChatAdapterItem
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.chatmessages.MessageAdapterItem
import com.dradalin.chatsdk.chatmessages.MessageAdapterItemUpdate
import com.dradalin.chatsdk.chatmessages.NewReplyItem
import com.dradalin.chatsdk.chatmessages.ToggleButtons
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.databinding.AsappListItemChatSrsComponentViewBinding
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.srs.SRSCarouselData
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.getChatBubbleReplyTextColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A reply: its text bubble, then its attachment (a form or a carousel of forms), then its buttons.
 * Transient buttons show only on the newest reply. Forms follow the repository's events while the
 * row is bound.
 */
internal class SRSMessageViewHolder(
    private val parentAdapter: ChatMessagesAdapter,
    parentView: ViewGroup,
    private val componentViewFactory: ComponentViewFactory,
    private val repository: ChatRepository,
    private val containerScope: CoroutineScope,
) : MessageViewHolder(parentAdapter, inflate(parentView, R.layout.asapp_list_item_chat_srs_component_view)),
    ChatRepositoryContainer {

    private val binding = AsappListItemChatSrsComponentViewBinding.bind(itemView)
    override val detailTextView: TextView? = binding.detailTextView

    /**
     * Job of the repository listener attached to the single form; null when none is running.
     */
    private var formJob: Job? = null
    /**
     * Cancels the jobs the carousel started on its last setup; null when no carousel is shown.
     */
    private var cancelCarouselJobs: (() -> Unit)? = null

    override fun bindMessage(message: ASAPPChatMessage, position: Int, cornerType: MessageCornerType) {
        val hasText = !message.text.isNullOrBlank()
        binding.messageBubbleContainer.visibility = if (hasText) View.VISIBLE else View.GONE
        if (hasText) {
            binding.textView.text = message.text
            binding.textView.setTextColor(context.getChatBubbleReplyTextColor())
            binding.messageBubbleContainer.background = bubbleBackground(cornerType)
            AccessibilityUtil.makeViewAccessible(binding.textView, message.text)
        }

        // A recycled row may still be running the previous message's carousel jobs, so they are
        // ended before the new attachment is set up.
        cancelCarouselJobs?.invoke()
        cancelCarouselJobs = null
        val attachment = message.srsAttachment
        binding.componentViewContainer.visibility = if (attachment is SRSComponentData) View.VISIBLE else View.GONE
        binding.carouselView.visibility = if (attachment is SRSCarouselData) View.VISIBLE else View.GONE
        // The spacer separates text from attachment and is needed only when both are present.
        binding.messageComponentViewSpacer.visibility =
            if (hasText && attachment != null) View.VISIBLE else View.GONE
        binding.gradientAnim.visibility = View.GONE
        // Computed once per bind and passed to every button row and to the carousel.
        val showTransient = isNewestReply(message)
        when (attachment) {
            is SRSComponentData -> {
                binding.componentView.setSRSComponentDataAndAdapter(attachment, componentViewFactory)
                binding.messageButtonContainerComponent.showButtons(attachment.buttons, showTransient)
            }
            is SRSCarouselData -> {
                // The tap callback ignores its second argument and reports every carousel button
                // as being outside an inline form.
                cancelCarouselJobs = binding.carouselView.setupAndReturnJobCanceller(
                    message,
                    componentViewFactory,
                    repository,
                    showTransient,
                    { button, _ -> parentAdapter.messageButtonTappedCallback(button, false) },
                    containerScope,
                )
                binding.messageButtonContainerComponent.visibility = View.GONE
            }
            else -> binding.messageButtonContainerComponent.visibility = View.GONE
        }

        // A carousel shows the message buttons on its cards.
        if (attachment is SRSCarouselData) {
            binding.messageButtonContainerBubble.visibility = View.GONE
        } else {
            binding.messageButtonContainerBubble.showButtons(message.messageButtons, showTransient)
        }
        // Both button rows forward taps to the adapter the same way, as taps outside an inline
        // form.
        binding.messageButtonContainerBubble.listener = { button, _ ->
            parentAdapter.messageButtonTappedCallback(button, false)
        }
        binding.messageButtonContainerComponent.listener = { button, _ ->
            parentAdapter.messageButtonTappedCallback(button, false)
        }
    }

    override fun bindDataWithPayload(item: ChatAdapterItem, position: Int, payloads: List<MessageAdapterItemUpdate>) {
        // Toggle payloads alone only enable or disable the buttons. When several arrive, the last
        // one wins: ToggleButtons(false) followed by ToggleButtons(true) leaves the buttons
        // enabled.
        val toggles = payloads.filterIsInstance<ToggleButtons>()
        val onlyButtonUpdates = payloads.all { it is ToggleButtons }
        if (onlyButtonUpdates && toggles.isNotEmpty()) {
            val enabled = toggles.last().isEnabled
            binding.messageButtonContainerBubble.toggleButtons(enabled)
            binding.messageButtonContainerComponent.toggleButtons(enabled)
            return
        }
        // When only NewReplyItem payloads arrive, just the button rows are redrawn; the text, the
        // form and the running jobs are kept. Any other mix of payloads rebinds the whole row.
        if (payloads.all { it === NewReplyItem }) {
            // An older reply loses its transient buttons.
            val message = (item as? MessageAdapterItem)?.chatMessage ?: return
            val showTransient = isNewestReply(message)
            val attachment = message.srsAttachment
            if (attachment is SRSCarouselData) {
                binding.messageButtonContainerBubble.visibility = View.GONE
            } else {
                binding.messageButtonContainerBubble.showButtons(message.messageButtons, showTransient)
            }
            if (attachment is SRSComponentData) {
                binding.messageButtonContainerComponent.showButtons(attachment.buttons, showTransient)
            }
            return
        }
        bindData(item, position)
    }

    private fun isNewestReply(message: ASAPPChatMessage) = parentAdapter.lastReplyMessageId == message.messageId

    /**
     * Reads the message stored by the last bind, so it must run after bindData. Any earlier
     * listener is cancelled first, so only one runs. Rows without a single form get no listener.
     */
    override fun setContainerListenerFor(repository: ChatRepository, scope: CoroutineScope) {
        formJob?.cancel()
        formJob = null
        if (message?.srsAttachment is SRSComponentData) {
            formJob = repository.setContainerListeners(binding.componentView, scope)
        }
    }

    /**
     * Ends the form listener and the carousel's jobs. Both fields are cleared, so a second call
     * does nothing.
     */
    override fun stopJob() {
        formJob?.cancel()
        formJob = null
        cancelCarouselJobs?.invoke()
        cancelCarouselJobs = null
    }
}
