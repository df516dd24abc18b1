/*
 * Holds one required flag, secure, that is read from and written to JSON with Moshi.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripUserInfo(
    val secure: Boolean
)
