/*
 * Moshi-parsed action of a hub entry: action, navigation type and destination texts, each
 * optional.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RtthAction(
    val action: String? = null,
    val navigationType: String? = null,
    val destinationTitle: String? = null,
    val destinationBody: String? = null
)
