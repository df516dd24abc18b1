/*
 * Turns a socket connection, an event log and a conversation request manager into one stream of
 * chat events that UI containers collect. Events arriving from the event log pass through
 * onEventLogEvent and are re-emitted. User operations such as sending messages, performing actions
 * and fetching history first check the connection with assertConnected. They then call the request
 * manager and emit success or failure events, and many rethrow the error afterwards. The shared
 * state pendingEnterChatData decides whether connecting or starting a chat makes an enter-chat
 * request or fetches history. Call triggerEnterChatDataIfNeeded before onChatStarted or
 * reconnection so that enter-chat wins.
 */
package com.dradalin.chatsdk.repository

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.actions.ASAPPAPIActionResponse
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.actions.ASAPPActionAPI
import com.dradalin.chatsdk.actions.ASAPPActionComponentView
import com.dradalin.chatsdk.actions.ASAPPActionCustomPost
import com.dradalin.chatsdk.actions.ASAPPActionFinish
import com.dradalin.chatsdk.actions.ASAPPActionHTTP
import com.dradalin.chatsdk.actions.ASAPPActionLink
import com.dradalin.chatsdk.actions.ASAPPActionWeb
import com.dradalin.chatsdk.api.ResponseStatus
import com.dradalin.chatsdk.api.model.EnterChatParams
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.events.ASAPPEvent
import com.dradalin.chatsdk.events.EphemeralType
import com.dradalin.chatsdk.exceptions.WebSocketDisconnectedException
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.models.SDKSettings
import com.dradalin.chatsdk.repository.event.ActionCompletedChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ActionStartedChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ApiRequestUnknownErrorChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.AuthRetryingEvent
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchFailed
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchedEvent
import com.dradalin.chatsdk.repository.event.ChatRepositoryBaseEvent
import com.dradalin.chatsdk.repository.event.DisplayComponentChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.EnterChatRequestFailedEvent
import com.dradalin.chatsdk.repository.event.EnterChatRequestSuccessEvent
import com.dradalin.chatsdk.repository.event.EventLogBaseEvent
import com.dradalin.chatsdk.repository.event.EventLogEventReceived
import com.dradalin.chatsdk.repository.event.EventLogFutureEventReceived
import com.dradalin.chatsdk.repository.event.EventReceivedEvent
import com.dradalin.chatsdk.repository.event.FinishActionChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.MessageHistoryFetchFailedEvent
import com.dradalin.chatsdk.repository.event.MessageHistoryFetchedEvent
import com.dradalin.chatsdk.repository.event.MessageSendFailEvent
import com.dradalin.chatsdk.repository.event.MessageTooLargeToSendError
import com.dradalin.chatsdk.repository.event.NewerMessagesFetchedEvent
import com.dradalin.chatsdk.repository.event.OlderMessagesFetchFailedEvent
import com.dradalin.chatsdk.repository.event.OlderMessagesFetchedEvent
import com.dradalin.chatsdk.repository.event.PerformActionRequiredInputsMissingChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ReachedStartOfListEvent
import com.dradalin.chatsdk.repository.event.ResetMessagesEvent
import com.dradalin.chatsdk.repository.socket.SocketConnection
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatus
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatusObserver
import com.dradalin.chatsdk.repository.storage.EventLog
import com.dradalin.chatsdk.repository.storage.PendingMessagesStore
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager
import com.dradalin.chatsdk.service.ScrubbingService
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.DispatcherProvider
import com.dradalin.chatsdk.utils.emitOrWarn
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.views.cui.Container
import java.io.Serializable
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject

/**
 * The repository registers itself as its own connection observer in init. Every outcome reaches
 * listeners only through mutableSharedFlow, so callers learn about results by collecting it rather
 * than from return values.
 */
@Singleton
internal class ChatRepository @Inject constructor(
    private val socketConnection: SocketConnection,
    private val eventLog: EventLog,
    internal val conversationRequestManager: ConversationRequestManager,
    internal val scrubbingService: ScrubbingService,
    private val pendingMessagesStore: PendingMessagesStore,
    private val coroutineScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    internal val log: Log,
    @Named("sdk") private val metricsManager: MetricsManager,
) : Serializable, SocketConnectionStatusObserver {

    /**
     * A non-null value means an enter-chat request is still owed. It is set by
     * triggerEnterChatDataIfNeeded, or by makeEnterChatRequest when offline. It is cleared by a
     * successful enter-chat or by makeAskRequest. While it is set, connecting triggers enter-chat
     * instead of fetchNewerEvents, and future events from the log are ignored.
     */
    @VisibleForTesting
    var pendingEnterChatData: EnterChatData? = null

    /**
     * This is the single outlet for every repository event. It is built with a buffer capacity of
     * 8, and setContainerListeners collects it for each container.
     */
    val mutableSharedFlow: MutableSharedFlow<ChatRepositoryBaseEvent> =
        CoroutineHelper.createMutableSharedFlow<ChatRepositoryBaseEvent>(BUFFER_CAPACITY)

    /**
     * Typing previews and autocomplete each have their own debouncer on the io dispatcher, so
     * calls to one go through a separate debouncer from the other.
     */
    private val typingPreviewDebouncer = Debouncer(coroutineScope, dispatcherProvider.io)
    private val autocompleteDebouncer = Debouncer(coroutineScope, dispatcherProvider.io)

    companion object {
        private const val TAG = "ChatRepository"
        private const val BUFFER_CAPACITY = 8
        private const val TYPING_DEBOUNCER_MS = 200L
        private const val AUTOCOMPLETE_DEBOUNCER_MS = 200L
        // This is the pause in milliseconds that assertConnected waits before checking the
        // connection a second time.
        private const val CONNECTION_CHECK_DELAY = 300L
    }

    /**
     * The tag is set first so later log lines carry it. The event-log collection is launched on
     * the repository scope and forwards every log event to onEventLogEvent for as long as that
     * scope runs.
     */
    init {
        log.tag = TAG
        coroutineScope.launchOrErr(TAG, "eventLog.mutableSharedFlow.collect") {
            eventLog.mutableSharedFlow.collect(eventLogEventCollector())
        }
        addConnectionStatusObserver(this)
    }

    /**
     * Each send path hands its own predicate to scrubbingService.scrubString: one for
     * autocomplete, one for SRS messages and one for text messages. Typing previews pass
     * TypingPreviewNotUnknownPredicate inline.
     */
    private val autocompleteScrubbedText = AutocompleteRedactionPredicate
    private val sendSrsScrubbedText = SrsAllTextPredicate
    private val sendTextScrubbedText = TextMessageAllTextPredicate

    /**
     * This returns the work as a suspend lambda instead of running it, so the debouncer decides
     * when it runs. Scrubbing and the typing notification both happen only inside that lambda.
     */
    private fun sendUserTypingPreviewBody(text: String): suspend () -> Unit = {
        conversationRequestManager.notifyTyping(scrubbingService.scrubString(text, TypingPreviewNotUnknownPredicate))
    }

    /**
     * Failures of a debounced typing preview are only logged; nothing is emitted to listeners.
     */
    private fun sendUserTypingPreviewFailure(): suspend (Throwable) -> Unit = { log.e("Unknown error", it) }

    private fun setContainerListenersCollector(container: Container) = ContainerEventCollector(container)

    /**
     * This adapter lets init collect the event log's flow by sending each value straight to
     * onEventLogEvent.
     */
    private fun eventLogEventCollector() = object : FlowCollector<EventLogBaseEvent> {
        override suspend fun emit(value: EventLogBaseEvent) {
            onEventLogEvent(value)
        }
    }

    /**
     * REFRESH_CONTEXT events are not passed on to listeners; they only trigger a context update.
     * Every other received event is re-emitted as EventReceivedEvent. A future event triggers a
     * recovery fetch. Its failures are logged and swallowed, so the collector launched in init
     * keeps running.
     */
    internal suspend fun onEventLogEvent(e: EventLogBaseEvent) {
        when (e) {
            is EventLogEventReceived -> {
                val event = e.event
                log.d("(onEventLogEvent) received $event")
                when (event.ephemeralTypeEnum) {
                    EphemeralType.REFRESH_CONTEXT -> {
                        refreshUserContext()
                        log.d("Context refreshed successfully")
                    }
                    else -> mutableSharedFlow.emit(EventReceivedEvent(event))
                }
            }
            is EventLogFutureEventReceived -> {
                // Recovery runs only when connected and no enter-chat is pending. A pending
                // enter-chat clears the cache and loads fresh state, so an early fetch would be
                // wasted.
                if (isConnected && pendingEnterChatData == null) {
                    try {
                        fetchNewerEvents(isRecovering = true)
                    } catch (cancellationException: CancellationException) {
                        throw cancellationException
                    } catch (t: Throwable) {
                        log.w("(onEventLogEvent) Recovery fetch for future event failed", t)
                    }
                } else {
                    log.w("Out of Order event received before EnterChat ended. Ignoring!")
                }
            }
        }
    }

    /**
     * If the connection check fails, this emits an error and a completion event and then throws.
     * On success it maps the response type to an event and always emits ActionCompleted last, even
     * when actionResponse is null. On any failure it emits an error and a completion event, then
     * rethrows.
     */
    @VisibleForTesting
    suspend fun actionAPI(
        action: ASAPPActionAPI,
        actionData: HashMap<String, Any>,
        container: SRSComponentData?,
        isInsideInlineForm: Boolean
    ) {
        assertConnected(
            errorBody = {
                mutableSharedFlow.emit(ApiRequestErrorChatRepositoryEvent())
                mutableSharedFlow.emit(ActionCompletedChatRepositoryEvent(action))
            },
            tag = "actionAPI"
        )
        try {
            val responseStatus = conversationRequestManager.makeApiRequest(action.requestPath, actionData)
            log.d("API request succeeded")
            val actionResponse = responseStatus.actionResponse
            if (actionResponse != null) {
                when (actionResponse.type) {
                    ASAPPAPIActionResponse.Type.ERROR -> {
                        mutableSharedFlow.emit(
                            ApiRequestErrorChatRepositoryEvent(
                                actionResponse.error,
                                isInsideInlineForm
                            )
                        )
                    }
                    ASAPPAPIActionResponse.Type.COMPONENT_VIEW -> {
                        // A null view throws at the non-null assertion. The catch below handles it
                        // by emitting the error and completion events.
                        mutableSharedFlow.emit(
                            DisplayComponentChatRepositoryEvent(
                                ASAPPActionComponentView.DisplayStyle.FULL,
                                actionResponse.view!!.toString()
                            )
                        )
                    }
                    ASAPPAPIActionResponse.Type.REFRESH_VIEW -> {
                        // Here the response content is pushed into the given container, with no
                        // event emitted. When container is null, nothing happens.
                        container?.refreshWithNewContent(actionResponse.view)
                    }
                    // emitFinishAction forwards finishAction even when it is null, wrapped in
                    // FinishActionChatRepositoryEvent.
                    ASAPPAPIActionResponse.Type.FINISH -> emitFinishAction(actionResponse.finishAction)
                    else -> mutableSharedFlow.emit(ApiRequestUnknownErrorChatRepositoryEvent)
                }
            }
            mutableSharedFlow.emit(ActionCompletedChatRepositoryEvent(action))
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (t: Throwable) {
            log.w("API request failed", t)
            mutableSharedFlow.emit(ApiRequestErrorChatRepositoryEvent())
            mutableSharedFlow.emit(ActionCompletedChatRepositoryEvent(action))
            throw t
        }
    }

    /**
     * Each filled form value is written into action.requestBody at its dotted path before the
     * request is sent. For example, the path "user.address.zip" walks requestBody → "user" →
     * "address" and puts the value under "zip". A single-segment path like "zip" writes at the top
     * level, because the walk over all keys but the last is then empty. If an intermediate object
     * is missing, the walk returns null, that field is skipped and a warning is logged.
     */
    @VisibleForTesting
    suspend fun actionCustomPost(action: ASAPPActionCustomPost, formValues: Map<String, Any>) {
        assertConnected(
            errorBody = {
                mutableSharedFlow.emit(ApiRequestErrorChatRepositoryEvent())
                mutableSharedFlow.emit(ActionCompletedChatRepositoryEvent(action))
            },
            tag = "actionCustomPost"
        )
        fun nestedKeys(nestedKeys: String): List<String> {
            return nestedKeys.split(".")
        }
        fun getNestedJSONObject(obj: JSONObject?, keys: List<String>): JSONObject? {
            var nestedObject = obj
            // Only the keys before the last one are walked. The last key is the one written by put
            // in the caller.
            keys.subList(0, keys.size - 1).forEach { key ->
                nestedObject = nestedObject?.optJSONObject(key)
            }
            return nestedObject
        }
        action.formFields.forEach { formField ->
            formValues[formField.name]?.also { fieldValue ->
                val keys = nestedKeys(formField.path)
                val nestedObject = getNestedJSONObject(action.requestBody, keys)
                if (nestedObject != null && keys.isNotEmpty()) {
                    // optJSONObject returns the stored object itself, so this put changes
                    // action.requestBody in place.
                    nestedObject.put(keys.last(), fieldValue)
                } else {
                    log.w("(actionCustomPost) Could not find path '${formField.path}' in action.requestBody")
                }
            } ?: log.w("(actionCustomPost) Form Field '${formField.name}' was left empty")
        }
        // The action returned by the request shadows the parameter and is announced through
        // dispatchPerformActionEvent as a started action.
        val action = conversationRequestManager.makeCustomPostRequest(action)
        dispatchPerformActionEvent(action)
    }

    @VisibleForTesting
    suspend fun actionHttp(asappAction: ASAPPActionHTTP, actionData: Map<String, Any>) {
        // No errorBody is given, so when offline this only throws and emits nothing.
        assertConnected("actionHttp")
        val action = conversationRequestManager.makeHttpRequest(asappAction, actionData)
        dispatchPerformActionEvent(action)
    }

    /**
     * The connection is checked twice, 300 ms apart, so a connection still being set up gets a
     * short grace period. If both checks fail, the method logs, runs errorBody so callers can emit
     * their failure events, then throws WebSocketDisconnectedException. Callers stop at that point
     * unless they catch it.
     */
    @VisibleForTesting
    suspend fun assertConnected(
        tag: String,
        errorBody: suspend () -> Unit = {},
    ) {
        if (this.isConnected) return

        delay(CONNECTION_CHECK_DELAY)
        if (this.isConnected) return

        val msg = "$tag failed: not connected to WebSocket"
        log.w(msg)
        errorBody()
        throw WebSocketDisconnectedException(msg)
    }

    /**
     * After the cache is cleared, ResetMessagesEvent tells listeners to drop what they show.
     * makeEnterChatRequest calls this before entering chat.
     */
    fun clearCachedEvents() {
        eventLog.clearCachedEvents()
        mutableSharedFlow.emitOrWarn(ResetMessagesEvent, TAG)
    }

    suspend fun endAgentConversation() {
        assertConnected("endAgentConversation")
        conversationRequestManager.endConversation()
    }

    /**
     * This is not suspend; scrubbing and the network call run inside the debounced block. The
     * success event carries the original unscrubbed currentText along with the response id.
     */
    fun fetchAutocompleteSuggestions(currentText: String) {
        // Empty text replaces any pending debounced request with a no-op; a missing connection
        // returns before any debounced request is scheduled.
        if (currentText.isEmpty()) {
            log.d("Not making autocomplete request since current text empty. Also canceling any pending requests.")
            autocompleteDebouncer.debounce(AUTOCOMPLETE_DEBOUNCER_MS, {}, {})
            return
        }

        if (!isConnected) {
            log.d("Unable to fetch autocomplete suggestions since not connected.")
            return
        }

        autocompleteDebouncer.debounce(AUTOCOMPLETE_DEBOUNCER_MS, {
            log.d("(fetchAutocompleteSuggestions)")
            val scrubbedText = scrubbingService.scrubString(currentText, autocompleteScrubbedText)
            val response = conversationRequestManager.getAutocompleteSuggestions(scrubbedText)
            mutableSharedFlow.emit(
                AutocompleteSuggestionsFetchedEvent(
                    requestId = response.responseId,
                    text = currentText,
                    suggestions = response.suggestions
                )
            )
        }, { e ->
            log.w("error getting autocomplete suggestions", e)
            mutableSharedFlow.emit(AutocompleteSuggestionsFetchFailed)
        })
    }

    /**
     * This loads the full, non-recovering history. It replaces the cache with the returned list,
     * which may be null as the log line allows, and updates the conversation state. Then it emits
     * MessageHistoryFetchedEvent. On failure it emits MessageHistoryFetchFailedEvent and rethrows.
     */
    suspend fun fetchEventHistory() {
        assertConnected("fetchEventHistory")
        log.d("(fetchEventHistory) Fetching event history")
        try {
            val response = conversationRequestManager.getHistory(isRecovering = false)
            log.d("(fetchEventHistory) Fetched ${response.eventList?.size} events")

            eventLog.cacheEventHistory(response.eventList)
            eventLog.updateConversationStateFromApi(response.conversationState)

            mutableSharedFlow.emit(MessageHistoryFetchedEvent)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (t: Throwable) {
            log.w("(fetchEventHistory) Error getting current messages", t)
            mutableSharedFlow.emit(MessageHistoryFetchFailedEvent)
            throw t
        }
    }

    /**
     * Unlike fetchEventHistory, this merges the response into the existing cache and emits only
     * the events the cache reports as new. It runs on connect, and with isRecovering = true from
     * onEventLogEvent. Failure emits the same MessageHistoryFetchFailedEvent as the full history
     * fetch, then rethrows.
     */
    suspend fun fetchNewerEvents(isRecovering: Boolean = false) {
        assertConnected("fetchNewerEvents")
        log.d("(fetchNewerEvents) Fetching event history. isRecovering=$isRecovering")

        try {
            val response = conversationRequestManager.getHistory(isRecovering = isRecovering)
            // The block runs whatever the state is; it only names the state as it for the log line
            // and the update.
            response.conversationState.also {
                val newEvents = eventLog.cacheEventsAndReturnNewMessages(response.eventList)
                log.d("(fetchNewerEvents) Newer messages fetched. ConversationState: $it New messages: ${newEvents.size}")
                eventLog.updateConversationStateFromApi(it)
                mutableSharedFlow.emit(NewerMessagesFetchedEvent(newEvents))
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (t: Throwable) {
            log.w("(fetchNewerEvents) Error fetching newer events", t)
            mutableSharedFlow.emit(MessageHistoryFetchFailedEvent)
            throw t
        }
    }

    /**
     * This pages backwards using the first cached event id as the cursor. It is not suspend, so
     * the fetch is launched on the repository scope. With no cached events it emits a failure,
     * because those should come from the current-history fetch. Once the log reports the first
     * page was received, it emits ReachedStartOfListEvent instead of fetching.
     */
    fun fetchPreviousEventPage() {
        if (!isConnected) {
            log.d("Unable to get older events since not connected")
            mutableSharedFlow.emitOrWarn(OlderMessagesFetchFailedEvent, TAG)
            return
        }

        val firstEventId = eventLog.getFirstEventId()

        when {
            firstEventId == null -> {
                log.d("Don't have any messages. They should be fetched when fetching the current events")
                mutableSharedFlow.emitOrWarn(OlderMessagesFetchFailedEvent, TAG)
            }
            eventLog.alreadyReceivedFirstEventsPage -> {
                log.d("Reached start of events list")
                mutableSharedFlow.emitOrWarn(ReachedStartOfListEvent, TAG)
            }
            else -> {
                log.d("Fetching older messages before seq = $firstEventId")

                coroutineScope.launchOrErr({
                    val response = conversationRequestManager.getHistory(firstEventId, isRecovering = false)
                    log.d("Older messages fetched")
                    // The extra true marks this batch as older events, unlike the call in
                    // fetchNewerEvents.
                    val olderEvents = eventLog.cacheEventsAndReturnNewMessages(response.eventList, true)
                    mutableSharedFlow.emit(OlderMessagesFetchedEvent(olderEvents))
                }, { t ->
                    log.w("Error fetching older messages", t)
                    mutableSharedFlow.emit(OlderMessagesFetchFailedEvent)
                })
            }
        }
    }

    /**
     * This returns null at once when offline; it does not wait the grace period that
     * assertConnected allows. data is sent as its string form.
     */
    suspend fun getComponentView(viewName: String, data: JSONObject?): JSONObject? {
        if (!isConnected) {
            log.d("Unable to get component view since not connected")
            return null
        }
        return conversationRequestManager.getComponentView(viewName, data?.toString())
    }

    suspend fun makeAskRequest() {
        assertConnected("makeAskRequest")

        // The intent is read and the pending data cleared before the request. The data is gone
        // even if ask fails, but it is kept when assertConnected throws above.
        val asappIntent = pendingEnterChatData?.asappIntent
        pendingEnterChatData = null

        conversationRequestManager.ask(asappIntent)
    }

    /**
     * This uses the pending data, or defaults when none is set. When offline, it stores that data
     * so onConnectionStatusChange retries on connect. The cache is cleared before entering chat.
     * Pending data is cleared only after success, so a failure keeps any stored data for the next
     * connect, and the failure event is emitted before rethrowing.
     */
    suspend fun makeEnterChatRequest() {
        val enterChatData = pendingEnterChatData ?: EnterChatData()

        if (!isConnected) {
            log.d("Unable to make enter chat request since not connected. Will retry when connected")
            pendingEnterChatData = enterChatData
            return
        }

        try {
            clearCachedEvents()
            conversationRequestManager.enterChat(
                enterChatData.proactiveData,
                enterChatData.asappIntent,
                enterChatData.initiation,
            )
            log.d("enterChat request succeeded")
            pendingEnterChatData = null
            mutableSharedFlow.emit(EnterChatRequestSuccessEvent)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (t: Throwable) {
            log.w("enterChat request failed", t)
            mutableSharedFlow.emit(EnterChatRequestFailedEvent)
            throw t
        }
    }

    /**
     * When offline this does nothing; onConnectionStatusChange takes over once connected. A
     * pending enter-chat takes priority over loading history.
     */
    suspend fun onChatStarted() {
        if (isConnected && pendingEnterChatData != null) {
            makeEnterChatRequest()
        } else if (isConnected) {
            // If the pendingEnterChatData is not null a new chat is about to start
            // so there is no need to fetch any history
            fetchEventHistory()
        }
    }

    /**
     * Only CONNECTED is acted on. The callback is not suspend, so the work is launched on the
     * repository scope. The branches mirror onChatStarted, except that here newer events are
     * merged instead of the full history being loaded.
     */
    override fun onConnectionStatusChange(status: SocketConnectionStatus) {
        if (status == SocketConnectionStatus.CONNECTED) {
            if (pendingEnterChatData != null) {
                log.d("Got connected. Making pending enter chat request")
                coroutineScope.launchOrErr(
                    TAG,
                    "onConnectionStatusChange>makeEnterChatRequest"
                ) { makeEnterChatRequest() }
            } else {
                log.d("Got connected. Fetching newer events")
                coroutineScope.launchOrErr(
                    TAG,
                    "onConnectionStatusChange>fetchNewerEvents"
                ) { fetchNewerEvents() }
            }
        }
    }

    /**
     * No request is made here; the link is only wrapped as a web action and announced as started.
     */
    fun onWebLinkClick(uri: Uri) {
        val action = ASAPPActionWeb(uri)
        mutableSharedFlow.emitOrWarn(ActionStartedChatRepositoryEvent(action), TAG)
    }

    /**
     * Action data goes in first and container inputs second, so an input overwrites a same-named
     * key. For example, data {"a":1} with inputs {"a":2} sends a=2. Subtypes other than HTTP, API
     * and custom post match no branch, and nothing is sent.
     */
    suspend fun performAction(
        apiAction: ASAPPAction,
        container: SRSComponentData?,
        isInsideInlineForm: Boolean
    ) {
        // A null container skips the required-input check.
        if (container != null && !container.areAllRequiredInputsFilled) {
            log.w("(performAction) Some required fields are missing!")
            mutableSharedFlow.emit(PerformActionRequiredInputsMissingChatRepositoryEvent(isInsideInlineForm))
        } else {
            val actionData = HashMap<String, Any>()

            ASAPPUtil.convertJSONObject(apiAction.data)?.also {
                actionData.putAll(it)
            }

            container?.inputFieldsWithNameAndValue?.also {
                actionData.putAll(it)
            }

            when (apiAction) {
                is ASAPPActionHTTP -> {
                    actionHttp(apiAction, actionData)
                }
                is ASAPPActionAPI -> {
                    actionAPI(apiAction, actionData, container, isInsideInlineForm)
                }
                is ASAPPActionCustomPost -> {
                    actionCustomPost(apiAction, actionData)
                }
            }
        }
    }

    /**
     * A connection is required only for links that stay in the app. The resolved action is emitted
     * as started before it is returned.
     */
    suspend fun resolveLinkIntoAction(actionLink: ASAPPActionLink): ASAPPAction {
        if (!actionLink.leavesApp()) {
            assertConnected("resolveLinkIntoAction")
        }
        log.d("(resolveLinkIntoAction) Resolving $actionLink")
        return conversationRequestManager
            .resolveLinkToAction(actionLink)
            .also {
                mutableSharedFlow.emit(ActionStartedChatRepositoryEvent(it))
            }
    }

    suspend fun retrySendTextMessage(chatMessage: ASAPPChatMessage) {
        // This emits a failure when offline. sendTextMessage repeats the connection check and
        // passes the existing uiMessageId, so the store marks a retry instead of adding a new
        // message.
        assertConnected("retrySendTextMessage") {
            mutableSharedFlow.emitOrWarn(MessageSendFailEvent, TAG)
        }
        sendTextMessage(chatMessage.text ?: "", chatMessage.uiMessageId)
    }

    /**
     * The connection check runs before the blank check, so an offline blank message still emits
     * MessageSendFailEvent. The store keeps the raw text, while the scrubbed text is what gets
     * sent. A bad status or any error marks the pending message failed and is not rethrown.
     */
    suspend fun sendSRSMessage(
        text: String?,
        data: HashMap<String, Any>? = null,
        classification: String? = null,
        autocompleteMetadata: AutocompleteMetadata? = null,
    ) {
        assertConnected("sendSRSMessage") {
            mutableSharedFlow.emit(MessageSendFailEvent)
        }

        if (text.isNullOrBlank()) {
            log.d("Will not send empty message")
        } else {
            log.d("(sendTextMessage) sendSRSMessage=[$text]")

            val scrubbedText = scrubbingService.scrubString(text, sendSrsScrubbedText)
            val pendingMessageId = pendingMessagesStore.addPendingMessage(text)
            try {
                conversationRequestManager.sendSRSMessage(
                    scrubbedText,
                    ASAPPUtil.gsonStringifyMap(data),
                    classification,
                    autocompleteMetadata,
                    pendingMessageId,
                ).let {
                    signalMessageErrorAndStopIfAny(it)
                    pendingMessagesStore.confirmPendingMessage(pendingMessageId)
                }
            } catch (cancellationException: CancellationException) {
                throw cancellationException // Don't update any state when task has been cancelled
            } catch (t: Throwable) {
                pendingMessagesStore.failPendingMessage(pendingMessageId)
            }
        }
    }

    /**
     * Only empty text is skipped here, unlike the blank check in sendSRSMessage. Errors mark the
     * pending message failed and are not rethrown; signalMessageErrorAndStopIfAny has already
     * emitted the event for a bad status.
     */
    suspend fun sendTextMessage(rawText: String, retryUiMessageId: String? = null) {
        assertConnected("sendTextMessage") {
            mutableSharedFlow.emit(MessageSendFailEvent)
        }

        if (rawText.isEmpty()) {
            log.d("(sendTextMessage) Will not send empty message")
            return
        }

        // A retry reuses its id and flags it as retrying; otherwise a new pending entry is created
        // from the raw text.
        val uiMessageId = retryUiMessageId?.also {
            pendingMessagesStore.retryingPendingMessage(it)
        } ?: pendingMessagesStore.addPendingMessage(rawText)

        val scrubbedText = scrubbingService.scrubString(rawText, sendTextScrubbedText)

        try {
            conversationRequestManager.sendTextMessage(scrubbedText, uiMessageId).let {
                signalMessageErrorAndStopIfAny(it)
                pendingMessagesStore.confirmPendingMessage(uiMessageId)
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException // Don't update any state when task has been cancelled
        } catch (t: Throwable) {
            pendingMessagesStore.failPendingMessage(uiMessageId)
        }
    }

    /**
     * This suspends only for the connection check. The actual notification is debounced by 200 ms
     * in typingPreviewDebouncer.
     */
    suspend fun sendUserTypingPreview(text: String) {
        assertConnected("sendUserTypingPreview")

        typingPreviewDebouncer.debounce(
            TYPING_DEBOUNCER_MS,
            sendUserTypingPreviewBody(text),
            sendUserTypingPreviewFailure()
        )
    }

    /**
     * A good status returns normally. Otherwise it emits MessageTooLargeToSendError when the error
     * message is "message_too_large", or MessageSendFailEvent for anything else. It then throws so
     * the caller's catch marks the pending message failed.
     */
    @VisibleForTesting
    suspend fun signalMessageErrorAndStopIfAny(status: ResponseStatus) {
        if (status.hasGoodStatus) return

        if (status.error?.message == "message_too_large") {
            mutableSharedFlow.emit(MessageTooLargeToSendError)
            throw IllegalStateException("Long message error: $status")
        }

        mutableSharedFlow.emit(MessageSendFailEvent)
        throw IllegalStateException("Error sending message: $status")
    }

    /**
     * This creates the pending data if it is absent and overwrites only the fields passed as
     * non-null, so repeated calls merge. For example, a call with initiation followed by a call
     * with proactiveData keeps both values.
     */
    fun triggerEnterChatDataIfNeeded(
        initiation: EnterChatParams.Initiation? = null,
        proactiveData: String? = null,
        asappIntent: Map<String, Any?>? = null,
    ) {
        pendingEnterChatData = pendingEnterChatData ?: EnterChatData()

        initiation?.also {
            pendingEnterChatData?.initiation = it
        }

        proactiveData?.also {
            pendingEnterChatData?.proactiveData = it
        }

        asappIntent?.also {
            pendingEnterChatData?.asappIntent = it
        }
    }

    // region `public` so that other objects can also access it --------------

    fun addConnectionStatusObserver(observer: SocketConnectionStatusObserver) {
        socketConnection.addConnectionStatusObserver(observer)
    }

    fun countMetricsEvent(event: CountEvent, data: Map<String, String>) {
        // This delegates to the metrics manager injected under the name "sdk".
        metricsManager.count(event, data)
    }

    /**
     * Callers outside the action paths use this to announce a started action, optionally tied to a
     * component and an inline form.
     */
    fun dispatchPerformActionEvent(action: ASAPPAction, component: Component? = null, isInsideInlineForm: Boolean = false) {
        mutableSharedFlow.emitOrWarn(
            ActionStartedChatRepositoryEvent(action, component, isInsideInlineForm),
            TAG)
    }

    fun emitActionCompleted(action: ASAPPAction) {
        mutableSharedFlow.emitOrWarn(ActionCompletedChatRepositoryEvent(action), TAG)
    }

    fun emitFinishAction(action: ASAPPActionFinish?) {
        mutableSharedFlow.emitOrWarn(FinishActionChatRepositoryEvent(action), TAG)
    }

    fun getConnectionStatus(): SocketConnectionStatus = socketConnection.connectionStatus

    fun getEvents(): List<ASAPPEvent> = eventLog.getEvents()

    fun getMessages(): List<ASAPPChatMessage> = eventLog.getMessages()

    /**
     * This is read live from the socket on every access, so each connection check reflects the
     * current status.
     */
    val isConnected: Boolean
        get() = socketConnection.isConnected

    override fun onTooManyRetries() {
        // This is emitted when the socket reports too many retries.
        mutableSharedFlow.emitOrWarn(AuthRetryingEvent, TAG)
    }

    @VisibleForTesting
    suspend fun refreshUserContext() {
        // onEventLogEvent calls this for REFRESH_CONTEXT events.
        conversationRequestManager.updateContext()
    }

    fun removeConnectionStatusObserver(observer: SocketConnectionStatusObserver) {
        socketConnection.removeConnectionStatusObserver(observer)
    }

    fun retryConnection() {
        socketConnection.connect()
    }

    /**
     * The collection runs on the main dispatcher in the caller's scope. Cancelling the returned
     * Job detaches the container from the event stream.
     */
    fun setContainerListeners(container: Container, scope: CoroutineScope): Job =
        scope.launchOrErr(TAG, "setContainerListeners", dispatcherProvider.main) {
            mutableSharedFlow.collect(setContainerListenersCollector(container))
        }

    /**
     * This has no connection check, unlike most request paths.
     */
    suspend fun getSDKSettings(): SDKSettings =
        conversationRequestManager.getSDKSettings()

    // endregion
}
