/*
 * Carries plain carry-on baggage text, a title and details, with no JSON key annotations or
 * Parcelable support.
 */
package com.aa.android.instantupsell.model

data class CarryOnBaggageModel(
    val title: String = "",
    val details: String = ""
)
