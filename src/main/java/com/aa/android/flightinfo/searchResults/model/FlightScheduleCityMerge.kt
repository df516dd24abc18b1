package com.aa.android.flightinfo.searchResults.model

import com.aa.android.model.reservation.SegmentData

object FlightScheduleCityMerge {

    //Parameters
    // segments - all segments from all flights
    fun mergeSegments(segments: List<SegmentData>): List<FlightScheduleCityListModel> {
        if (segments.size == 0) {
            return ArrayList()
        }

        // Create a list of lists, where each list contains the segments for one trip
        val flights = ArrayList<List<SegmentData>>()

        // for each segment, add it to currentFlight.
        // If the segment flight id is 0, then add it to a new collection
        // otherwise append it to the current one
        var currentFlight = ArrayList<SegmentData>()
        // A flightId of 0 starts a new trip, and any other id joins the current one. The first
        // segment always opens the first trip. Example: ids 0,1,0,0,1,2 give [0,1], [0] and
        // [0,1,2].
        for (segment in segments) {
            if (segment.flightId == 0 && currentFlight.size > 0) {
                flights.add(currentFlight)
                currentFlight = ArrayList()
            }
            currentFlight.add(segment)
        }
        flights.add(currentFlight)      //Add the last flight


        //Add extra data to each flight
        val models = flights.map { segmentList -> FlightScheduleCityListModel.fromSegmentList(segmentList)}

        val mergedFlights = ArrayList<FlightScheduleCityListModel>()
        // Output is grouped by segment count from 1 to 5. Trips with more than 5 segments never
        // appear in the result.
        mergedFlights.addAll(sortFlights(1, models))
        mergedFlights.addAll(sortFlights(2, models))
        mergedFlights.addAll(sortFlights(3, models))
        mergedFlights.addAll(sortFlights(4, models))
        mergedFlights.addAll(sortFlights(5, models))

        return mergedFlights
    }

    /**
     * Within one group the sort is stable, and models with a null rawDepartureTime come first.
     */
    private fun sortFlights(numberOfFlights: Int, models: List<FlightScheduleCityListModel>): List<FlightScheduleCityListModel>{
        val filteredFlights = ArrayList<FlightScheduleCityListModel>()

        for (model in models) {
            model.connectingFlightSegment?.let {
                if (it.size == numberOfFlights) {
                    filteredFlights.add(model)
                }
            }
        }

        // Order by the departure time of the first segment
        return filteredFlights.sortedBy { it.rawDepartureTime }
    }
}
