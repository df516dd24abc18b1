/*
 * Groups every flight of a reservation by its sliceIndex. The nested flight lists are flattened in
 * init. Slice indexes come out in ascending order.
 */
package com.aa.data2.entity.reservation

import java.util.SortedMap

/**
 * Data class to sort the flights based on their slicing index.
 */
data class Slices(
    val reservation: Reservation
) {
    var flightsBySlice: SortedMap<Int, ArrayList<Flight>>

    init {
        val flightsMap = HashMap<Int, ArrayList<Flight>>()

        // When flights is null, the map stays empty.
        reservation.flights?.forEach { slice ->
            slice.forEach { flight ->
                if (flightsMap.containsKey(flight.sliceIndex)) {
                    flightsMap[flight.sliceIndex]!!.add(flight)
                } else {
                    flightsMap[flight.sliceIndex] = ArrayList<Flight>().also { it.add(flight) }
                }
            }
        }

        // For flights with slice indexes 2, 0, 2, the keys come out as 0 then 2, and the two
        // index-2 flights keep the order they were found in.
        flightsBySlice = flightsMap.toSortedMap()
    }
}
