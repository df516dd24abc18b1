/*
 * Holds a user's number and names; isGuest defaults to true only when aadvantageNumber is null at
 * construction.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserContext(
    var aadvantageNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    val isGuest: Boolean = aadvantageNumber == null
)
