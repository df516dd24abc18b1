/*
 * Adapts the standalone inventory provider to the instant upsell flow. parseBundle collects the
 * upsell selections from the bundle and then hands the bundle to the parent. The stored selections
 * decide which flights pass filter and which cabin each flight requests.
 */
package com.aa.android.seats.ui.viewmodel.data

import android.os.Bundle

import com.aa.android.instantupsell.model.InstantUpsellSelection
import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository

class IUSeatInventoryProvider(
    val seatRepository: SeatsRepository,
    val dispatchProvider: DispatcherProvider,
    private val reservationRepository: ReservationRepository
) : StandaloneInventoryProvider(seatRepository, dispatchProvider, reservationRepository) {

    /**
     * Only grows: each parseBundle call appends, so repeated calls add duplicate selections.
     */
    private val instantUpsellSelections = mutableListOf<InstantUpsellSelection>()

    override fun cabinRequestType(flight: Flight): String {
        // Uses the first selection with this flight's ID, or an empty string when none matches.
        return instantUpsellSelections.firstOrNull { it.segmentId == flight.flightId }?.upgradeCabin
            ?: ""
    }

    override fun filter(flight: Flight): Boolean {
        // Keeps only flights that have at least one upsell selection.
        return instantUpsellSelections.any { it.segmentId == flight.flightId }
    }

    override fun parseBundle(bundle: Bundle) {
        bundle.getParcelableArrayList<InstantUpsellSelection>("com.aa.android.extra.iu_selections")
            ?.let { instantUpsellSelections.addAll(it) }

        // The parent parses the same bundle only after the selections are stored.
        super.parseBundle(bundle)
    }

    override fun flow(): ManageFlow = ManageFlow.InstantUpsell
}
