package com.dradalin.chatsdk.state

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchedEvent

/**
 * Everything the chat screen renders from, derived only by [reduce] from the actions dispatched
 * to the [Store].
 */
internal data class UIState(
    val conversationState: ConversationState = ConversationState.SRS,
    val chatState: ChatState = ChatState(),
    val inputState: InputState = InputState.Empty,
    val keyboardState: KeyboardState = KeyboardState(),
    val autoSuggestState: AutoSuggestState = AutoSuggestState(),
    val inlineFormState: InlineFormState = InlineFormState(),
    val ewtState: EwtState = EwtState(),
    /** Input changes may animate (not on the first render after loading). */
    val canAnimate: Boolean = false,
    /** The keyboard has to be shown or hidden as [KeyboardState.asappPrefersVisible] says. */
    val shouldChangeKeyboard: Boolean = false,
) {
    data class ChatState(
        val hasEnteredChat: Boolean = false,
        val hasLoadedEvents: Boolean = false,
        /** The newest reply; its quick replies and flags drive the input. */
        val lastReply: ASAPPChatMessage? = null,
        /** What the user last did that the bot has not answered yet. */
        val pendingUserAction: PendingUserAction = PendingUserAction.NONE,
        /** The wait for that answer outlasted the temporary inset. */
        val waitedInInset: Boolean = false,
        val canDisplayUploadIcon: Boolean = false,
        /** The state to go back to when a call ends. */
        val conversationStateBeforeCall: ConversationState? = null,
    ) {
        /** Connection problems are worth showing once the conversation is on screen. */
        val canDisplayNetworkError: Boolean get() = hasEnteredChat || hasLoadedEvents
    }

    enum class PendingUserAction { NONE, TEXT, QUICK_REPLY, NEW_QUESTION }

    data class KeyboardState(
        val isVisible: Boolean = false,
        val asappPrefersVisible: Boolean = false,
    )

    data class AutoSuggestState(
        val query: String = "",
        val event: AutocompleteSuggestionsFetchedEvent? = null,
    ) {
        val hasSuggestions: Boolean get() = event != null && event.suggestions.isNotEmpty()
    }

    data class InlineFormState(
        val canDisplay: Boolean = false,
        val isVisible: Boolean = false,
    )

    companion object {
        val default = UIState()
    }
}
