package com.dorvomex.sdk.llprivate.analyticsevents

import com.google.gson.Gson
import com.google.gson.JsonObject

internal class AnalyticsEventBatch(val data: ByteArray, val numberOfEvents: Int) {
    companion object {
        /**
         * Packs a prefix of events, always in their original order, into one JSON array no larger
         * than maxMessageLengthBytes. numberOfEvents tells the caller how many leading events were
         * used. Throws NO_EVENTS on an empty list and FIRST_EVENT_TOO_BIG when even one event does
         * not fit.
         */
        fun createBatch(accountID: String, events: List<String>, maxMessageLengthBytes: Int): AnalyticsEventBatch {
            if (events.isEmpty()) {
                throw LLAnalyticsException(LLAnalyticsExceptionType.NO_EVENTS)
            }
            val messages = mutableListOf<Map<String, Any?>>()
            events.forEach {
                val gson = Gson()
                // Each event must parse as a JSON object. A missing _eventType or _eventVersion
                // gives a null property rather than an error.
                val jsonObject = gson.fromJson(it, JsonObject::class.java)  // for extracting _eventType and _eventVersion
                messages.add(
                    mapOf(
                        "Body" to it,
                        "UserProperties" to mapOf(
                            "ServiceType" to "venuemaps",
                            "AccountId" to accountID,
                            "MessageType" to jsonObject.get("_eventType"),
                            "SourceMessageVersion" to jsonObject.get("_eventVersion")
                        )
                    )
                )
            }
            // Compute number of events we need to reduce the array by to fit into maxMessageLengthBytes.
            // Once we know the answer, remove that many events from the array.
            var numberOfEventsToExamine = messages.size
            var eventsToExamine: List<Map<String, Any?>> = messages
            // Sizes tried shrink by halving, rounding up: 10, 5, 3, 2, 1. The result is the first
            // size that fits, which can be fewer events than the limit would allow.
            while (numberOfEventsToExamine > 0) {
                if (numberOfEventsToExamine < eventsToExamine.size) {
                    // Always a prefix of the previous candidate, so earlier events are never
                    // skipped.
                    eventsToExamine = eventsToExamine.subList(0, numberOfEventsToExamine)
                }
                val eventsBatchString = Gson().toJson(eventsToExamine)
                // The limit is checked against encoded bytes, not characters.
                val eventsBatchData = eventsBatchString.toByteArray()
                if (eventsBatchData.size > maxMessageLengthBytes) {
                    // This message is too big.  If this is the last message to check then there were so many
                    // events that even one of them exceeded the maximum message.
                    if (numberOfEventsToExamine == 1) {
                        // Zero marks that nothing fits, which becomes FIRST_EVENT_TOO_BIG.
                        numberOfEventsToExamine = 0
                        break
                    }
                    // Cut the examined number by about 50% (rounding up) to quickly come to the correct number
                    // of examined events.
                    numberOfEventsToExamine = (numberOfEventsToExamine + 1) / 2
                    continue
                }
                break
            }
            val numberOfMessagesInResult = numberOfEventsToExamine
            // Serialises the same prefix that passed the size check.
            val eventsBatchString = Gson().toJson(eventsToExamine)
            val eventsBatchData = eventsBatchString.toByteArray()
            when {
                numberOfMessagesInResult == 0 -> {
                    throw LLAnalyticsException(LLAnalyticsExceptionType.FIRST_EVENT_TOO_BIG)
                }
                else -> {
                    return AnalyticsEventBatch(data = eventsBatchData, numberOfEvents = numberOfMessagesInResult)
                }
            }
        }
    }
}
