package com.aa.android.sdfc

import com.aa.android.model.reservation.Slice
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice

/**
 * Wraps the [offer], [offerPrice], [recordLocator], [offerCategory],
 * [slice] & [inSeatsFlow] needed to support Same Day Flight Change.
 */
data class SameDayFlightChangePaymentData(
    val offer: SDFCOffer,
    val offerPrice: SDFCOfferPrice,
    val offerCategory: String,
    val slice: Slice,
    val recordLocator: String,
    val inSeatsFlow: Boolean = false
)
