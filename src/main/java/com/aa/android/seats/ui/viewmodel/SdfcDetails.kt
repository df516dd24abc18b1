/*
 * Immutable data class pairing a flow flag with an optional slice, offer and selected offer price;
 * nothing ties their nullability to the flag.
 */
package com.aa.android.seats.ui.viewmodel

import com.aa.android.model.reservation.Slice
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice

data class SdfcDetails(
    val isSameDayFlightChangeFlow: Boolean,
    val sameDayFlightChangeSlice: Slice?,
    val sameDayFlightChangeOffers: SDFCOffer?,
    val selectedSameDayFlightChangeOfferPrice: SDFCOfferPrice?
)
