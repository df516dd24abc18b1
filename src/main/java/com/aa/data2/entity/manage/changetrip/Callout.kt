/*
 * Holds one callout parsed from JSON by Moshi, with six text fields that are never null.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Callout(
    val actionLabel: String,
    val actionTitle: String,
    val actionUrl: String,
    val message: String,
    val title: String,
    val type: String
)
