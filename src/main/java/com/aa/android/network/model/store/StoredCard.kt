/*
 * Holds one saved payment card as Moshi maps it to and from JSON, implementing the app-level
 * StoredCard interface; the JSON key isCVVRequired maps to the property isCvvRequired.
 */
package com.aa.android.network.model.store

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredCard(
    @Json(name = "id")
    override var id: String,
    @Json(name = "last4")
    override var last4: String,
    @Json(name = "nickname")
    override var nickname: String?,
    @Json(name = "type")
    override var type: String,
    @Json(name = "isPrimary")
    override var isPrimary: Boolean,
    @Json(name = "isCVVRequired")
    override var isCvvRequired: Boolean
) : com.aa.android.model.store.StoredCard
