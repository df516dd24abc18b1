/*
 * Immutable value holding one named gauge reading, its priority and its float value.
 */
package com.dradalin.chatsdk.metrics

internal data class GaugeEvent(
    val gaugeName: String,
    val priority: Float,
    val floatValue: Float
)
