/*
 * Builds the serializable summary of one trip, given as its ordered list of connecting segments,
 * for a schedule results row. fromSegmentList takes the route codes and times from the first and
 * last segments and keeps the whole list. It adds the passenger name and day labels and formats
 * the stop and flight-number text through the two private helpers, which read app resources. The
 * list must not be empty, because first() and last() throw on an empty list.
 */
package com.aa.android.flightinfo.searchResults.model

import com.aa.android.aabase.AALibUtils
import com.aa.android.feature.flightcard.AAFeatureFlifoNextDayDeparture
import com.aa.android.flightinfo.R
import com.aa.android.flightinfo.util.FlightInfoUtils
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.user.AAUser

import java.io.Serializable

import org.joda.time.DateTime

class FlightScheduleCityListModel : Serializable {
    var departureCode: String? = null
    var arrivalCode: String? = null
    var departureTime: String? = null
    var arrivalTime: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var flightArrives: String? = null
    var flightStoppage: String? = null
    var interconnectingFlights: String? = null
    var rawArrivalTime: DateTime? = null
    var rawDepartureTime: DateTime? = null
    var connectingFlightSegment: List<SegmentData>? = null
    var flightDeparts: String? = null

    companion object {
        /**
         * With segments DFW→ORD and ORD→BOS, the row reads DFW to BOS, using the first segment's
         * departure time and the last segment's arrival time.
         */
        fun fromSegmentList(flightList: List<SegmentData>): FlightScheduleCityListModel {
            val flightScheduleCityListModel = FlightScheduleCityListModel()
            val firstFlight = flightList.first()
            val lastFlight = flightList.last()

            flightScheduleCityListModel.departureCode = firstFlight.originAirportCode
            flightScheduleCityListModel.arrivalCode = lastFlight.destinationAirportCode
            flightScheduleCityListModel.departureTime = firstFlight.getDepartTime()
            flightScheduleCityListModel.arrivalTime = lastFlight.getArriveTime()
            // The full list is kept; FlightScheduleCityMerge groups models by its size.
            flightScheduleCityListModel.connectingFlightSegment = flightList

            // Logged-out users get empty strings rather than null names.
            val user = AAUser.getCurrentUser()
            if (user.isLoggedIn) {
                flightScheduleCityListModel.firstName = user.firstName
                flightScheduleCityListModel.lastName = user.lastName
            } else {
                flightScheduleCityListModel.firstName = ""
                flightScheduleCityListModel.lastName = ""
            }
            flightScheduleCityListModel.flightStoppage = getStopsString(flightList)
            flightScheduleCityListModel.interconnectingFlights = getFlightsString(flightList)
            flightScheduleCityListModel.rawArrivalTime = lastFlight.rawArriveTime?.dateTime
            flightScheduleCityListModel.rawDepartureTime = firstFlight.rawDepartTime?.dateTime

            flightScheduleCityListModel.flightArrives = FlightInfoUtils.getFormattedArrivalDay(lastFlight)

            // The departure-day label is filled only when the feature flag is on; otherwise it is
            // an empty string.
            flightScheduleCityListModel.flightDeparts =
                    when (AAFeatureFlifoNextDayDeparture.enabled()) {
                        true -> FlightInfoUtils.getFormattedDepartureDay(firstFlight)
                        false -> ""
                    }

            return flightScheduleCityListModel
        }

        /**
         * Joins the flight numbers after the flight label, separated by commas. Three segments
         * 100, 200 and 300 give the label, then " 100, 200, 300".
         */
        private fun getFlightsString(segments: List<SegmentData>): String {
            val flightsSize = segments.size
            val resources = AALibUtils.get().context.resources
            if (flightsSize == 1) {
                return resources.getString(R.string.flight_with_space) + " " + segments.first().flight
            } else {
                var flights = resources.getString(R.string.flight_with_space) + " "
                for (counter in 0 until flightsSize) {
                    if (counter != flightsSize - 1) {
                        flights = flights + segments[counter].flight!! + ", "
                    } else {
                        flights += segments[counter].flight
                    }
                }

                return flights
            }

        }

        /**
         * The stop count is the number of segments minus one, and only the first connection
         * airport is passed as the format argument. DFW→ORD, ORD→BOS gives quantity 1 with ORD.
         */
        private fun getStopsString(segments: List<SegmentData>): String {
            val flightsSize = segments.size
            val resources = AALibUtils.get().context.resources
            val stops: String
            if (flightsSize == 1) {
                stops = resources.getString(R.string.Nonstop)
            } else {
                stops = resources.getQuantityString(R.plurals.flight_stops,
                        flightsSize - 1, flightsSize - 1, segments.first().destinationAirportCode)
            }

            return stops
        }
    }
}
