/*
 * Holds the seat map response body, which Moshi maps through the @JsonClass adapter. seatMapList,
 * eligibleFlag and exitRowDisclaimer are required; the three SeatImage fields may be null or
 * absent.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatMapResponse(

    @Json(name = "seatMapList")
    val seatMapList: List<SeatMap>,

    @Json(name = "eligibleFlag")
    val eligibleFlag: Boolean,

    @Json(name = "exitRowDisclaimer")
    val exitRowDisclaimer: String,

    @Json(name = "defaultImg")
    val defaultImg: SeatImage?,

    @Json(name = "currentSeatImg")
    val currentSeatImg: SeatImage?,

    @Json(name = "travelPartnerSeatImg")
    val travelPartnerSeatImg: SeatImage?

)
