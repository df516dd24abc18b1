/*
 * Holds one passenger's boarding-pass response as Moshi parses it: the record locator and names
 * may be null, the checkin list defaults to empty when absent, and reprint is required.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckinBoardingPass(
        @Json(name = "pnr")
        val recordLocator: String?,

        @Json(name = "firstName")
        val firstName: String?,

        @Json(name = "lastName")
        val lastName: String?,

        @Json(name = "passengerCompleteCheckins")
        val passengerCompleteCheckins: List<BoardingPassCompleteCheckin> = emptyList(),

        @Json(name = "reprint")
        val reprint: Boolean
)
