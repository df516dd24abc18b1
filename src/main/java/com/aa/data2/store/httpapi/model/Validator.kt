/*
 * Maps one input rule from JSON, a length string, an optional regex and a required flag, onto the
 * store model Validator interface.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Validator(
    @Json(name = "length")
    override var length: String,
    @Json(name = "regex")
    override var regex: String?,
    @Json(name = "required")
    override var required: Boolean
) : com.aa.data2.store.model.Validator
