/*
 * Holds carriers, an optional logo, important info and modals read from JSON.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Airline(val carriers: List<Carrier>, val logo: String?, val importantInfo: ImportantInfo, val modals: Modals)
