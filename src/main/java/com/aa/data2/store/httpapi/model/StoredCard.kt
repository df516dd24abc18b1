/*
 * Stores a saved payment card and maps five JSON keys onto PaymentMethod's properties.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.PaymentMethod
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredCard(
    @Json(name = "id") override var id: String,
    @Json(name = "last4") override var last4: String?,
    @Json(name = "nickname") override var nickname: String?,
    @Json(name = "type") override var type: String,
    @Json(name = "isPrimary") override var isPrimary: Boolean,
    @Transient override var isExpired: Boolean = false,
    @Transient override var addToProfile: Boolean = false
) : PaymentMethod
