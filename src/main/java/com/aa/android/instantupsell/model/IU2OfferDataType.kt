/*
 * Bundles one upsell offer with its segment and its slice and segment indices.
 */
package com.aa.android.instantupsell.model

data class IU2OfferDataType(
    val segmentId: Int,
    val sliceIndex: Int,
    var segmentIndex: Int,
    val offer: AvailableUpsellOffer,
    var instantUpsellSegment: InstantUpsellSegment,
)
