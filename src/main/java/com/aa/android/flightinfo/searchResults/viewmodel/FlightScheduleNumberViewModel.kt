/*
 * Builds a data-binding view model for one flight segment: the constructor copies airport codes,
 * times, flight number, the current user's name and day-change labels from a SegmentData into
 * observable properties. Each bindable setter stores its value and then notifies the binding layer
 * with the matching BR id, so bound views refresh. Setting a late label also recomputes its show
 * flag, which only that setter can change.
 */
package com.aa.android.flightinfo.searchResults.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.feature.flightcard.AAFeatureFlifoNextDayDeparture
import com.aa.android.flightinfo.BR
import com.aa.android.flightinfo.R
import com.aa.android.flightinfo.util.FlightInfoUtils
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.user.AAUser

class FlightScheduleNumberViewModel(segment: SegmentData) : BaseObservable() {

    @get:Bindable
    var departureCode: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.departureCode)
        }

    @get:Bindable
    var arrivalCode: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalCode)
        }

    @get:Bindable
    var departureTime: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.departureTime)
        }

    @get:Bindable
    var arrivalTime: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalTime)
        }

    @get:Bindable
    var flightNumber: String? = null
        set(value) {
            // The localized flight string and a space are prefixed to the value, so assigning
            // "100" stores that string followed by " 100".
            field = AALibUtils.get().context.getString(R.string.flight) + " " + value
            notifyPropertyChanged(BR.flightNumber)
        }

    /**
     * The names have no Bindable getter or notification, so bound views are not told when they
     * change.
     */
    var firstName: String? = null
        private set

    var lastName: String? = null
        private set

    @get:Bindable
    var lateArrival: String? = null
        set(flightArrives) {
            field = flightArrives
            // The flag is true only for a non-null, non-empty label, and both ids are notified so
            // visibility follows the text.
            showLateArrival = !Objects.isNullOrEmpty(flightArrives)
            notifyPropertyChanged(BR.lateArrival)
            notifyPropertyChanged(BR.showLateArrival)
        }

    @get:Bindable
    var lateDeparture: String? = null
        set(flightDeparts) {
            field = flightDeparts
            showLateDeparture = !Objects.isNullOrEmpty(flightDeparts)
            notifyPropertyChanged(BR.lateDeparture)
            notifyPropertyChanged(BR.showLateDeparture)
        }

    @get:Bindable
    var showLateArrival: Boolean = false
        private set

    @get:Bindable
    var showLateDeparture: Boolean = false
        private set

    /**
     * This block sits below the property declarations, so their null and false initializers run
     * first and are then overwritten here.
     */
    init {
        convertSegmentData(segment)
    }

    private fun convertSegmentData(segment: SegmentData) {
        departureCode = segment.originAirportCode
        arrivalCode = segment.destinationAirportCode
        // Cancelled flights show scheduled times, with "am" and "pm" rewritten, so "9:05am"
        // becomes "9:05 AM"; a null scheduled string throws.
        if (segment.departStatus === FlightStatus.CANCELLED) {
            departureTime = segment.scheduledDepartTimeAsString!!
                .replace("am", " AM")
                .replace("pm", " PM")
            arrivalTime = segment.scheduledArrivalTimeAsString!!
                .replace("am", " AM")
                .replace("pm", " PM")
        } else {
            departureTime = segment.getDepartTime()
            arrivalTime = segment.getArriveTime()
        }
        flightNumber = segment.flight

        val user = AAUser.getCurrentUser()

        if (user.isLoggedIn) {
            firstName = user.firstName
            lastName = user.lastName
        } else {
            // Signed-out users get empty names rather than null.
            firstName = ""
            lastName = ""
        }
        lateArrival = FlightInfoUtils.getFormattedArrivalDay(segment)
        // With the feature off, the empty label leaves showLateDeparture false.
        lateDeparture = if (AAFeatureFlifoNextDayDeparture.enabled()) {
            FlightInfoUtils.getFormattedDepartureDay(segment)
        } else {
            ""
        }
    }
}
