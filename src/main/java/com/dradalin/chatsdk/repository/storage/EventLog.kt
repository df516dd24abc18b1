/*
 * Keeps a sorted in-memory cache of conversation events and their chat messages, filled both by
 * history pages passed to cacheEventsAndReturnNewMessages and by live socket messages handled by
 * the observer installed in init. Live events go through processAndCacheEventIfAppropriate, which
 * drops duplicates and events whose previousEventId does not match the current last event, and are
 * then announced on mutableSharedFlow, with SRS chat messages spaced out by a timer. Socket auth
 * errors become login-required or token-expired events on the same flow. Conversation state is
 * pushed to conversationStateFlow either from an event's transitional state or, in
 * updateConversationStateFromApi, derived from the cached log.
 */
package com.dradalin.chatsdk.repository.storage

import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.events.ASAPPEvent
import com.dradalin.chatsdk.repository.event.EventLogBaseEvent
import com.dradalin.chatsdk.repository.event.EventLogEventReceived
import com.dradalin.chatsdk.repository.event.EventLogFutureEventReceived
import com.dradalin.chatsdk.repository.event.EventLogLoginRequired
import com.dradalin.chatsdk.repository.event.EventLogTokenExpiredError
import com.dradalin.chatsdk.repository.socket.SocketConnection
import com.dradalin.chatsdk.repository.socket.SocketMessage
import com.dradalin.chatsdk.repository.socket.SocketMessageObserver
import com.dradalin.chatsdk.repository.socket.SocketMessageType
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.launchOrErr
import com.google.gson.Gson
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
internal class EventLog @Inject constructor(
    connection: SocketConnection,
    private val gson: Gson,
    private val coroutineScope: CoroutineScope,
    private val conversationStateFlow: MutableStateFlow<ConversationState>
) {

    /**
     * Collectors get every event-log notification here: received events, out-of-order signals and
     * auth errors.
     */
    val mutableSharedFlow: MutableSharedFlow<EventLogBaseEvent> = CoroutineHelper.createMutableSharedFlow()

    /**
     * Set only by previous-page loads that return null or fewer than 50 events, meaning no older
     * history remains; cleared by clearCachedEvents.
     */
    var alreadyReceivedFirstEventsPage = false

    // The event log must be sorted, so we use a TreeMap
    private val sortedEvents = Collections.synchronizedMap(sortedMapOf<String, ASAPPEvent>())
    /**
     * Holds the chat message of each cached event that has one, under that event's id, so it
     * shares the string key order of sortedEvents.
     */
    private val sortedMessages = Collections.synchronizedMap(sortedMapOf<String, ASAPPChatMessage>())
    /**
     * Arrival time of the last SRS event scheduled; zero means none yet, which lets the next one
     * go out without delay.
     */
    private var lastDelayedEventTime: Long = 0

    /**
     * Each emission is launched on coroutineScope, so this can be called from non-suspending code
     * such as the socket callback.
     */
    private fun emit(event: EventLogBaseEvent) {
        ASAPPLog.d(TAG, "launching emit $event")
        coroutineScope.launchOrErr(TAG, "EventLog.emit") {
            ASAPPLog.d(TAG, "actually emit $event")
            mutableSharedFlow.emit(event)
        }
    }

    init {
        // Replaces any observer already set on the connection; ERROR messages that are neither
        // invalid-auth nor token-expired, and types other than ERROR and EVENT, are ignored.
        connection.messageObserver = object : SocketMessageObserver {
            override fun onEventMessage(message: SocketMessage) {
                if (message.type == SocketMessageType.ERROR) {
                    if (message.isInvalidAuthMessage) {
                        emit(EventLogLoginRequired)
                    } else if (message.isTokenExpiredMessage) {
                        emit(EventLogTokenExpiredError)
                    }
                } else if (message.type == SocketMessageType.EVENT) {
                    message.content?.let { eventJson ->
                        val newEvent = gson.fromJson(eventJson, ASAPPEvent::class.java)
                        newEvent?.let {
                            ASAPPLog.d(TAG, "(onEventMessage) $newEvent")
                            // Only events that were cached, or are ephemeral, reach listeners;
                            // duplicates and out-of-order events stop here.
                            if (processAndCacheEventIfAppropriate(newEvent)) {
                                if (newEvent.isSRSChatMessage) {
                                    notifyListenersOfNewEventWithDelay(newEvent)
                                } else {
                                    notifyListenersOfNewEvent(newEvent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun notifyListenersOfNewEvent(newEvent: ASAPPEvent) {
        emit(EventLogEventReceived(newEvent))

        // Listeners are notified before the state changes, and events without a transitional state
        // leave the conversation state untouched.
        val transitionalState = newEvent.eventTypeEnum.transitionalConversationState
        if (transitionalState != null) {
            conversationStateFlow.value = transitionalState
        }
    }

    /**
     * Notify new messages to the UI listeners taking into account we are handling potential SRS message batches.
     *
     * Newly received events are delayed depending on how far from each other they have been received. The first
     * one is not delayed. Events that were received with more than 600 millis of diff will be delayed by 600 millis
     * while those that were received without much diff between them will be delayed by 1500 millis.
     */
    private fun notifyListenersOfNewEventWithDelay(newEvent: ASAPPEvent) {
        val now = System.currentTimeMillis()
        // Example: the first SRS event goes out at once; one arriving 200 ms after the previous
        // arrival is held 1500 ms, one arriving 900 ms after is held 600 ms.
        var delay: Long = if (lastDelayedEventTime != 0L) {
            // Received more than 600 milliseconds after the previously received one.
            if (now - lastDelayedEventTime > SRS_MESSAGE_DELAY) {
                SRS_MESSAGE_DELAY
            } else {
                SRS_MESSAGE_EXTRA_DELAY
            }
        } else {
            0
        }
        ASAPPUtil.runAfterDelay({
            notifyListenersOfNewEvent(newEvent)
        }, delay)

        // Recorded after scheduling, so the next gap is measured from this arrival rather than
        // from its delivery.
        lastDelayedEventTime = now
    }

    @Synchronized
    private fun processAndCacheEventIfAppropriate(newEvent: ASAPPEvent): Boolean {
        // Ephemeral events are announced but never stored, so they affect neither duplicate checks
        // nor the last event id.
        if (newEvent.isEphemeralEvent) {
            ASAPPLog.d(TAG, "Ephemeral Event: ${newEvent.ephemeralType} ${newEvent.eventJSON}")
            return true
        }

        if (sortedEvents.containsKey(newEvent.eventId)) {
            ASAPPLog.w(TAG, "Event already in Event Log: $newEvent")
            return false
        }

        // The new event must name the current last cached event as its predecessor; any mismatch
        // drops it and emits EventLogFutureEventReceived instead.
        if (isOutOfOrder(newEvent)) {
            ASAPPLog.d(
                TAG,
                "Out of order event received: newEvent=${newEvent.eventId} ourLastEvent=${getLastEventId()}"
            )
            emit(EventLogFutureEventReceived)
            return false
        }

        ASAPPLog.d(TAG, "Saving Event: ${newEvent.eventId}")
        // getLastEventId reads the greatest key in sortedEvents, so the next live event is checked
        // against whichever stored id sorts last.
        sortedEvents[newEvent.eventId] = newEvent
        newEvent.chatMessage?.let {
            sortedMessages[newEvent.eventId] = it
        }

        return true
    }

    fun cacheEventHistory(events: List<ASAPPEvent>?) {
        ASAPPLog.d(TAG, "(cacheEventHistory) ${events?.size}")
        cacheEventsAndReturnNewMessages(events)
    }

    fun cacheEventsAndReturnNewMessages(
        events: List<ASAPPEvent>?,
        isPreviousPage: Boolean = false
    ): List<ASAPPChatMessage> {
        if (isPreviousPage) {
            // For example a page of 12 sets the flag, while a full page of 50 clears it so more
            // history may be requested.
            alreadyReceivedFirstEventsPage = events == null || events.size < 50
        }
        if (events == null || events.isEmpty()) {
            ASAPPLog.w(TAG, "Can't cache empty events.")
            return emptyList()
        }

        val eventMap = events.associateBy { it.eventId }
        // Unlike the live path, history is stored without duplicate or order checks, and an entry
        // with the same id is replaced.
        sortedEvents.putAll(eventMap)

        val messageMap = events.mapNotNull { event ->
            event.chatMessage?.let {
                event.eventId to it
            } ?: run { null }
        }.toMap()

        // Taken before putAll so ids already cached are excluded; with message a cached and a page
        // holding a and b, only b's message is returned, in page order.
        val idNewMessages = messageMap.keys - sortedMessages.keys
        sortedMessages.putAll(messageMap)
        val result = idNewMessages.mapNotNull { sortedMessages[it] }

        ASAPPLog.d(TAG, "(cacheEventsAndReturnNewMessages) Cached ${result.size} messages from ${events.size} events")

        return result
    }

    fun clearCachedEvents() {
        ASAPPLog.d(TAG, "(clearCachedEvents) ${getEvents().size}")
        alreadyReceivedFirstEventsPage = false
        sortedEvents.clear()
        sortedMessages.clear()
    }

    @VisibleForTesting
    fun getSortedEvents(): MutableMap<String, ASAPPEvent> = sortedEvents

    @VisibleForTesting
    fun getSortedMessages(): MutableMap<String, ASAPPChatMessage> = sortedMessages

    suspend fun updateConversationStateFromApi(conversationState: ConversationState?) {
        // A state given by the API wins; otherwise it is derived from the cached events, and
        // nothing is emitted when neither yields one.
        val newState = conversationState ?: getEvents().getConversationStateFromEventLog()
        newState?.let {
            conversationStateFlow.emit(it)
        }
    }

    private fun isOutOfOrder(event: ASAPPEvent): Boolean {
        return event.previousEventId != getLastEventId()
    }

    fun getEvents(): List<ASAPPEvent> = sortedEvents.values.toList()

    /**
     * Smallest eventId in string order, or null when the log is empty.
     */
    fun getFirstEventId(): String? = sortedEvents.values.firstOrNull()?.eventId

    fun getLastEventId(): String {
        return getLastEvent()?.eventId ?: ""
    }

    private fun getLastEvent(): ASAPPEvent? {
        // Iterating a synchronized map's views needs its lock held, hence the explicit block.
        return synchronized(sortedEvents) { sortedEvents.values.lastOrNull() }
    }

    fun getMessages(): List<ASAPPChatMessage> = sortedMessages.values.toList()

    companion object {
        internal const val TAG = "EventLog"
        // Evaluates to 1500 ms, used when SRS events arrive within SRS_MESSAGE_DELAY of each
        // other.
        private const val SRS_MESSAGE_EXTRA_DELAY: Long = 600 * 3 - 300
        const val SRS_MESSAGE_DELAY: Long = 600
    }
}
