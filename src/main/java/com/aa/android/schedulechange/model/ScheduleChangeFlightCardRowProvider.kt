/*
 * Builds the departure or arrival row of a flight card from one segment, resolves airport codes to
 * city names and publishes the result through LiveData. setData first subscribes to the shared
 * airport list. Whether that returns a success, returns some other response or fails, each outcome
 * then runs createModel and posts a row, and cached city names are used only once a list has
 * loaded. rowType and isOriginalTab are read inside that callback, so they need to be set before
 * the airport data arrives.
 */
package com.aa.android.schedulechange.model

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.AAtrius
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.model.FlightCardRowModel
import com.aa.android.flightcard.model.FlightCardRowType
import com.aa.android.flightinfo.search.viewmodel.AirportLocationLookup
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.data2.entity.config.resource.airport.Airports
import com.aa.dataretrieval2.DataResponse
import com.google.android.material.datepicker.c
import org.joda.time.DateTime

class ScheduleChangeFlightCardRowProvider(_rowType: FlightCardRowType) : FlightCardDataProvider<FlightCardRowModel>(){

    /**
     * Chooses which branch of createModel runs; it is read when the airport callback fires, not
     * when setData is called.
     */
    var rowType: FlightCardRowType = _rowType

    private val newRowModelData = MutableLiveData<FlightCardRowModel>()

    /**
     * Holds the list from the last successful lookup. It stays null until one succeeds, and a
     * later failure keeps the earlier list.
     */
    private var airportsList: List<Airport>? = null

    var isOriginalTab = false

    private fun createModel(rowType: FlightCardRowType, seatReaccomSegmentData: SeatReaccomSegmentData?): FlightCardRowModel {
        val flightCardRowModel = FlightCardRowModel()
        // Gray is applied first for the original tab. When segment data is present, the branch
        // below sets the row time color again through getRowTimeColor.
        if(isOriginalTab) {
            val grayColor = AALibUtils.get().getColor(R.color.american_blue_gray)
            flightCardRowModel.rowTimeColor = grayColor
            flightCardRowModel.nextDayLabelTextColor = grayColor
            flightCardRowModel.airportCityTextColor = grayColor
        }
        when (rowType) {
            FlightCardRowType.DEPARTURE -> {
                flightCardRowModel.rowTypeLabel = c.f().getString(R.string.Depart)
                if (seatReaccomSegmentData != null) {
                    flightCardRowModel.airportCity =
                        getFlightCity(seatReaccomSegmentData.originCity) ?: ""
                    flightCardRowModel.rowTimeColor = getRowTimeColor(seatReaccomSegmentData)
                    flightCardRowModel.nextDayLabel =
                        getNextDayText(seatReaccomSegmentData)
                    flightCardRowModel.airportCode = AATextUtils.alt(
                        seatReaccomSegmentData.originAirportCode
                    )
                    flightCardRowModel.rowTime =
                        getFormattedTime(seatReaccomSegmentData.departDate)
                    flightCardRowModel.isTimeHighlighted = seatReaccomSegmentData.highlightedFields.departTime
                }
                flightCardRowModel.showTerminalMap = false
                flightCardRowModel.showScheduledTime = false
                flightCardRowModel.showTerminalInfo = false

                // The flag follows the label, so a segment that arrives on the same day of the
                // year it departs shows no label. The departure row uses the same arrival-based
                // text.
                flightCardRowModel.showNextDayLabel = !Objects.isNullOrEmpty(flightCardRowModel.nextDayLabel)
            }

            FlightCardRowType.ARRIVAL -> {
                flightCardRowModel.rowTypeLabel = c.f().getString(R.string.Arrive)
                if (seatReaccomSegmentData != null) {
                    flightCardRowModel.airportCity =
                            getFlightCity(seatReaccomSegmentData.destinationCity) ?: ""
                    flightCardRowModel.rowTimeColor = getRowTimeColor(seatReaccomSegmentData)
                    flightCardRowModel.nextDayLabel =
                            getNextDayText(seatReaccomSegmentData)
                    flightCardRowModel.airportCode = AATextUtils.alt(
                            seatReaccomSegmentData.destinationAirportCode
                    )
                    flightCardRowModel.rowTime =
                            getFormattedTime(seatReaccomSegmentData.arrivalDate)
                    flightCardRowModel.isTimeHighlighted = seatReaccomSegmentData.highlightedFields.arrivalTime
                }
                flightCardRowModel.showTerminalMap = false
                flightCardRowModel.showScheduledTime = false
                flightCardRowModel.showTerminalInfo = false

                flightCardRowModel.showNextDayLabel = !Objects.isNullOrEmpty(flightCardRowModel.nextDayLabel)
            }
        }

        return flightCardRowModel
    }

    /**
     * Scans the cached list and returns the city of the first airport whose code equals the given
     * one. It returns null when the list is not loaded or nothing matches.
     */
    private fun getCityForAirportCode(airportCode: String?): String? {
        airportsList?.forEach {
            if (it.code == airportCode){
                return it.city
            }
        }
        return null
    }

    /**
     * Tries three sources in turn: the cached city name, then the AAtrius airport name if AAtrius
     * supports the code, then the raw code. For example, a code that is missing from the list and
     * unsupported comes back unchanged.
     */
    private fun getFlightCity(airportCode: String?): String?{
        val locationName = getCityForAirportCode(airportCode)
        var city: String? = airportCode
        if(locationName.isNullOrEmpty()) {
            if (AAtrius.isAirportSupported(airportCode ?: "")) {
                AAtrius.log("ScheduleChangeFlightCardRowProvider " + airportCode)
                city = AAtrius.getAirportName(airportCode ?: "")
            }
        } else {
            city = locationName
        }
        return city
    }

    /**
     * Parses the time string and turns a lowercase am or pm into a spaced capital one, so a value
     * rendered as 7:05pm becomes 7:05 PM.
     */
    private fun getFormattedTime(time: String): String {
        return AADateTimeUtils.parseTimeFromAAAsString(time).hoursMinutes.replace("am", " AM").replace("pm", " PM")
    }

    /**
     * Compares the day of year of the departure and arrival dates. When they differ, it returns
     * the arrives text with the arrival date formatted as month name and day; otherwise it returns
     * an empty string. A null segment or an unparseable date throws at the !! assertions. A
     * December 31 departure with a January 1 arrival gives 365 (or 366) against 1 and counts as
     * next day.
     */
    private fun getNextDayText(data: SeatReaccomSegmentData?): String {
        val minDate = AADateTime.DATE_MIN

        val rowMinDate = AADateTimeUtils.parseDateFromAA(data?.departDate!!)!!
        val rowMinDateAA = AADateTime(rowMinDate)

        val rowMaxDate = AADateTimeUtils.parseDateFromAA(data?.arrivalDate!!)!!
        val rowMaxDateAA = AADateTime(rowMaxDate)
        val nextDay =
                (rowMinDateAA.dateTime.dayOfYear != rowMaxDateAA.dateTime.dayOfYear)
        return if (nextDay) {
            val rowDate = AADateTime(AADateTimeUtils.parseDateFromAA(data?.arrivalDate!!)!!).dateTime
                    ?: DateTime.now()
            AALibUtils.get().context.getString(
                    R.string.fmt_flight_arrives,
                    AADateTimeUtils.formatDate(
                            rowDate,
                            "MMMM d"
                    )
            )
        } else ""
    }

    /**
     * Only isOriginalTab decides the color: gray on the original tab, the normal flight card text
     * color otherwise.
     */
    private fun getRowTimeColor(data: SeatReaccomSegmentData?): Int {
        return if(isOriginalTab) {
            ContextCompat.getColor(AALibUtils.get().context, R.color.american_blue_gray)
        } else {
            ContextCompat.getColor(AALibUtils.get().context, R.color.flight_card_text_color)
        }
    }

    fun setData(segmentData: SeatReaccomSegmentData) {
        // Only a successful response replaces the cached list; other responses keep it. The error
        // callback builds the row with whatever list is already cached.
        AirportLocationLookup.resourceRepository.allAirports.subscribe(
                { dataResponse: DataResponse<Airports> ->
                    if (dataResponse is DataResponse.Success) {
                        airportsList = dataResponse.value.airportLookup.airportList
                    }
                    newRowModelData.postValue(createModel(rowType, segmentData))
                }
        ) { newRowModelData.postValue(createModel(rowType, segmentData)) }
    }

    override fun observeNewDataAvailable(): LiveData<FlightCardRowModel> = newRowModelData

}
