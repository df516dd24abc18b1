/*
 * Reads a list of upsell offers and a selected index from fragment arguments. The getters then
 * look up that offer again on every read, using getOrNull. offers is lateinit, so parseExtras must
 * run with a non-null Bundle before any getter. Otherwise the first read throws
 * UninitializedPropertyAccessException.
 */
package com.aa.android.instantupsell.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.aa.android.instantupsell.model.AvailableUpsellOffer
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.utils.InstantUpsellUtils

class InstantUpsellBenefitsViewModel : ViewModel() {
    private lateinit var offers: ArrayList<AvailableUpsellOffer>
    var modalFooter: List<String>? = null
        private set
    private var offerIndex = 0

    /**
     * Starts as true and is changed only by parseExtras.
     */
    var isUpgradeAvailableOnAllSegments = true

    val benefitsList: List<InstantUpsellBenefit>?
        get() = offers.getOrNull(offerIndex)?.fragments?.content?.modalContent?.benefitsList

    val benefitsSegments: List<InstantUpsellSegment>?
        get() = offers.getOrNull(offerIndex)?.segments

    /**
     * Passes an empty name to the resource lookup when no offer exists at the index.
     */
    val offerCabinType: String
        get() = InstantUpsellUtils.getStringResourceByName(offers.getOrNull(offerIndex)?.cabinType ?: "")

    fun parseExtras(arguments: Bundle?) {
        if (arguments != null) {
            // A missing list becomes an empty list, so every offer lookup then returns null.
            offers = arguments.getParcelableArrayList("com.aa.android.upsell offer")
                ?: ArrayList<AvailableUpsellOffer>()
            // getInt gives 0 when the key is missing, so the first offer is used. An index outside
            // offers reads as no offer.
            offerIndex = arguments.getInt("com.aa.android.offerIndex")
            // Footer and availability are copied once here, unlike the getters, which read the
            // current offer each time.
            modalFooter = offers.getOrNull(offerIndex)?.fragments?.content?.modalFooter
            // Falls back to true when the offer or its flag is missing.
            isUpgradeAvailableOnAllSegments = offers.getOrNull(offerIndex)?.offerAvailableOnAllSegments ?: true
        }
    }
}
