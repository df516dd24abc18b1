/*
 * Holds two required change modals and an optional chosen-flight modal.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Modals(
    val changed: InfoModal,
    val changed24: InfoModal,
    val chosenFlight: BulletsModal?
)
