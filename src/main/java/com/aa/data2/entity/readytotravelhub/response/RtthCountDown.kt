package com.aa.data2.entity.readytotravelhub.response

/**
 * Countdown banner (e.g. to check-in opening): the time counted to and the text around it.
 */
data class RtthCountDown(
    val time: String?,
    val message: String?
) : ReadyToTravelHubRecyclerViewItem()
