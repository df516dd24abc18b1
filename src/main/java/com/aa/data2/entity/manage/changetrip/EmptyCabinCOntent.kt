/*
 * Holds an optional error code and message read from JSON by Moshi.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmptyCabinCOntent(
    val errorCode: String?,
    val message: String?
)
