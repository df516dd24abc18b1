/*
 * A segment made of its flight legs, with a Moshi-generated adapter.
 */
package com.aa.data2.serveraction.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerSegment(
    val legs: List<ServerLeg>
)
