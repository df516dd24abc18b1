/*
 * A data model parsed and written by DisplayDataJsonAdapter, in which all four fields are required
 * and non-null.
 */
package com.aa.data2.seats.entity.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayData(
    val imgSelectable: Boolean,
    val img: String,
    val imgChangeable: Boolean,
    val popupText: String,
)
