/*
 * Moshi-parsed carrier description; every field is optional and becomes null when the JSON leaves
 * it out.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Carrier(
    val code: String? = null,
    val name: String? = null,
    val url: String? = null,
    val properCaseName: String? = null
)
