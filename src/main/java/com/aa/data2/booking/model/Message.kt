/*
 * Holds message text and an optional url that defaults to null.
 */
package com.aa.data2.booking.model

data class Message(
    val text: String?,
    val url: String? = null
)
