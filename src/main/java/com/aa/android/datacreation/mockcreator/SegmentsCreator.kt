/*
 * Builds mock flight-segment JSON for testing by filling a text template with computed times and
 * airport codes. segmentCalculation produces one segment string, and the three create methods loop
 * over it, taking one "ORIGIN/DEST" entry from the shared airports iterator per segment. Each loop
 * moves the shared flightDepartureRoot 12 hours forward after every segment. Because neither the
 * root nor the iterator is ever reset, a later call continues in time and in the airport list from
 * where the previous call stopped. createRandomFlightsWithSegments nests segments by weekday,
 * while createReservationsWithSegments chunks them into fixed-size groups.
 */
package com.aa.android.datacreation.mockcreator

import com.aa.android.util.RestApiUtils
import com.aa.android.util.createJSONArrayString
import java.io.IOException
import java.security.InvalidParameterException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The airports list must hold at least as many entries as the segments produced across all calls,
 * because each segment consumes one entry.
 */
class SegmentsCreator(val currentTimeForFlight : ZonedDateTime,
                      val amountOfSegments: Int = 1,
                      amountOfSegmentsInPast : Int = 0,
                      val airports : List<String>) {

    val flightIntervalHours = 12 // interval between group of flights reservation populated.  Between Fx like Origin/Destination
    /**
     * Assigned only by createReservationsWithSegments, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flights : List<String>


    // Delta in seconds from departTime to take as root from TimeStamp for dateTimeFlight
    val secondsFromFirstFlight = amountOfSegmentsInPast * flightIntervalHours * 60 * 60L


    /**
     * The iterator is created once and shared by every generating method, so segments never reuse
     * an airport pair, and next() throws NoSuchElementException once the list is used up.
     */
    val airportsIterator = airports.iterator()

    /**
     * Runs after the initializers declared above it and before those below, so an invalid count
     * fails before the departure root is computed.
     */
    init {
        if(amountOfSegments < amountOfSegmentsInPast){
            throw InvalidParameterException("amountOfSegmentsInPast must be equal or lower than amountOfSegments")
        }
    }

    val slices =  mutableListOf<String>()
    /**
     * Starts the past segments far enough back to end at the current time; for example,
     * amountOfSegmentsInPast = 2 gives 2 * 12 * 3600 = 86400 seconds, so the root is 24 hours
     * earlier.
     */
    var flightDepartureRoot = currentTimeForFlight.minusSeconds(secondsFromFirstFlight)
    var controlDay = LocalDate.from(flightDepartureRoot).dayOfWeek
    var slice : MutableList<String> =  mutableListOf<String>()

    /*
      createRandomFlightsWithSegments takes amountOfSegments to create and returns a json built
       containing an array whit arrays inside representing slices (slice is set of flights by day)
       every slice have condition of day , it cant contains more than one type of day example DAY_TUESDAY

      example:
      [
         [
            {...segment...tuesday},
            {...segment...tuesday},
            {...segment...tuesday},
            {...segment...tuesday},
            {...segment...tuesday},
            {...segment...tuesday},
            {...segment...tuesday},
            {...segment...tuesday},
            {...segment...tuesday}
            ,
            ...
         ],[
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            {...segment...wednesday},
            ...
         ]

      ]
   */
    @Throws(IOException::class)
    fun createRandomFlightsWithSegments() : String {
        // Only the slice state is reset here, while flightDepartureRoot keeps its advanced value
        // from any earlier call.
        slices.clear()
        slice = mutableListOf<String>()
        controlDay = LocalDate.from(flightDepartureRoot).dayOfWeek

        for (i in 0 until amountOfSegments) {
            val flightAirports = airportsIterator.next()
            val newSegment = segmentCalculation(flightDepartureRoot, flightAirports)
            val currentDay = LocalDate.from(flightDepartureRoot).dayOfWeek

             // condition of flights per day , every day must have array incontainer
            if (controlDay != currentDay){
                slices.add(slice.createJSONArrayString()) //slice end
                slice = mutableListOf<String>() // new slice initialization
                controlDay = currentDay // assign new day control
            }
            slice.add(newSegment)
            // Every generating loop advances the shared root by the same interval, so successive
            // segments are 12 hours apart.
            flightDepartureRoot = flightDepartureRoot.plusHours(flightIntervalHours.toLong())
        }

        // The last open slice never sees a day change, so it has to be flushed after the loop.
        if (slice.isNotEmpty()) {
            slices.add(slice.createJSONArrayString())
        }

        return slices.createJSONArrayString()
    }

    /*
     createReservationsWithSegments takes amountOfSegments to create and a numOfSegment to add in every reservation.

     this reservations structure:
     [
                     [
                        segmentDepartTime1-1,
                        segmentDepartTime1-2,
                        segmentDepartTime1-3,
                        ...
                        segmentDepartTime1-numOfSegment

                     ],
                     [
                        segmentDepartTime2-1,
                        segmentDepartTime2-2,
                        segmentDepartTime2-3,
                        ...
                        segmentDepartTime2-numOfSegment

                     ]
     ]
   */
    @Throws(IOException::class)
    fun createReservationsWithSegments(numOfSegment : Int) : List<List<String>> {
        flights = createSegmensInIntervals()
        // Integer division puts indexes into consecutive chunks; for example, 5 flights with
        // numOfSegment = 2 give keys 0, 0, 1, 1, 2, i.e. [[f0, f1], [f2, f3], [f4]]. groupBy keeps
        // first-key order, and numOfSegment = 0 throws ArithmeticException.
        return flights.withIndex().groupBy { it.index / numOfSegment }.map { it.value.map { it.value } }
            .also {
                println("Reservations created:")
                println(it)
            }
    }

    /*
      it returns an array filled with amountOfSegments passed and DepartTime Count by flightIntervalHours
     */
    @Throws(IOException::class)
    fun createSegmensInIntervals() : List<String> {
        // This is the same stepping as createRandomFlightsWithSegments but without day grouping,
        // returning a flat list.
        val flights = mutableListOf<String>()
        for (i in 0 until amountOfSegments) {
            val flightAirports = airportsIterator.next()
            val newSegment = segmentCalculation(flightDepartureRoot, flightAirports)
            flights.add(newSegment)
            flightDepartureRoot = flightDepartureRoot.plusHours(flightIntervalHours.toLong())
        }
        return flights
    }

    fun createSegment(rawSegment : String,
                              boardingTime: String,
                              departureTime : String,
                              arrivalTime: String,
                              originExpectedAndActualTime: String,
                              destinationExpectedAndActualTime : String,
                              originAirportCode: String,
                              destinationAirportCode: String): String {

        // Estimated times always receive the scheduled departure and arrival, while the
        // actual-time placeholders get whatever the caller passed, which may be an empty string.
        val replace = rawSegment
                .replace("<<boardingTime>>", boardingTime)
                .replace("<<departDate>>", departureTime)
                .replace("<<arrivalDate>>", arrivalTime)
                .replace("<<originActualTime>>", originExpectedAndActualTime)
                .replace("<<originEstimatedTime>>", departureTime)
                .replace("<<destinationActualTime>>", destinationExpectedAndActualTime)
                .replace("<<destinationEstimatedTime>>", arrivalTime)
                .replace("<<originAirportCode>>", originAirportCode)
                .replace("<<destinationAirportCode>>", destinationAirportCode)

        // These prints only log the result and the inputs; the returned string is the replaced
        // template.
        println("createSegment").also { println(replace) }
        "boardingTime                       : $boardingTime".also { println(it) }
        "departureTime                      : $departureTime".also { println(it) }
        "arrivalTime                        : $arrivalTime".also { println(it) }
        "originExpectedAndActualTime        : $originExpectedAndActualTime".also { println(it) }
        "destinationExpectedAndActualTime   : $destinationExpectedAndActualTime".also { println(it) }
        "originAirportCode                  : $originAirportCode".also { println(it) }
        "destinationAirportCode             : $destinationAirportCode".also { println(it) }
        println("------------------------------------------------------------------")

        return replace

    }

    /**
     * The parameter shadows the property of the same name, so the times below come from the value
     * the caller passes.
     */
    @Throws(IOException::class)
    fun segmentCalculation(flightDepartureRoot: ZonedDateTime,
                                   airports : String ) : String {

        // The entry must split into exactly two parts, origin then destination, so "DFW/LAX" is
        // accepted while "DFW" or "DFW/LAX/ORD" throws.
        val airportCounts =  airports.split("/")

        if (airportCounts.size != 2) {
            throw InvalidParameterException("not valid airports passed, must enter in format: \"DFW/LAX\" ")
        }

        // The raw template is read again for each segment and then filled by createSegment.
        val segment = RestApiUtils.instance.getTestResponse("mock/segment.txt")


        // Boarding is 15 seconds after the root, departure 30 minutes after it and arrival 2 hours
        // after it, so a root at 10:00 gives 10:00:15, 10:30 and 12:00.
        val boardingTime = flightDepartureRoot.plusSeconds(15)
        val departureTime = flightDepartureRoot.plusMinutes(30)
        val arrivalTime = flightDepartureRoot.plusHours(2)


        // This pattern gives milliseconds and an offset with a colon, and XXX prints "Z" for a
        // zero offset.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

        val boardingTimeString = boardingTime.format(formatter)
        val departureTimeString = departureTime.format(formatter)
        val arrivalTimeString = arrivalTime.format(formatter)

        // Actual times are filled only when the current time is strictly after the event, so past
        // segments carry them and future ones get an empty string.
        val originExpected5Actual5Detail5Time = if(currentTimeForFlight.isAfter(departureTime)) departureTimeString else ""
        val destinationExpected5Actual5Detail5Time = if(currentTimeForFlight.isAfter(arrivalTime)) arrivalTimeString else ""


        return createSegment(
                rawSegment = segment,
                boardingTime = boardingTimeString,
                departureTime = departureTimeString,
                arrivalTime = arrivalTimeString,
                originExpectedAndActualTime = originExpected5Actual5Detail5Time,
                destinationExpectedAndActualTime = destinationExpected5Actual5Detail5Time,
                originAirportCode = airportCounts[0],
                destinationAirportCode = airportCounts[1])


    }






}
