/*
 * Holds one hub list section with its cards; isJustIndex is true only when title and subtitle are
 * both empty strings, as for an entry carrying just its index.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RtthListItem(
    @Json(name = "index") var index: String = "",
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "subsections") val subsections: List<RtthCard>
) : ReadyToTravelHubRecyclerViewItem() {
    val isJustIndex: Boolean
        get() = title.isEmpty() && subtitle.isEmpty()
}
