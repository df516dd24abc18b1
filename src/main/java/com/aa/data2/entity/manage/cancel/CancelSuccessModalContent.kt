/*
 * Model for a cancel-success modal: title and subHeader must be present, while cardContent,
 * callout and buttons may be null or absent.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelSuccessModalContent(
    @Json(name = "title")
    val title: String,

    @Json(name = "subHeader")
    val subHeader: String,

    @Json(name = "cardContent")
    val cardContent: CardContent?,

    @Json(name = "callout")
    val callout: CalloutWithCta?,

    @Json(name = "buttons")
    val buttons: List<ButtonContent>?,
)
