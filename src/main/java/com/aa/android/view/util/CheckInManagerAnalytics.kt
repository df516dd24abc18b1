/*
 * Builds the key/value maps that go with check-in analytics events and sends those events through
 * EventUtils. Each builder starts from an empty HashMap and merges in the small maps returned by
 * inherited AnalyticsUtil helpers. If a later helper returns a key that is already present, it
 * replaces the earlier value. The track functions pair a LogType or Screen with the map from the
 * matching builder. The successful check-in builder does the most work: it works out a
 * time-until-departure value and a cabin-class string grouped by slice, taken from either the
 * CheckinData results or the flight's check-in-eligible segments depending on a feature flag.
 */
package com.aa.android.view.util

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.feature.fly.AAFeatureFlyCheckinModernization
import com.aa.android.model.CheckinData
import com.aa.android.model.reservation.CheckInInfo
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.util.analyticsPnrInfo
import com.aa.android.model.util.countOfCheckInEligibleTravelers
import com.aa.android.model.util.getAnalyticsCabinClassNames
import com.aa.android.model.util.getAnalyticsMarketingCarrierCode
import com.aa.android.model.util.getAnalyticsOperatingCarrierCode
import com.aa.android.model.util.getCheckInCityPair
import com.aa.data2.entity.reservation.Reservation
import java.time.Duration

@StabilityInferred(parameters = 0)
object CheckInManagerAnalytics: AnalyticsUtil() {
    /**
     * Reservation overload: takes route type and PNR info from the reservation, and the city pair
     * and eligible traveler count from the check-in list, then hands them to the shared builder
     * with no page name.
     */
    fun buildAnalyticsTrackingObjectForCheckIn(reservation: Reservation, checkInList: List<CheckInInfo>): Map<String, Any?> =
            buildAnalyticsTrackingObjectForCheckIn(
            reservation.international,
            reservation.analyticsPnrInfo(),
            checkInList.getCheckInCityPair(),
            checkInList.countOfCheckInEligibleTravelers())

    /**
     * FlightData overload: the same four values come from the flight data itself, and the page
     * name is passed through so the shared builder can add it.
     */
    fun buildAnalyticsTrackingObjectForCheckIn(flightData: FlightData, pageName: AmrPageName?): Map<String, Any?> =
            buildAnalyticsTrackingObjectForCheckIn(
                    international = flightData.isInternational,
                    analyticsPnrInfo = flightData.analyticsPnrInfo, checkInCityPair = flightData.getCheckInCityPair(),
                    countOfCheckInEligibleTravelers = flightData.countOfCheckInEligibleTravelers,
                    pageName = pageName)

    /**
     * Shared builder: route type, PNR info, eligible passenger count and the check-in channel are
     * always present. The city pair and page name are added only when non-null, so an empty city
     * pair string is still added here, unlike in the error builder.
     */
    fun buildAnalyticsTrackingObjectForCheckIn(international: Boolean, analyticsPnrInfo: String, checkInCityPair: String?,
                                               countOfCheckInEligibleTravelers: Int, pageName: AmrPageName? = null): Map<String, Any?> =
            HashMap<String, Any?>().apply {
                putAll(getAnalyticsRouteType(international))
                putAll(getAnalyticsPnrInfo(analyticsPnrInfo))
                checkInCityPair?.let { putAll(getAnalyticsCheckInCityPair(it)) }
                pageName?.let { putAll(getAnalyticsPageName(it)) }
                putAll(getAnalyticsCheckInEligiblePaxCount(countOfCheckInEligibleTravelers))
                putAll(getAnalyticsChannel(AmrChannel.CHECK_IN))
            }

    /**
     * Unlike the shared builder, this adds the error code, skips the city pair when it is empty as
     * well as null, and adds operating and marketing carrier codes and cabin class names when the
     * flight data supplies them. It adds no page name or traveler count.
     */
    fun buildAnalyticsTrackingObjectForCheckInError(errorCode: String, flightData: FlightData): Map<String, Any?> {
        //construct analytics tracking object
        val checkInAnalytics = HashMap<String, Any?>()
        //channel
        checkInAnalytics.putAll(getAnalyticsChannel(AmrChannel.CHECK_IN))
        //error code
        checkInAnalytics.putAll(getAnalyticsErrorCode(errorCode))

        //route type
        checkInAnalytics.putAll(getAnalyticsRouteType(flightData.isInternational))

        //pnr info
        val pnrInfo = flightData.analyticsPnrInfo
        checkInAnalytics.putAll(getAnalyticsPnrInfo(pnrInfo))

        //city pair
        val checkInCityPair = flightData.getCheckInCityPair()
        if (!checkInCityPair.isNullOrEmpty()) {
            checkInAnalytics.putAll(getAnalyticsCheckInCityPair(checkInCityPair))
        }

        //operating carrier
        val opCarrierCode = flightData.getAnalyticsOperatingCarrierCode()
        if (opCarrierCode != null) {
            checkInAnalytics.putAll(getAnalyticsOperatingCarrierCode(opCarrierCode))
        }

        //marketing carrier
        val mktCarrierCode = flightData.getAnalyticsMarketingCarrierCode()
        if (mktCarrierCode != null) {
            checkInAnalytics.putAll(getAnalyticsMarketingCarrierCode(mktCarrierCode))
        }

        // Cabin class names come ready-made from the flight data here, whereas the success builder
        // puts together its own slice-grouped string.
        val cabinClassNames = flightData.getAnalyticsCabinClassNames()
        if (!cabinClassNames.isNullOrEmpty()) {
            checkInAnalytics.putAll(getAnalyticsCabinClassNames(cabinClassNames))
        }
        return checkInAnalytics
    }

    /**
     * Describes a modal view for a blocked check-in: the error title becomes the event name, the
     * message becomes the event label, and the second label is fixed to CHECK_IN_DISABLED.
     */
    fun buildAnalyticsTrackingObjectForLockedReservation(pageName: AmrPageName, errorTitle: String,
                                                         errorMessage: String, errorCode: String): Map<String, Any?> =
        HashMap<String, Any?>().apply {
            putAll(getAnalyticsEventCategory(AmrEventCategory.MODAL))
            putAll(getAnalyticsEventName(errorTitle))
            putAll(getAnalyticsEventAction(AmrEventAction.VIEW))
            putAll(getAnalyticsPageName(pageName))
            putAll(getAnalyticsEventLabel(errorMessage))
            putAll(getAnalyticsErrorCode(errorCode))
            putAll(getAnalyticsEventLabel2(AmrEventLabel2.CHECK_IN_DISABLED))
            putAll(getAnalyticsChannel(AmrChannel.CHECK_IN))
        }

    /**
     * data may be null; in that case, or whenever the modernization flag is on, cabin classes are
     * read from the flight's segments instead of from CheckinData.
     */
    fun buildAnalyticsTrackingObjectForSuccessfulCheckIn(
        data: CheckinData?,
        flightData: FlightData
    ): Map<String, Any?> {
        val returnMap = HashMap<String, Any?>()
        // Channel
        returnMap.putAll(getAnalyticsChannel(AmrChannel.CHECK_IN))

        // City pair
        val cityPair = flightData.getCheckInCityPair()
        cityPair?.let {returnMap.putAll(getAnalyticsCheckInCityPair(it)) }

        // Time until departure
        val segments: List<SegmentData> = flightData.segments
        // Only the first segment's departure is used, and only when it is not already in the past,
        // so an empty segment list or a departed flight gets no timeTillDeparture key.
        if (segments.isNotEmpty()) {
            val interval = segments[0].timeIntervalUntilDeparture
            if (!interval.isBefore(AADateTimeUtils.now())) {
                // The interval is turned into a java.time.Duration by parsing its string form, and
                // that Duration is then formatted as hours and minutes.
                val difference: Duration = Duration.parse(interval.toDuration().toString())
                returnMap["timeTillDeparture"] = getTimeUntilDepartureString(difference)
            }
        }

        // Cabin classes
        val cabinClassNameBuffer = StringBuffer()
        if (!AAFeatureFlyCheckinModernization.isEnabled() && data != null) {
            val numOfResults = data.resultCount
            // A single result is appended directly. With zero results the loop below does nothing
            // and the buffer stays empty, so no cabin class key is added at the end.
            if (numOfResults == 1) {
                // Only one item returned
                cabinClassNameBuffer.append(data.getCabinClassNameForPosition(0))
            } else {
                // Each result's flight key is matched case-insensitively against the flight's
                // segments to find its slice number; -1 marks a blank key or no match. A change of
                // slice from the previous result inserts "|", and the same slice inserts ",". For
                // example, results in slices 1, 1, 2 with cabins A, B, C give "A,B|C".
                var curSliceNum = -1
                var prevSliceNum = -1
                for (i in 0 until numOfResults) {
                    val currCabinClassName = data.getCabinClassNameForPosition(i)
                    val currFlightKey = data.getFlightKeyForPosition(i)
                    for (segmentData in segments) {
                        val segmentFlightKey = segmentData.flightKey
                        if (!Objects.isNullOrEmpty(segmentFlightKey) && !Objects.isNullOrEmpty(
                                currFlightKey
                            )
                        ) {
                            if (segmentFlightKey!!.equals(currFlightKey, ignoreCase = true)) {
                                curSliceNum = segmentData.sliceNumber
                                break
                            }
                        }
                        // Reached only when this segment did not match, so the value stays -1
                        // unless a later segment matches and breaks out of the loop.
                        curSliceNum = -1 // Defaulting to -1 for no segements found
                    }
                    if (i == 0) {
                        cabinClassNameBuffer.append(currCabinClassName)
                    } else {
                        val sliceChanged = prevSliceNum != curSliceNum
                        if (sliceChanged) {
                            cabinClassNameBuffer.append("|")
                            cabinClassNameBuffer.append(currCabinClassName)
                        } else {
                            cabinClassNameBuffer.append(",")
                            cabinClassNameBuffer.append(currCabinClassName)
                        }
                    }
                    prevSliceNum = curSliceNum
                }
            }
        } else {
                val allSegments: List<SegmentData> = flightData.segments

                // Only segments that can be checked in contribute cabin names, and a null cabin
                // class becomes an empty name. If no segment can be checked in, the buffer stays
                // empty and no cabin class key is added.
                val checkInSegments: List<SegmentData> = allSegments.filter { it.canCheckIn() }
                var totalSegments = checkInSegments.size

                if (totalSegments == 1) {
                    val currCabinClassName = checkInSegments[0].cabinClass?.name.orEmpty()
                    cabinClassNameBuffer.append(currCabinClassName)
                } else {
                    var curSliceNum = -1
                    var prevSliceNum = -1
                    for (i in 0 until totalSegments) {
                        val currCabinClassName = checkInSegments[i].cabinClass?.name.orEmpty()
                        val currFlightKey = checkInSegments[i].flightKey.orEmpty()
                        // The slice lookup searches all of the flight's segments, not only the
                        // check-in ones, and builds the string with the same "|" and "," rule as
                        // the CheckinData path.
                        for (segmentData in segments) {
                            val segmentFlightKey: String? = segmentData.flightKey
                            if (!Objects.isNullOrEmpty(segmentFlightKey) && !Objects.isNullOrEmpty(currFlightKey)) {
                                if (segmentFlightKey!!.equals(currFlightKey, ignoreCase = true)) {
                                    curSliceNum = segmentData.sliceNumber
                                    break
                                }
                            }
                            curSliceNum = -1 // Defaulting to -1 for no segements found
                        }
                        if (i == 0) {
                            cabinClassNameBuffer.append(currCabinClassName)
                        } else {
                            val sliceChanged = prevSliceNum != curSliceNum
                            if (sliceChanged) {
                                cabinClassNameBuffer.append("|")
                                cabinClassNameBuffer.append(currCabinClassName)
                            } else {
                                cabinClassNameBuffer.append(",")
                                cabinClassNameBuffer.append(currCabinClassName)
                            }
                        }
                        prevSliceNum = curSliceNum
                    }
                }
            }


        // Route type
        returnMap.putAll(getAnalyticsRouteType(flightData.isInternational))

        // PNR info
        returnMap.putAll(getAnalyticsPnrInfo(flightData.analyticsPnrInfo))

        // Operating carrier code
        val opCarrierCode: String? =
            flightData.getAnalyticsOperatingCarrierCode()
        if (opCarrierCode != null) {
            returnMap.putAll(getAnalyticsOperatingCarrierCode(opCarrierCode))
        }

        // Marketing carrier code
        val mktCarrierCode: String? =
            flightData.getAnalyticsMarketingCarrierCode()
        if (mktCarrierCode != null) {
            returnMap.putAll(getAnalyticsMarketingCarrierCode(mktCarrierCode))
        }

        // Cabin classes for each slice
        if (cabinClassNameBuffer.isNotEmpty()) {
            val cabinClassString = cabinClassNameBuffer.toString()
            returnMap.putAll(getAnalyticsCabinClassNames(cabinClassString))
        }
        return returnMap
    }

    /**
     * Returns a string of total time in hours and minutes
     * @param diff A Duration object
     */
    fun getTimeUntilDepartureString(diff: Duration): String {
        // Whole hours are followed by the remaining minutes with no zero-padding, so 125 minutes
        // gives "2:5" and 60 minutes gives "1:0".
        return (diff.toMinutes() / 60).toString() + ":" + diff.toMinutes() % 60
    }

    fun trackAnalyticsEventBlockedFromCheckIn(pageName: AmrPageName, errorTitle: String,
                                              errorMessage: String, errorCode: String) {
            // Logs BLOCKED_FROM_CHECKING_IN with the locked-reservation map built from the same
            // four arguments.
            EventUtils.trackEvent(Event.Log(LogType.BLOCKED_FROM_CHECKING_IN,
                    buildAnalyticsTrackingObjectForLockedReservation(pageName, errorTitle, errorMessage, errorCode)))
    }

    fun trackAnalyticsEventChangeSeats() {
            // Sends a plain screen view for the change-seats screen with no extra data.
            EventUtils.trackEvent(Event.ScreenView(Screen.CHANGE_SEATS, null))
    }

    fun trackAnalyticsEventCheckInFail(data: Map<String, Any?>) {
        // Takes a map that is already built, such as one from
        // buildAnalyticsTrackingObjectForCheckInError, and logs it unchanged as CHECKIN_FAIL.
        EventUtils.trackEvent(Event.Log(LogType.CHECKIN_FAIL, data))
    }

    fun trackAnalyticsEventCheckInStart(flightData : FlightData, pageName: AmrPageName) {
            // The start event uses the FlightData overload, so the page name ends up in the map.
            EventUtils.trackEvent(Event.Log(LogType.CHECKIN_START,
                    buildAnalyticsTrackingObjectForCheckIn(flightData, pageName)))
    }

    fun trackAnalyticsEventCheckInSuccess(data: CheckinData?, flightData: FlightData) {
            // Passes data through even when null; the success builder then falls back to the
            // flight's segments for cabin classes.
            EventUtils.trackEvent(Event.Log(LogType.CHECKIN_SUCCESS,
                buildAnalyticsTrackingObjectForSuccessfulCheckIn(data, flightData)))
    }

}
