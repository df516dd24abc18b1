/*
 * Holds a timestamp string, an OSI index and remark text, all nullable, so JSON null is accepted
 * for each.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleChangeInfo(
    @Json(name = "timeStamp")
    val timeStamp: String?,

    @Json(name = "osiIndex")
    val osiIndex: Int?,

    @Json(name = "remarkText")
    val remarkText: String?
)
