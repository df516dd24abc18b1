/*
 * Holds the parts of a modal: a header, a list of cards, call-to-action text and a pnrType string,
 * all non-null. The footer, buttons and callout may be null.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModalContent(
        @Json(name = "header")
        val header: String,
        @Json(name = "cardContent")
        val cardContent: List<CardContent>,
        @Json(name = "footer")
        val footer: String?,
        @Json(name = "buttons")
        val buttons: List<ButtonContent>?,
        @Json(name = "callToAction")
        val callToAction: String,
        @Json(name = "callout")
        val callout: CalloutWithCta?,
        @Json(name = "pnrType")
        val pnrType: String
)
