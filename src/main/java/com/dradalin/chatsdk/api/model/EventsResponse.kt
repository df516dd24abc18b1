/*
 * Gson response for an events fetch, in which both the event list and the live-chat flag may be
 * absent.
 */
package com.dradalin.chatsdk.api.model

import com.dradalin.chatsdk.events.ASAPPEvent
import com.google.gson.annotations.SerializedName

internal class EventsResponse(
    @SerializedName("EventList") val eventList: List<ASAPPEvent>?,
    @SerializedName("IsLiveChat") val isLiveChat: Boolean?
)
