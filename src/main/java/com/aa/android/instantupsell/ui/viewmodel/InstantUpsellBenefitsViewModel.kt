/*
 * Holds one upsell offer picked from a Bundle and exposes its benefits, segments, footer and cabin
 * label. parseExtras must first run with a non-null bundle, because offers is lateinit and the
 * getters read offers[offerIndex] on each access rather than caching.
 */
package com.aa.android.instantupsell.ui.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.aa.android.instantupsell.InstantUpsellUtils
import com.aa.android.instantupsell.model.AvailableUpsellOffer
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import com.aa.android.instantupsell.model.InstantUpsellSegment

import javax.inject.Inject

@Suppress("Deprecation")
@Deprecated("Remove this when IU1 is no longer supported")
class InstantUpsellBenefitsViewModel @Inject constructor() : ViewModel() {
    private var offerIndex = 0
    private lateinit var offers: List<AvailableUpsellOffer>
    var modalFooter: List<String>? = null
        private set
    var isUpgradeAvailableOnAllSegments = true

    fun parseExtras(bundle: Bundle?) {
        bundle?.let {
            // A missing list becomes empty, yet an offer must still exist at offerIndex or the
            // lookups below throw.
            offers = bundle.getParcelableArrayList<AvailableUpsellOffer>("com.aa.android.upsell offer").orEmpty()
            // getInt yields 0 when the key is absent, which selects the first offer.
            offerIndex = bundle.getInt("com.aa.android.offerIndex")
            modalFooter = offers[offerIndex].fragments?.content?.modalFooter
            isUpgradeAvailableOnAllSegments = offers[offerIndex].offerAvailableOnAllSegments
        }
    }

    val benefitsList: List<InstantUpsellBenefit>?
        get() = offers[offerIndex].fragments?.content?.modalContent?.benefitsList

    val benefitsSegments: List<InstantUpsellSegment>?
        get() = offers[offerIndex].segments

    val offerCabinType
        get() = InstantUpsellUtils.getStringResourceByName(offers[offerIndex].cabinType.orEmpty())
}
