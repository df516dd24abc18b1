package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ReadyToTravelHubRequest(
    val recordLocator: String,

    var isMobileIdEligible: Boolean?,

    var isTravelDocsEligible: Boolean?,

    val travelers: List<Traveler>,

    val slices: List<Slice>
) : Parcelable {
    /**
     * Returns the first leg of the first segment of the slice at [slicePosition],
     * or null when there is no slice at that position.
     */
    fun getFirstLegFromSlice(slicePosition: Int) : Leg? {
        // A negative slicePosition passes this check and then throws, and the slice also needs a
        // first segment with a first leg, or indexing throws.
        if (slices.size > slicePosition) {
            return slices[slicePosition].segments[0].legs[0]
        }
        return null
    }
}
