/*
 * Wraps a required BoardingPassInfo under the JSON key boardingPassInfo; Moshi generates its
 * adapter.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoardingPassResponse(
        @Json(name = "boardingPassInfo")
        val boardingPassInfo: BoardingPassInfo
)
