/*
 * Carries a reservation slice, record locator, traveler and reaccommodation details as one
 * Parcelable object. It can turn part of that data into a Bundle with fixed string keys for a
 * flight card view model.
 */
package com.aa.android.dr.model

import android.os.Bundle
import android.os.Parcelable
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TravelerData
import kotlinx.parcelize.Parcelize

@Parcelize
class ReconcileFlightData(
        val slice: Slice,
        val recordLocator: String,
        val reissue: Boolean,
        val selectedFlightNumber: Int,
        val analyticsData: HashMap<String, String>?,
        val travelerData: TravelerData,
        val reaccomStatus: String,
        val reshopCount: Int) : Parcelable {

    /**
     * Copies only the record locator, flight number, departure city and time, traveler, segments
     * and names. The reissue flag, analyticsData, reaccomStatus and reshopCount are left out of
     * the bundle.
     */
    fun toFlightCardViewModelBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("com.aa.android.pnr", recordLocator)
        bundle.putInt("com.aa.android.flight_num", selectedFlightNumber)
        bundle.putString("com.aa.android.departCity", slice.originCity)
        bundle.putString("com.aa.android.depart_time", slice.firstSegment.getDepartScheduledTime())
        bundle.putParcelable("com.aa.android.traveler", travelerData)
        // The cast throws ClassCastException if the slice's segment list is not an ArrayList.
        bundle.putParcelableArrayList("com.aa.android.segments_list", slice.segments as ArrayList<SegmentData>)
        // The names are also stored as plain strings, even though the parcelled traveler already
        // carries them.
        bundle.putString("com.aa.android.firstName", travelerData.firstName)
        bundle.putString("com.aa.android.lastName", travelerData.lastName)
        return bundle
    }
}
