package com.aa.android.servicerecovery.model

import com.google.gson.annotations.SerializedName

/**
 * The alternate flights offered for a reservation. Only the first [alternateSliceLimit] are
 * shown (all when no limit is set); [hasMore] tells whether more exist.
 */
class AlternateFlightsResponse(
    @SerializedName("alternateSlices") private val slices: List<AlternateSlice>? = null
) {
    /**
     * How many slices are shown; 0 or less shows all.
     */
    var alternateSliceLimit: Int = 0

    private val allSlices: List<AlternateSlice>
        get() = slices.orEmpty()

    /**
     * The slices shown, in the order the service sent them.
     */
    val alternateSlices: List<AlternateSlice>
        get() = if (alternateSliceLimit > 0) allSlices.take(alternateSliceLimit) else allSlices

    /**
     * The shown slices grouped by departure day, the days in the order they first appear.
     */
    val alternateSlicesPerDay: Map<String, List<AlternateSlice>>
        get() = alternateSlices.groupByTo(LinkedHashMap()) {
            it.summary.origin.scheduledFlightDateTimes.date.orEmpty()
        }

    fun hasMore(): Boolean = alternateSliceLimit > 0 && allSlices.size > alternateSliceLimit
}
