/*
 * Holds card-number validation rules read from JSON by Moshi and exposes them through the CCNumber
 * interface, so the rest of the code can read them without depending on the JSON model.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.CCNumber
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds a generated adapter that maps each property to the same-named JSON key; only regex
 * may be absent or null, and a missing or null value for any other field makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class CardNumber(
    @Json(name = "length") override var length: String,
    @Json(name = "regex") override var regex: String?,
    @Json(name = "required") override var required: Boolean,
    @Json(name = "luhnValidate") override var luhnValidate: Boolean,
    @Json(name = "typeDigitsRequired") override var typeDigitsRequired: String,
    @Json(name = "typeRegex") override var typeRegex: String,
    @Json(name = "formatString") override var formatString: String,
) : CCNumber
