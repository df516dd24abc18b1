/*
 * Plain holder for a bubble's color, text and type strings.
 */
package com.aa.data2.entity.readytotravelhub.response

data class TravelHubBubble (
    val color: String,
    val text: String,
    val type: String
)
