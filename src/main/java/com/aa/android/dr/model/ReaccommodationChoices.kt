package com.aa.android.dr.model

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.reservation.Slice
import org.json.JSONException
import org.json.JSONObject

/**
 * The alternate slices offered for a disrupted reservation, grouped by departure day for the
 * options list. [getSubList] keeps the first slices only; [hasMore] then tells the list to offer
 * the rest.
 */
class ReaccommodationChoices @JvmOverloads constructor(
    val alternateSlices: List<Slice> = emptyList(),
    val analyticsData: HashMap<String, String> = HashMap(),
    private val totalCount: Int = alternateSlices.size
) {

    val alternateCount: Int
        get() = alternateSlices.size

    /**
     * The slices grouped by their date key, the days in the order they first appear.
     */
    val slicesPerDay: Map<String, List<Slice>>
        get() = alternateSlices.groupByTo(LinkedHashMap()) { it.alternateSliceDateKey.orEmpty() }

    fun hasMore(): Boolean = totalCount > alternateSlices.size

    fun getSubList(limit: Int): ReaccommodationChoices =
        ReaccommodationChoices(alternateSlices.take(limit), analyticsData, totalCount)

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun parse(response: String): ReaccommodationChoices {
            val json = JSONObject(response)
            val slices = mutableListOf<Slice>()
            json.optJSONArray("alternateSlices")?.let { array ->
                for (i in 0 until array.length()) {
                    val sliceJson = array.getJSONObject(i)
                    val slice = Slice.parseSlice(sliceJson, i, "")
                    // Same day key as ReaccomDetails' rebooked slice: the first segment's departure day.
                    slice.alternateSliceDateKey = AADateTimeUtils.formatToDayOfWeek(
                        slice.firstSegment?.getBestDepartureDate()?.dateTime
                    )
                    slices.add(slice)
                }
            }
            val analytics = HashMap<String, String>()
            json.optJSONObject("analytics")?.let { obj ->
                obj.keys().forEach { key -> analytics[key] = obj.optString(key) }
            }
            return ReaccommodationChoices(slices, analytics)
        }
    }
}
