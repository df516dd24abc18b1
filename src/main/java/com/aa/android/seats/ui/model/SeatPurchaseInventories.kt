/*
 * Builds the seat purchase inventory model from either of two seat map sources. Each factory maps
 * every source item to one SeatPurchaseInventory and keeps the source order.
 */
package com.aa.android.seats.ui.model

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.seats.ui.viewmodel.SeatMapLegacyConverter
import com.aa.data2.seats.entity.changetrip.ChangeTripSeatMapResponse

/**
 * A wrapper over the list of [SeatPurchaseInventory].
 *
 * It can be built either from [SeatInventories] or from a [ChangeTripSeatMapResponse],
 * so the seat purchase flow works with a single inventory model.
 */
@StabilityInferred(parameters = 0)
data class SeatPurchaseInventories(val inventories: List<SeatPurchaseInventory>) {

    companion object {
        /**
         * Copies the six fields of each inventory across unchanged.
         */
        fun newInstance(seatInventories: SeatInventories) =
            SeatPurchaseInventories(
                seatInventories.inventoryList.map {
                    SeatPurchaseInventory(
                        it.segmentId,
                        it.originAirportCode,
                        it.carrierCode,
                        it.flightNumber,
                        it.cabinClassType,
                        it.travelerInventoryMap
                    )
                }
            )

        /**
         * Missing values get defaults: segmentId -1, carrier code and cabin class empty strings.
         * The traveler map is empty when the converter returns null. For example, an entry with a
         * null segmentId and null carrierCode gives segmentId -1 and carrierCode "".
         */
        fun newInstance(changeSeatInventoryResponse: ChangeTripSeatMapResponse) =
            SeatPurchaseInventories(
                changeSeatInventoryResponse.seatMapList.map {
                    SeatPurchaseInventory(
                        segmentId = it.segmentId ?: -1,
                        originAirportCode = it.originAirportCode,
                        carrierCode = it.carrierCode ?: "",
                        flightNumber = it.flightNumber,
                        cabinClass = it.cabinClass ?: "",
                        travelerInventoryMap = SeatMapLegacyConverter.convertToTravelerInventoryMap(it) ?: emptyMap()
                    )
                }
            )
    }
}
