/*
 * Turns seat-map entities into the legacy seat models the UI uses: a SeatMapResponse becomes
 * SeatInventories, and a ChangeTripSeatMap becomes a SeatMap or a per-traveler TravelerInventory
 * map. convertToLegacy passes the response's seat maps to convertSeatMap, which builds one
 * SeatInventory per SeatMap. It then builds a TravelerInventory for each traveler from
 * convertLegendEntries, convertFulfillmentData and convertSeatsToLegacy. The change-trip path
 * first reshapes its input with convertToSeatMap, then runs the same per-traveler assembly. The
 * object keeps no mutable state between calls.
 */
package com.aa.android.seats.ui.viewmodel

import androidx.annotation.VisibleForTesting
import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.seats.FulfillmentEntry
import com.aa.android.model.seats.LegendEntry
import com.aa.android.model.seats.SeatFulfillment
import com.aa.android.model.seats.SeatLegend
import com.aa.android.seats.ui.model.SeatInventories
import com.aa.android.seats.ui.model.SeatInventory
import com.aa.android.seats.ui.model.TravelerInventory
import com.aa.android.util.MoneyWrapper
import com.aa.data2.seats.entity.changetrip.ChangeTripSeatMap
import com.aa.data2.seats.entity.seatmap.DisplayData
import com.aa.data2.seats.entity.seatmap.FulfillmentData
import com.aa.data2.seats.entity.seatmap.Seat
import com.aa.data2.seats.entity.seatmap.SeatMap
import com.aa.data2.seats.entity.seatmap.SeatMapResponse
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.LinkedHashMap

object SeatMapLegacyConverter {
    /**
     * Default tax text for change-trip fulfillment entries whose tax is null.
     */
    private const val ZERO = "0.00"

    private fun convertSeatMap(seatMaps: List<SeatMap>): List<SeatInventory> {
        val inventories = mutableListOf<SeatInventory>()
        for (seatMap in seatMaps) {
            // Messages are matched by name ignoring case, so "dot" also matches, and only the
            // first match is used; with no match the text is null.
            val dotMessage = seatMap.messages.firstOrNull { it.name.equals("DOT", true) }?.message
            val bodyMessage = seatMap.messages.firstOrNull() { it.name.equals("BEText", true) }?.message
            // DATE_MIN stays as the flight date when departureDate is null or when parseDateFromAA
            // returns null.
            var flightDate: AADateTime = AADateTime.DATE_MIN
            // The date is first written as text with this pattern and then parsed back through
            // AADateTimeUtils, so its format must stay one that parseDateFromAA accepts.
            seatMap.departureDate?.let { flightDateString ->
                val aaDateTime = AADateTimeUtils.parseDateFromAA(flightDateString.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")))
                aaDateTime?.let {
                    flightDate = AADateTime(it)
                }
            }

            // The arguments are positional, so their order must follow the SeatInventory
            // constructor.
            val seatInventory =
                SeatInventory(
                    seatMap.segmentId,
                    seatMap.originAiportCode,
                    seatMap.destinationAirportCode,
                    seatMap.flightNumber,
                    seatMap.cabinclass,
                    flightDate,
                    seatMap.availableSeatsCount,
                    seatMap.aircraftConfiguration.aaAircraftType,
                    seatMap.carrierCode,
                    dotMessage,
                    bodyMessage
                )
            // Only the keys of currentSeat decide which travelers get an inventory, so a traveler
            // found only in legend or fulfillmentData is left out.
            val inventoryPerTravelerId = mutableMapOf<String, TravelerInventory>()
            for (travelerId in seatMap.currentSeat.keys) {
                val legendEntries: List<LegendEntry> = convertLegendEntries(seatMap, travelerId)
                // A literal "null" string means the traveler has no current seat
                val currentSeat = seatMap.currentSeat[travelerId].let {
                    // A traveler id with no entry in the map also yields null here, because the
                    // map lookup returns null.
                    if (it == "null") null else it
                }
                val travelerInventory =
                    TravelerInventory(
                        travelerId,
                        SeatLegend(travelerId, legendEntries),
                        convertFulfillmentData(seatMap, travelerId),
                        currentSeat,
                        convertSeatsToLegacy(seatMap.seats, travelerId, seatMap.cabinclass)
                    )
                inventoryPerTravelerId[travelerId] = travelerInventory
            }
            // The traveler map is attached only after every traveler has been converted.
            seatInventory.setTravelerInventories(inventoryPerTravelerId)
            inventories.add(seatInventory)
        }
        return inventories
    }

    @VisibleForTesting
    fun convertFulfillmentData(
        seatMap: SeatMap,
        travelerId: String
    ): SeatFulfillment {
        // Every money amount is wrapped as USD, while the entry's own currency field is passed
        // along unchanged beside it.
        val usd = Currency.getInstance("USD")
        val fulfillmentEntries = mutableMapOf<String, FulfillmentEntry>()
        // This loops over the price-group keys of one traveler; for an unknown traveler it builds
        // nothing and returns a SeatFulfillment with an empty map.
        seatMap.fulfillmentData[travelerId]?.keys?.forEach { key ->
            seatMap.fulfillmentData[travelerId]?.get(key)?.apply {
                fulfillmentEntries[key] = FulfillmentEntry(
                    MoneyWrapper(total, usd),
                    currency,
                    MoneyWrapper(tax, usd),
                    MoneyWrapper(amount, usd),
                    MoneyWrapper(refunds, usd), key, alternateCurrencies
                )
            }
        }
        return SeatFulfillment(travelerId, fulfillmentEntries, usd)
    }

    @VisibleForTesting
    fun convertLegendEntries(
        seatMap: SeatMap,
        travelerId: String
    ): List<LegendEntry> {
        val legendEntries = mutableListOf<LegendEntry>()
        // A traveler with no legend gets an empty list; each feature list is copied into a new
        // ArrayList.
        seatMap.legend[travelerId]?.forEach { legend ->
            legendEntries.add(LegendEntry(legend.imageKey, legend.name, ArrayList(legend.seatFeatures)))
        }
        return legendEntries
    }

    /**
     * Builds one legacy Seat per seat name for a single traveler, taking image, popup, pricing and
     * seat type from that traveler's entries. For example, seat "12A" with no displayData for
     * traveler "T1" gets a null image and false for both the selectable and changeable flags.
     */
    @VisibleForTesting
    fun convertSeatsToLegacy(
        seats: Map<String, Seat>,
        travelerId: String,
        cabinClassType: String
    ): Map<String, com.aa.android.model.seats.Seat> =
        seats.keys.mapNotNull { name ->
            seats[name]?.let { seat ->
                name to com.aa.android.model.seats.Seat(
                    name,
                    travelerId,
                    seat.displayData[travelerId]?.img,
                    seat.displayData[travelerId]?.isImageSelectable() ?: false,
                    seat.displayData[travelerId]?.isImageChangeable() ?: false,
                    seat.displayData[travelerId]?.popupText,
                    seat.totalPricing[travelerId]?.display,
                    seat.totalPricing[travelerId]?.displayMiles,
                    seat.totalPricing[travelerId]?.seatPriceGroupId,
                    seat.seatFeatures,
                    seat.seatType[travelerId],
                    cabinClassType
                )
            }
        }.toMap()

    /**
     * An ineligible response returns null before any conversion runs; a missing image key or
     * description becomes an empty string.
     */
    fun convertToLegacy(seatMapResponse: SeatMapResponse): SeatInventories? {
        if (!seatMapResponse.eligibleFlag) {
            return null
        }
        val seatMaps = convertSeatMap(seatMapResponse.seatMapList)
        return SeatInventories(
            seatMapResponse.defaultImg?.key.orEmpty(),
            seatMapResponse.currentSeatImg?.key.orEmpty(),
            seatMapResponse.travelPartnerSeatImg?.key.orEmpty(),
            seatMapResponse.currentSeatImg?.description.orEmpty(),
            seatMapResponse.travelPartnerSeatImg?.description.orEmpty(),
            seatMapResponse.exitRowDisclaimer,
            seatMaps
        )
    }

    fun convertToSeatMap(changeTripSeatMap: ChangeTripSeatMap): SeatMap? {
        // Any inline error makes the whole conversion return null.
        if (changeTripSeatMap.seatMapInlineError != null) {
            return null
        }

        // Seats are keyed by seatId, so if a seatId appears twice the later seat replaces the
        // earlier one; a null seat list gives an empty map.
        val seats: Map<String, Seat> = changeTripSeatMap.seats
            ?.map { chSeat ->
                val id = chSeat.seatId

                val seat = Seat(
                    seatFeatures = chSeat.seatFeatures,
                    seatType = chSeat.seatType,
                    totalPricing = chSeat.totalPricing,
                    displayData = chSeat.displayData.map { (key, value) ->
                        key to DisplayData(
                            value.imgSelectable.toString(),
                            value.img,
                            value.imgChangeable.toString(),
                            value.popupText
                        )
                    }.toMap()
                )

                id to seat
            }
            ?.toMap()
            .orEmpty()

        // The LinkedHashMap keeps travelers in input order; map is called only for its put side
        // effect, and a null fulfillmentData leaves the map empty.
        val fulfillmentData: Map<String, Map<String, FulfillmentData>> = LinkedHashMap<String, Map<String, FulfillmentData>>()
            .apply {
                changeTripSeatMap.fulfillmentData?.entries?.map { (key, value) ->
                    put(
                        key,
                        value.map { v ->
                            val priceId = v.priceId
                            // Within one traveler, entries are keyed by priceId, so a repeated
                            // priceId keeps the last entry.
                            val fulfillmentData = FulfillmentData(
                                amount = v.amount,
                                tax = v.tax ?: ZERO,
                                total = v.total,
                                refunds = v.refunds,
                                currency = v.currency,
                                alternateCurrencies = null
                            )

                            priceId to fulfillmentData
                        }
                            .toMap()
                    )
                }
            }

        return SeatMap(
            segmentId = changeTripSeatMap.segmentId ?: -1,
            flightNumber = changeTripSeatMap.flightNumber,
            carrierCode = changeTripSeatMap.carrierCode,
            originAiportCode = changeTripSeatMap.originAirportCode,
            destinationAirportCode = changeTripSeatMap.destinationAirportCode,
            departureDate = changeTripSeatMap.departureDate,
            cabinclass = changeTripSeatMap.cabinClass.orEmpty(),
            fulfillmentData = fulfillmentData,
            aircraftConfiguration = com.aa.data2.seats.entity.seatmap.AircraftConfiguration(
                changeTripSeatMap.aircraftConfiguration?.hostAircraftType.orEmpty(),
                changeTripSeatMap.aircraftConfiguration?.aaAircraftType.orEmpty(),
                "",
                changeTripSeatMap.aircraftConfiguration?.aeDisplayAircraftType.orEmpty()
            ),
            currentSeat = changeTripSeatMap.currentSeat ?: emptyMap(),
            legend = changeTripSeatMap.legend ?: emptyMap(),
            availableSeatsCount = changeTripSeatMap.availableSeatsCount ?: 0,
            messages = emptyList(), // Always empty
            seats = seats
        )
    }

    /**
     * convertToSeatMap returns null only on this same inline-error condition, so past this check
     * seatMap is non-null, which the !! below depends on.
     */
    fun convertToTravelerInventoryMap(changeTripSeatMap: ChangeTripSeatMap): Map<String, TravelerInventory>? {
        if (changeTripSeatMap.seatMapInlineError != null) {
            return null
        }

        val inventoryPerTravelerId = mutableMapOf<String, TravelerInventory>()
        val seatMap = convertToSeatMap(changeTripSeatMap)

        // As in convertSeatMap, the traveler set comes only from the keys of currentSeat.
        for (travelerId in seatMap?.currentSeat?.keys.orEmpty()) {
            val legendEntries: List<LegendEntry> = convertLegendEntries(seatMap!!, travelerId)
            val currentSeat = seatMap.currentSeat[travelerId].let {
                if (it == "null") null else it
            }
            val travelerInventory =
                TravelerInventory(
                    travelerId,
                    SeatLegend(travelerId, legendEntries),
                    convertFulfillmentData(seatMap, travelerId),
                    currentSeat,
                    convertSeatsToLegacy(seatMap.seats, travelerId, seatMap.cabinclass)
                )
            inventoryPerTravelerId[travelerId] = travelerInventory
        }
        // A change-trip map with no current seats gives an empty map here, whereas null means an
        // inline error.
        return inventoryPerTravelerId
    }
}
