/*
 * Holds one card from the ready-to-travel hub response, which Moshi parses from JSON, and serves
 * as a ReadyToTravelHubRecyclerViewItem.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When the JSON omits "expandable", it defaults to false. Expanded is the only mutable field and
 * starts as true.
 */
@JsonClass(generateAdapter = true)
data class RtthCard(
    @Json(name = "cardName") val cardName: String,
    @Json(name = "headline") val headline: String,
    @Json(name = "body") val body: String,
    @Json(name = "action") val action: RtthAction?,
    @Json(name = "image") val image: String,
    @Json(name = "status") val status: String?,
    @Json(name = "checkinCountdownMinutes") val checkinCountdownMinutes: Int?,
    @Json(name = "displayCaret") val displayCaret: Boolean?,
    @Json(name = "sliceHealthDocs") val sliceHealthDocs : List<SliceHealthDocs>?,
    @Json(name = "error") val error : RtthError?,
    @Json(name = "displayWarning") val displayWarning: Boolean?,
    @Json(name = "checkinCountdown") val countDownSection : RtthCountDown?,
    @Json(name = "expandable") val expandable : Boolean? = false,

    var expanded : Boolean = true
) : ReadyToTravelHubRecyclerViewItem() {

    /**
     * Returns true when the response has no "checkinCountdown" object.
     */
    fun isCountDownNull() = (countDownSection == null)

}
