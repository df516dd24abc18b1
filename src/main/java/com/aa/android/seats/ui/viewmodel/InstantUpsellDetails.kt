/*
 * Immutable data class holding a boolean flag, optional cabin and charge strings, segment and
 * correlation id strings, an optional teaser response and two reservation name strings; equality
 * and copy() cover all eight fields.
 */
package com.aa.android.seats.ui.viewmodel

import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse

data class InstantUpsellDetails(
    val isInstantUpsell: Boolean,
    val upgradeCabin: String?,
    val totalCharges: String?,
    val segmentsIds: String,
    val iuCorrelationId: String,
    val iuTeaserResponse: InstantUpsellTeaserResponse?,
    val resFirstName: String,
    val resLastName: String,
)
