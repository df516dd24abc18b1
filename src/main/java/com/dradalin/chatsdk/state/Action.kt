package com.dradalin.chatsdk.state

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.events.ASAPPEvent
import com.dradalin.chatsdk.models.SDKSettings
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchedEvent
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem

/**
 * Something that happened on the chat screen, dispatched to the [Store], which reduces it into
 * the next [UIState].
 */
abstract class Action

internal object EnterChatSuccess : Action()

internal object EnterChatFailed : Action()

/**
 * The event history was (re)loaded; [conversationState] is the state it left the conversation
 * in.
 */
internal class EventListLoaded(
    val events: List<ASAPPEvent>,
    val conversationState: ConversationState,
) : Action()

internal class EventReceived(val event: ASAPPEvent) : Action()

/**
 * A message was shown; for replies this is the newest reply of the conversation.
 */
internal class MessageReceived(val message: ASAPPChatMessage) : Action()

internal class TextMessageSent(val text: String) : Action()

internal object MessageSendFailed : Action()

internal class QuickReplyTapped(val buttonItem: ASAPPButtonItem) : Action()

/**
 * The user asked a new question (the bot conversation restarted).
 */
internal object DidAskNewQuestion : Action()

/**
 * The temporary inset after a user action lasted long enough; the new-question button may show.
 */
internal object DidWaitInInsetState : Action()

internal class KeyboardStatusChanged(val isVisible: Boolean) : Action()

internal class UserQueryChanged(val query: String) : Action()

internal class AutoSuggestionFetched(val event: AutocompleteSuggestionsFetchedEvent) : Action()

internal object AutocompleteHideRequest : Action()

internal object InlineFormDisplayed : Action()

internal object InlineFormDismissed : Action()

internal object CallInProgressStarted : Action()

internal object CallInProgressEnded : Action()

internal class SDKSettingsUpdated(val settings: SDKSettings?) : Action()

internal class EwtUpdate(val ewtData: EwtData) : Action()

/**
 * The anonymous session was lost; the chat starts over as if just opened.
 */
internal object AnonymousSessionNotFoundError : Action()
