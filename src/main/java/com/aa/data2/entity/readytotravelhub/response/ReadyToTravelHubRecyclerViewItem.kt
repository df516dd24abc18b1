package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonClass

/**
 * An entry of the travel hub list (slice, card, list item, disclaimer, countdown). isLast marks
 * the final entry of its section.
 */
@JsonClass(generateAdapter = true)
open class ReadyToTravelHubRecyclerViewItem {
    var isLast: Boolean = false
}
