package com.dradalin.chatsdk.repository.event

import com.dradalin.chatsdk.actions.ASAPPAPIActionResponse
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.actions.ASAPPActionComponentView
import com.dradalin.chatsdk.actions.ASAPPActionFinish
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.events.ASAPPEvent

internal class ActionStartedChatRepositoryEvent(
    val action: ASAPPAction,
    val component: Component? = null,
    val isInsideInlineForm: Boolean = false,
) : ChatRepositoryBaseEvent()

internal class ActionCompletedChatRepositoryEvent(val action: ASAPPAction) : ChatRepositoryBaseEvent()

internal class FinishActionChatRepositoryEvent(val finishAction: ASAPPActionFinish?) : ChatRepositoryBaseEvent()

/**
 * Asks the screen to show a component view, inset or full screen.
 */
internal class DisplayComponentChatRepositoryEvent(
    val displayStyle: ASAPPActionComponentView.DisplayStyle?,
    val viewJSONString: String,
) : ChatRepositoryBaseEvent()

/**
 * An API action failed. [apiError] is the server's explanation, if it sent one.
 */
internal class ApiRequestErrorChatRepositoryEvent(
    val apiError: ASAPPAPIActionResponse.Error? = null,
    val isInsideInlineForm: Boolean = false,
) : ChatRepositoryBaseEvent()

/**
 * An API action answered with a response type the SDK doesn't know.
 */
internal object ApiRequestUnknownErrorChatRepositoryEvent : ChatRepositoryBaseEvent()

internal class PerformActionRequiredInputsMissingChatRepositoryEvent(
    val isInsideInlineForm: Boolean,
) : ChatRepositoryBaseEvent()

internal object AuthRetryingEvent : ChatRepositoryBaseEvent()

internal object EnterChatRequestSuccessEvent : ChatRepositoryBaseEvent()

internal object EnterChatRequestFailedEvent : ChatRepositoryBaseEvent()

internal object MessageHistoryFetchedEvent : ChatRepositoryBaseEvent()

internal object MessageHistoryFetchFailedEvent : ChatRepositoryBaseEvent()

internal class NewerMessagesFetchedEvent(val chatMessages: List<ASAPPChatMessage>) : ChatRepositoryBaseEvent()

internal class OlderMessagesFetchedEvent(val chatMessages: List<ASAPPChatMessage>) : ChatRepositoryBaseEvent()

internal object OlderMessagesFetchFailedEvent : ChatRepositoryBaseEvent()

internal object ReachedStartOfListEvent : ChatRepositoryBaseEvent()

/**
 * The cached events were dropped; lists showing them must be emptied.
 */
internal object ResetMessagesEvent : ChatRepositoryBaseEvent()

internal class EventReceivedEvent(val event: ASAPPEvent) : ChatRepositoryBaseEvent() {
    override fun toString(): String = "EventReceivedEvent($event)"
}

internal object MessageSendFailEvent : ChatRepositoryBaseEvent()

internal object MessageTooLargeToSendError : ChatRepositoryBaseEvent()

/**
 * Suggestions for [text]; [requestId] identifies the response the user picks from.
 */
internal class AutocompleteSuggestionsFetchedEvent(
    requestId: String?,
    text: String,
    val suggestions: List<String>,
) : ChatRepositoryBaseEvent() {
    /** The id of the autocomplete response the suggestions came in. */
    val responseId: String? = requestId

    /** The text the suggestions complete. */
    val requestText: String = text
}

internal object AutocompleteSuggestionsFetchFailed : ChatRepositoryBaseEvent()
