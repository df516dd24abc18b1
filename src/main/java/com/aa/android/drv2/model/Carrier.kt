/*
 * Pairs a carrier code with its name; JSON must supply both fields.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Carrier(val code: String, val name: String)
