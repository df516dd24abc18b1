/*
 * Change-trip eligibility data: optional native-flow info plus optional callout lists for flight
 * selection and trip editing.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.Callout
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripEligibilityInfo(
    val nativeChangeTripInfo: ChangeTripNativeFlowInfo?,
    val flightSelectionCallouts: List<Callout>?,
    val editTripCallouts: List<Callout>?,
)
