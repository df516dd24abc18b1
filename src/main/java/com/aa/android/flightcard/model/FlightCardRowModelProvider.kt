/*
 * Builds the display model for one row of a flight card: the departure or arrival side of a
 * segment, or the matching end of the incoming prior-leg flight. setData or setDataFromFragment
 * first loads the airport list from ResourceRepository on an IO thread and keeps it in
 * airportsList. On the main thread it then calls createModel and posts the result to the LiveData
 * returned by observeNewDataAvailable. createModel uses the constructor fields to pick one of
 * three builders. Those builders share helpers for the row label, the time text, the time colour,
 * the next-day label and whether the bag column shows. The airport list is read only when naming
 * incoming-flight cities, so each model is built after the fetch finishes, whether it succeeded or
 * failed.
 */
package com.aa.android.flightcard.model

import android.graphics.Color
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.AAtrius
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.feature.flightcard.AAFeatureFlightOvernightFlight
import com.aa.android.feature.flightcard.AAFeatureFlightScheduleTimes
import com.aa.android.feature.flightcard.AAFeatureFlightStatusCheck
import com.aa.android.feature.flightcard.local.AAFeatureBagsNative
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.viewmodel.FlightCardRowLayout
import com.aa.android.flightinfo.util.FlightInfoUtils
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.util.getTrueOnd
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.NotificationData
import com.aa.android.util.BusinessUtils
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import org.joda.time.DateTime

/**
 * The three constructor properties are public vars that createModel reads on every call, so
 * changing them affects only models built afterwards.
 */
open class FlightCardRowModelProvider @JvmOverloads constructor(
    var flightLayoutType: FlightCardRowLayout,
    var rowType: FlightCardRowType,
    var isIncomingFlight: Boolean
) : FlightCardDataProvider<FlightCardRowModel>() {
    /**
     * Set only by a successful airport fetch in setData or setDataFromFragment. It stays null
     * before that or after a failed fetch, and a later non-success response leaves the previous
     * list in place.
     */
    private var airportsList: List<Airport>? = null

    /**
     * Each setData or setDataFromFragment call posts exactly one model here, from either the
     * success or the error callback.
     */
    private val newRowModelData: MutableLiveData<FlightCardRowModel> = MutableLiveData()
    /**
     * Compared with primary status strings that have already been upper-cased, so a value of
     * "delayed" also matches.
     */
    private val DELAYED = "DELAYED"

    /**
     * A null segment yields 0, which never equals 90, so getFlightStatusText then returns null for
     * that side.
     */
    private fun arrivalScheduledTimeRelevancy(data: SegmentData?): Int {
        if (data == null) return 0

        val status: FlightStatus? = data.arriveStatus
        val actualTime = data.rawArriveTime
        val scheduledTime = data.rawArriveScheduledTime
        return AAFeatureFlightScheduleTimes.getNativeInstance().getScheduledTimeRelevancy(
            status, actualTime, scheduledTime
        )
    }

    /**
     * Same as the arrival check, but fed with the departure status and the raw departure actual
     * and scheduled times.
     */
    private fun departureScheduledTimeRelevancy(data: SegmentData?): Int {
        if (data == null) return 0

        val status: FlightStatus? = data.departStatus
        val actualTime = data.rawDepartTime
        val scheduledTime = data.rawDepartScheduledTime
        return AAFeatureFlightScheduleTimes.getNativeInstance().getScheduledTimeRelevancy(
            status, actualTime, scheduledTime
        )
    }

    /**
     * Linear search that returns the city of the first airport whose code equals airportCode
     * exactly. It returns null while the list is not loaded or when nothing matches.
     */
    private fun getCityForAirportCode(airportCode: String?): String? {
        return airportsList?.firstOrNull { airport ->
            airport.code == airportCode
        }?.city
    }

    /**
     * Returns the scheduled time only on the FLIGHT_CARD layout and only when either side's
     * relevancy is exactly 90. Otherwise it returns null, which makes both row builders hide the
     * scheduled-time line.
     */
    private fun getFlightStatusText(data: SegmentData?, layout: FlightCardRowLayout, text: String?): String? {
        val departureScheduledTimeRelevancy = departureScheduledTimeRelevancy(data)
        val arrivalScheduledTimeRelevancy = arrivalScheduledTimeRelevancy(data)
        val status = (departureScheduledTimeRelevancy == 90 ||
            arrivalScheduledTimeRelevancy == 90)
        // Null-tolerant form of formatTime, for example "7:05pm" becomes "7:05 PM"; a null text
        // stays null and is passed to AATextUtils.alt.
        val scheduledTime =
            text?.replace("am", " AM")
                ?.replace(
                    "pm",
                    " PM"
                )

        return if (layout === FlightCardRowLayout.FLIGHT_CARD && status) {
            AATextUtils.alt(scheduledTime)
        } else {
            null
        }
    }

    /**
     * Tries three sources in turn: the city from the loaded airport list, then AAtrius's airport
     * name when AAtrius supports the code, then the raw code itself.
     */
    private fun getIncomingFlightCity(airportCode: String?): String? {
        val city = getCityForAirportCode(airportCode)
        return if (!Objects.isNullOrEmpty(city)) {
            city
        } else {
            // AAtrius takes a non-null code, so a null code is passed as an empty string; on the
            // final fallback the null code is returned unchanged.
            if (AAtrius.isAirportSupported(airportCode ?: "")) {
                AAtrius.log("FlightCardRowModelProvider $airportCode")
                AAtrius.getAirportName(airportCode ?: "")
            } else {
                airportCode
            }
        }
    }

    /**
     * Fills the model from the arrival side of the segment. A null segment returns an untouched
     * default FlightCardRowModel.
     */
    private fun getModelForArrival(
        data: SegmentData?,
        layout: FlightCardRowLayout,
        type: FlightCardRowType,
        flightData: FlightData?
    ): FlightCardRowModel {
        val model = FlightCardRowModel()
        data?.let { data ->
            val status = data.arriveStatus
            model.flightStatus = status

            // True when the scheduled and estimated arrival strings are equal, including when both
            // are null. getRowTypeLabelId uses it only when the feature check returns an unlisted
            // value.
            val isScheduledTime =
                data.scheduledArrivalTimeAsString == data.estimatedArrivalTimeAsString
            model.rowTypeLabel = AALibUtils.get()
                .getString(
                    getRowTypeLabelId(
                        data = data,
                        status = null,
                        isDeparture = false,
                        isIncoming = false,
                        isScheduledTime = isScheduledTime
                    )
                )

            // The estimate is used unless the flight is cancelled or the segment reports no actual
            // or estimated arrival time. A null estimate is first turned into an empty string.
            val bestArrivalDate: String? = getRowTimeText(
                scheduledTime = data.scheduledArrivalTimeAsString,
                estimatedTime = Objects.nullToEmpty(data.estimatedArrivalTimeAsString),
                useEstimated = status != FlightStatus.CANCELLED && !data.isNoActualOrEstArriveTime
            )
            model.rowTime = bestArrivalDate ?: ""
            model.rowTimeColor = getRowTimeColor(
                layout = layout,
                data = data,
                status = status,
                isIncoming = false
            )

            model.airportCode = AATextUtils.alt(data.destinationAirportCode!!.uppercase(Locale.US)).trim()
            model.airportCity = AATextUtils.alt(data.destinationCity).trim()
            // The terminal map is offered only off the home screen and only when the trimmed
            // airport code is non-empty.
            model.showTerminalMap = layout !== FlightCardRowLayout.HOME_SCREEN && model.airportCode.isNotEmpty()

            // The label is null on the home screen. The show flag follows emptiness only, so a
            // single-space placeholder from getNextDayText still sets showNextDayLabel to true.
            val nextDayLabel: String? = getNextDayText(layout, data, type)
            model.nextDayLabel = nextDayLabel ?: ""
            model.showNextDayLabel = !Objects.isNullOrEmpty(nextDayLabel)
            model.flightNumber = data.flight ?: ""
            // The true origin and destination is taken from the whole flight and is empty when
            // flightData is null.
            model.airportTrueOnd = flightData?.let {
                getTrueOnd(it)
            } ?: ""

            // In the home screen and we don't have a flight status,
            // we have to show seat information.
            //
            if (status !== FlightStatus.CANCELLED) {
                // For an arrival that is not cancelled, the row shows the bag claim, arrival gate
                // and arrival terminal, and the bag column follows shouldShowBagColumn.
                model.bagClaimOrSeatLabel = AALibUtils.get().getString(R.string.Bag)
                model.bagClaimOrSeatNum = AATextUtils.alt(data.baggageClaim).trim()
                model.gate = AATextUtils.alt(data.arriveGate).trim()
                model.terminal = AATextUtils.alt(Objects.nullToEmpty(data.arriveTerminal)).trim()
                model.showBagClaimColumn = shouldShowBagColumn(layout, type, flightData, data)
                model.showTerminalInfo = true
            } else {
                // For a cancelled arrival, the home screen swaps the bag column for the
                // requester's seat. Other layouts keep the Bag label with an empty value. In both
                // cases gate and terminal get whatever AATextUtils.alt yields for null.
                if (layout === FlightCardRowLayout.HOME_SCREEN) {
                    model.bagClaimOrSeatLabel = AALibUtils.get().getString(R.string.Seat)
                    model.bagClaimOrSeatNum =
                        AATextUtils.alt(BusinessUtils.getSeatNumberForRequesterTraveler(flightData, data)).trim()
                } else {
                    model.bagClaimOrSeatLabel = AALibUtils.get().getString(R.string.Bag)
                    model.showBagClaimColumn = shouldShowBagColumn(layout, type, flightData, data)
                    model.bagClaimOrSeatNum = AATextUtils.alt(null)
                }
                model.gate = AATextUtils.alt(null)
                model.terminal = AATextUtils.alt(null)
            }

            // The scheduled time is shown only when getFlightStatusText returned text and the
            // arrival is not cancelled.
            val scheduledTime = getFlightStatusText(data, layout, data.scheduledArrivalTimeAsString)
            model.scheduledTime = AATextUtils.alt(scheduledTime)
            model.showScheduledTime = !Objects.isNullOrEmpty(scheduledTime) && status !== FlightStatus.CANCELLED
        }
        return model
    }

    /**
     * Mirrors getModelForArrival for the origin side. It also applies the notification flags: time
     * highlight and gate underline. Its column always carries the seat, never the bag claim.
     */
    private fun getModelForDeparture(
        data: SegmentData?,
        layout: FlightCardRowLayout,
        type: FlightCardRowType,
        flightData: FlightData?,
        isTimeHighlighted: Boolean,
        isGateUnderlined: Boolean
    ): FlightCardRowModel {
        val model = FlightCardRowModel()
        data?.let { data ->
            val status = data.departStatus
            model.flightStatus = status

            // Plain equality of the two strings, so two null values also count as the scheduled
            // time.
            val isScheduledTime = data.scheduledDepartTimeAsString == data.estimatedDepartTimeAsString
            model.rowTypeLabel = AALibUtils.get().getString(
                getRowTypeLabelId(
                    data = data,
                    status = null,
                    isDeparture = true,
                    isIncoming = false,
                    isScheduledTime = isScheduledTime
                )
            )

            // Picks the estimate unless the flight is cancelled or has no actual or estimated
            // departure time; see getRowTimeText.
            val bestDepartureDate = getRowTimeText(
                scheduledTime = data.scheduledDepartTimeAsString,
                estimatedTime = Objects.nullToEmpty(data.estimatedDepartTimeAsString),
                useEstimated = status !== FlightStatus.CANCELLED && !data.isNoActualOrEstDepartTime
            )
            model.rowTime = bestDepartureDate ?: ""
            model.rowTimeColor = getRowTimeColor(layout, data, status, false)
            model.isTimeHighlighted = isTimeHighlighted

            model.airportCode = AATextUtils.alt(data.originAirportCode?.uppercase(Locale.US)).trim()
            model.airportCity = AATextUtils.alt(data.originCity).trim()
            // Unlike the arrival row, the terminal map flag here does not depend on the airport
            // code being present.
            model.showTerminalMap = layout !== FlightCardRowLayout.HOME_SCREEN

            val nextDayLabel = getNextDayText(layout, data, type)
            model.nextDayLabel = nextDayLabel ?: ""
            model.showNextDayLabel = !Objects.isNullOrEmpty(nextDayLabel)
            model.flightNumber = data.flight ?: ""
            model.airportTrueOnd = flightData?.let {
                getTrueOnd(it)
            } ?: ""

            // In the home screen and we don't have a flight status,
            // we have to show seat information.
            //
            if (status !== FlightStatus.CANCELLED) {
                // Departure rows label their column Seat and fill it with the requester's seat
                // from flightData and the segment.
                model.bagClaimOrSeatLabel = AALibUtils.get().getString(R.string.Seat)
                model.bagClaimOrSeatNum =
                    AATextUtils.alt(BusinessUtils.getSeatNumberForRequesterTraveler(flightData, data)).trim()

                model.gate = AATextUtils.alt(data.departGate).trim()
                // The gate underline is applied only while the departure is not cancelled. A
                // cancelled departure leaves it at the model default.
                model.isGateUnderlined = isGateUnderlined
                model.terminal = AATextUtils.alt(Objects.nullToEmpty(data.departTerminal)).trim()
                model.showBagClaimColumn = shouldShowBagColumn(layout, type, flightData, data)
                model.showTerminalInfo = true
            } else {
                // On a cancelled departure outside the home screen, the seat label and number are
                // not assigned, so the model defaults remain.
                if (layout === FlightCardRowLayout.HOME_SCREEN) {
                    model.bagClaimOrSeatLabel = AALibUtils.get().getString(R.string.Seat)
                    model.bagClaimOrSeatNum =
                        AATextUtils.alt(BusinessUtils.getSeatNumberForRequesterTraveler(flightData, data)).trim()
                }
                model.gate = AATextUtils.alt(null)
                model.terminal = AATextUtils.alt(null)
            }

            val scheduledTime = getFlightStatusText(data, layout, data.scheduledDepartTimeAsString)
            model.scheduledTime = AATextUtils.alt(scheduledTime)
            model.showScheduledTime = !Objects.isNullOrEmpty(scheduledTime) && status !== FlightStatus.CANCELLED
        }
        return model
    }

    /**
     * Builds the row from the segment's prior-leg flight info. A null segment or missing prior leg
     * returns a default model. type selects which end of the prior leg is shown.
     */
    private fun getModelForIncomingFlight(
        layout: FlightCardRowLayout,
        type: FlightCardRowType,
        data: SegmentData?
    ): FlightCardRowModel {
        val model = FlightCardRowModel()
        data?.priorLegFlightInfo?.let { priorFlightInfo ->
            val status = priorFlightInfo.flightStatus
            model.flightStatus = status

            when (type) {
                FlightCardRowType.DEPARTURE -> {
                    val city = getIncomingFlightCity(priorFlightInfo.departureAirportCode)
                    model.airportCity = city ?: ""
                    model.showTerminalMap = false
                    model.airportCode = AATextUtils.alt(priorFlightInfo.departureAirportCode)
                    model.gate = AATextUtils.alt(priorFlightInfo.departureGate)

                    // The incoming departure side counts as scheduled only when both strings are
                    // equal. The arrival side below also counts an empty estimate as scheduled.
                    val isScheduledTime =
                        priorFlightInfo.departureScheduledTimeAsString == priorFlightInfo.departureEstimatedTimeAsString
                    // The current segment, not the prior leg, is passed with isIncoming set to
                    // true, so the feature check decides from the incoming context.
                    model.rowTypeLabel = AALibUtils.get().getString(
                        getRowTypeLabelId(
                            data = data,
                            status = null,
                            isDeparture = true,
                            isIncoming = true,
                            isScheduledTime = isScheduledTime
                        )
                    )

                    // A live prior leg shows the hours and minutes of its best departure date. A
                    // timestamp that fails to parse leaves an empty row time.
                    if (priorFlightInfo.flightStatus !== FlightStatus.CANCELLED) {
                        val incomingFlightDate = AADateTimeUtils.toTimestamp(priorFlightInfo.bestDepartureDate)
                        val departureTime = incomingFlightDate?.hoursMinutes
                        model.rowTime = formatTime(departureTime ?: "")
                    } else {
                        // A cancelled prior leg always shows its scheduled time, because
                        // estimatedTime is null and useEstimated is false.
                        val departureTime = getRowTimeText(
                            scheduledTime = priorFlightInfo.departureScheduledTimeAsString,
                            estimatedTime = null,
                            useEstimated = false
                        )
                        model.rowTime = departureTime ?: ""
                    }

                    // isIncoming set to true makes getRowTimeColor read the prior leg's primary
                    // status and colour on harmonized segments.
                    model.rowTimeColor = getRowTimeColor(layout, data, status, true)
                    // Incoming rows never show the scheduled time, the next-day label, terminal
                    // info or the terminal map.
                    model.showScheduledTime = false
                    model.showNextDayLabel = false
                    model.showTerminalInfo = false
                }
                FlightCardRowType.ARRIVAL -> {
                    val city = getIncomingFlightCity(priorFlightInfo.arrivalAirportCode)
                    model.airportCity = city ?: ""
                    model.showTerminalMap = false
                    model.airportCode = AATextUtils.alt(priorFlightInfo.arrivalAirportCode)
                    model.gate = AATextUtils.alt(priorFlightInfo.arrivalGate)

                    // Example: scheduled "3:10pm" with a null or empty estimate counts as
                    // scheduled, so the unlisted-value fallback picks Arrive.
                    val isScheduledTime = priorFlightInfo.arrivalScheduledTimeAsString ==
                        priorFlightInfo.arrivalEstimatedTimeAsString ||
                        Objects.isNullOrEmpty(priorFlightInfo.arrivalEstimatedTimeAsString)
                    model.rowTypeLabel =
                        AALibUtils.get().getString(
                            getRowTypeLabelId(
                                data = data,
                                status = null,
                                isDeparture = false,
                                isIncoming = true,
                                isScheduledTime = isScheduledTime
                            )
                        )

                    if (priorFlightInfo.flightStatus !== FlightStatus.CANCELLED) {
                        // Same parsing as the departure side, using the prior leg's best arrival
                        // date.
                        val incomingFlightDate = AADateTimeUtils.toTimestamp(priorFlightInfo.bestArrivalDate)
                        val arrivalTime = incomingFlightDate?.hoursMinutes
                        model.rowTime = formatTime(arrivalTime ?: "")
                    } else {
                        val arrivalTime = getRowTimeText(
                            scheduledTime = priorFlightInfo.arrivalScheduledTimeAsString,
                            estimatedTime = null,
                            useEstimated = false
                        )
                        model.rowTime = arrivalTime ?: ""
                    }
                    // Uses the current segment with isIncoming set to true, exactly like the
                    // incoming departure side.
                    model.rowTimeColor = getRowTimeColor(layout, data, status, true)
                    model.showScheduledTime = false
                    model.showNextDayLabel = false
                    model.showTerminalInfo = false
                }
            }
        }
        return model
    }

    /**
     * Precedence: harmonized segments return either the delivered primary colour, when the status
     * reads DELAYED, or the default colour. Other segments check the departed delay of 15 minutes
     * or more, then the feature time status.
     */
    private fun getRowTimeColor(
        layout: FlightCardRowLayout,
        data: SegmentData?,
        status: FlightStatus?,
        isIncoming: Boolean
    ): Int {
        val context = AALibUtils.get().context
        var rowTimeTextColor = ContextCompat.getColor(context, R.color.flight_card_text_color)

        // For harmonized segments, a delayed flight uses the primary status color
        // delivered with the flight status data.
        //
        data?.let { segmentData ->
            if (FlightInfoUtils.isHarmonized(segmentData)) {
                // Incoming rows read the prior leg's primary status and colour; other rows read
                // the segment's own.
                if (isIncoming) {
                    val priorLegFlightInfo = segmentData.priorLegFlightInfo
                    val flifoFlightPrimaryStatus =
                        priorLegFlightInfo?.flifoFlightPrimaryStatus?.uppercase(Locale.getDefault()) ?: ""
                    if (DELAYED == flifoFlightPrimaryStatus) {
                        return (
                            priorLegFlightInfo?.flifoFlightStatusPrimaryColor?.let { flightPrimaryColor ->
                                if (Objects.isNullOrEmpty(flightPrimaryColor)) {
                                    rowTimeTextColor
                                } else {
                                    // The delivered string must be a colour format
                                    // Color.parseColor accepts, such as "#RRGGBB"; otherwise the
                                    // call throws IllegalArgumentException.
                                    Color.parseColor(flightPrimaryColor)
                                }
                            } ?: rowTimeTextColor
                            )
                    }
                } else {
                    val flightRequest = segmentData.flightStatusPrimary?.uppercase(Locale.getDefault()) ?: ""
                    if (DELAYED == flightRequest) {
                        return (
                            segmentData.flightStatusPrimaryColor?.let { colorStatusPrimary ->
                                if (Objects.isNullOrEmpty(colorStatusPrimary)) {
                                    rowTimeTextColor
                                } else {
                                    // A null or empty colour string falls back to the default text
                                    // colour instead of parsing.
                                    Color.parseColor(colorStatusPrimary)
                                }
                            } ?: rowTimeTextColor
                            )
                    }
                }
                // A harmonized segment that is not delayed returns the default colour here and
                // never reaches the departed or feature checks below.
                return rowTimeTextColor
            }
        }

        // Departed flights delayed by 15 minutes or more show their time in the delayed color
        if (data != null && data.departStatus === FlightStatus.DEPARTED) {
            // Integer division truncates milliseconds to whole minutes. For example, 899,999 ms
            // gives 14 minutes and keeps the default colour, while 900,000 ms gives 15 and
            // switches to the delayed colour.
            if (data.getDelayedDepartureTimeInMillis() / 1000 / 60 >= 15L) {
                return ContextCompat.getColor(context, R.color.flight_status_delayed)
            }
        }

        // Only -75 and 100 change the colour; any other returned value keeps the default flight
        // card text colour.
        when (
            AAFeatureFlightStatusCheck.getNativeInstance().getTimeStatus(
                status,
                data,
                isIncoming
            )
        ) {
            -75 -> {
                rowTimeTextColor = ContextCompat.getColor(context, R.color.flight_status_delayed)
            }
            100 -> {
                // For a result of 100, the home screen keeps the normal text colour and other
                // layouts use the small gray colour.
                rowTimeTextColor = if (layout === FlightCardRowLayout.HOME_SCREEN) {
                    ContextCompat.getColor(context, R.color.flight_card_text_color)
                } else {
                    ContextCompat.getColor(context, R.color.flight_card_small_gray)
                }
            }
        }

        return rowTimeTextColor
    }

    /**
     * Returns the formatted estimate when it is wanted and non-null, otherwise the formatted
     * schedule. It returns null only when neither is usable. For example, "9:10am" with estimate
     * "9:40am" and useEstimated true gives "9:40 AM".
     */
    private fun getRowTimeText(scheduledTime: String?, estimatedTime: String?, useEstimated: Boolean): String? {
        return if (useEstimated && estimatedTime != null) {
            formatTime(estimatedTime)
        } else if (scheduledTime != null) {
            formatTime(scheduledTime)
        } else {
            null
        }
    }

    /**
     * Every shown caller passes non-null data, since the call sits inside data?.let or
     * data?.priorLegFlightInfo?.let. A 0 result is therefore only reached through other callers.
     */
    @StringRes
    private fun getRowTypeLabelId(
        data: SegmentData?,
        status: FlightStatus?,
        isDeparture: Boolean,
        isIncoming: Boolean,
        isScheduledTime: Boolean
    ): Int {
        if (data == null) return 0
        // Every shown caller passes a null status. The returned value picks a label pair, and
        // unlisted values fall back to comparing the scheduled and estimated times.
        when (AAFeatureFlightStatusCheck.getNativeInstance().getTimeLabelStatus(status, data, isIncoming, isDeparture)) {
            -75, -50 -> {
                return if (isDeparture) {
                    R.string.now_departs
                } else {
                    R.string.now_arrives
                }
            }
            -25, 100 -> {
                return if (isDeparture) {
                    R.string.Depart
                } else {
                    R.string.Arrive
                }
            }
            // For 25 the two sides differ in tense: departure reads Departed while arrival reads
            // Arrives, not Arrived.
            25 -> {
                return if (isDeparture) {
                    R.string.Departed
                } else {
                    R.string.Arrives
                }
            }
            50 -> return if (isDeparture) {
                R.string.Departed
            } else {
                R.string.Arrived
            }
            else -> {
                // When the estimate differs from the schedule, the "now" labels are used;
                // otherwise the plain Depart or Arrive label.
                return if (!isScheduledTime) {
                    if (isDeparture) {
                        R.string.now_departs
                    } else {
                        R.string.now_arrives
                    }
                } else {
                    if (isDeparture) {
                        R.string.Depart
                    } else {
                        R.string.Arrive
                    }
                }
            }
        }
    }

    /**
     * The nested when expressions cover every layout and row type with no else branch. Adding an
     * enum constant therefore stops compilation until a case is added here.
     */
    private fun shouldShowBagColumn(
        layout: FlightCardRowLayout,
        type: FlightCardRowType,
        flightData: FlightData?,
        segmentData: SegmentData?
    ): Boolean {
        return when (layout) {
            FlightCardRowLayout.HOME_SCREEN -> when (type) {
                FlightCardRowType.DEPARTURE -> {
                    // On the home screen, the departure column appears whenever flight data exists
                    // to look up the seat.
                    flightData != null
                }
                FlightCardRowType.ARRIVAL -> {
                    // A new AAFeatureBagsNative is created on every call, and the arrival bag
                    // column needs a relevancy of at least 90.
                    val bagsColumnRelevancy = AAFeatureBagsNative()
                        .getFlightCardRowBagsColumnRelevancy(segmentData)
                    bagsColumnRelevancy >= 90
                }
            }
            FlightCardRowLayout.FLIGHT_CARD -> when (type) {
                FlightCardRowType.DEPARTURE -> {
                    false
                }
                FlightCardRowType.ARRIVAL -> {
                    true
                }
            }
        }
    }

    /**
     * Creates the model for the Flight Card row
     */
    open fun createModel(
        flightData: FlightData?,
        segmentData: SegmentData?,
        notificationData: NotificationData
    ): FlightCardRowModel {
        // Both flags stay false unless the notification matches this segment's flight number,
        // origin and raw scheduled departure date.
        var isTimeHighlighted = false
        var isGateUnderlined = false

        if (notificationData.matches(
                segmentData?.flight,
                segmentData?.originAirportCode,
                segmentData?.rawScheduledDepartDateAAFormat
            )
        ) {
            // At most one flag is set: a time change highlights the time, a gate change underlines
            // the gate, and any other type leaves both off.
            when (notificationData.type) {
                MessageType.DEPART_TIME_CHANGE -> {
                    isTimeHighlighted = true
                    isGateUnderlined = false
                }
                MessageType.GATE_CHANGE -> {
                    isTimeHighlighted = false
                    isGateUnderlined = true
                }
                else -> {
                    isTimeHighlighted = false
                    isGateUnderlined = false
                }
            }
        }

        // isIncomingFlight wins over rowType, and any rowType other than DEPARTURE builds an
        // arrival row. Only departure rows use the notification flags.
        return when {
            isIncomingFlight -> getModelForIncomingFlight(flightLayoutType, rowType, segmentData)
            rowType === FlightCardRowType.DEPARTURE -> {
                getModelForDeparture(segmentData, flightLayoutType, rowType, flightData, isTimeHighlighted, isGateUnderlined)
            }
            else -> getModelForArrival(segmentData, flightLayoutType, rowType, flightData)
        }
    }

    /**
     * Gets the next day text for the segment, or null
     */
    fun getNextDayText(
        flightLayoutType: FlightCardRowLayout,
        data: SegmentData?,
        flightType: FlightCardRowType
    ): String? {
        // On home screen don't show next day text
        if (flightLayoutType === FlightCardRowLayout.HOME_SCREEN) {
            return null
        }

        // A null segment gets no label, and neither does a segment whose overnight relevancy is
        // below 90.
        if (data == null) return null

        // If the flight isn't relevant as an overnight flight, don't show the next day text
        return if (AAFeatureFlightOvernightFlight.getNativeInstance().getFlightOvernightRelevancy(data) >= 90) {
            // Example: scheduled on day 62 of the year and estimated on day 63 gives the
            // fmt_flight_departs text with the best date formatted as "MMM d".
            if (flightType == FlightCardRowType.DEPARTURE) {
                val scheduledDepart = data.rawDepartScheduledTime?.dateTime
                val estimatedDepart = data.rawDepartEstimatedTime?.dateTime
                val departTime = data.rawDepartTime?.dateTime
                // Priority is estimate, then actual, then schedule, with the current time as the
                // last resort.
                val bestDepartDate = getHighestPriorityDate(scheduledDepart, estimatedDepart, departTime)

                // If the scheduled and the best departure date fall on the same day,
                // we just put a space as a placeholder
                if (scheduledDepart?.dayOfYear != bestDepartDate.dayOfYear) {
                    AALibUtils.get().context.getString(
                        R.string.fmt_flight_departs,
                        AADateTimeUtils.formatDate(bestDepartDate, "MMM d")
                    )
                } else {
                    " "
                }
            } else {
                // Unlike the departure side, arrival always returns the formatted label once
                // relevancy reaches 90, even when the best date is the scheduled day.
                val scheduledArrival = data.rawArriveScheduledTime?.dateTime
                val estimatedArrival = data.rawArriveEstimatedTime?.dateTime
                val actualArrival = data.rawArriveTime?.dateTime
                val bestArrivalDate = getHighestPriorityDate(scheduledArrival, estimatedArrival, actualArrival)
                AALibUtils.get().context.getString(R.string.fmt_flight_arrives, AADateTimeUtils.formatDate(bestArrivalDate, "MMM d"))
            }
        } else {
            // Null here leaves showNextDayLabel false in both row builders.
            null
        }
    }

    /**
     * Sets the data for the provider
     */
    fun setData(
        flightData: FlightData?,
        segmentData: SegmentData?,
        resourceRepository: ResourceRepository
    ) {
        // Fetches on an IO thread and handles the result on the main thread. Both the success and
        // error callbacks build a model with an empty notification, so departure highlight and
        // underline stay off.
        resourceRepository.allAirports
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response is DataResponse.Success) {
                    // Only a Success response replaces the list; any other response keeps whatever
                    // list was loaded before.
                    airportsList = response.value.airportLookup.airportList
                }
                newRowModelData.postValue(createModel(flightData, segmentData, NotificationData.empty()))
            }, {
                // On error, the model is still built, and incoming-flight cities fall back to
                // AAtrius names or raw codes if no list was ever loaded.
                newRowModelData.postValue(createModel(flightData, segmentData, NotificationData.empty()))
            })
    }

    fun setDataFromFragment(
        flightData: FlightData?,
        segmentData: SegmentData?,
        notificationData: NotificationData,
        resourceRepository: ResourceRepository
    ) {
        // Same flow as setData, but passes the caller's notification so createModel can highlight
        // the departure time or underline the gate.
        resourceRepository.allAirports
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response is DataResponse.Success) {
                    airportsList = response.value.airportLookup.airportList
                }
                newRowModelData.postValue(createModel(flightData, segmentData, notificationData))
            }, {
                newRowModelData.postValue(createModel(flightData, segmentData, notificationData))
            })
    }

    /**
     * Case-sensitive replacement of every "am" and "pm", for example "10:15pm" becomes "10:15 PM".
     * Text that already reads "AM" is left unchanged.
     */
    private fun formatTime(time: String) = time.replace("am", " AM").replace("pm", " PM")

    /**
     * Returns the estimated, actual or scheduled date, in that order of priority, or now if none is set
     */
    private fun getHighestPriorityDate(scheduled: DateTime?, estimated: DateTime?, actual: DateTime?): DateTime {
        // The Elvis chain stops at the first non-null value, so an estimate always beats an actual
        // time.
        return estimated ?: actual ?: scheduled ?: DateTime.now()
    }

    /**
     * Observers get one model for each completed airport fetch started by setData or
     * setDataFromFragment.
     */
    override fun observeNewDataAvailable(): LiveData<FlightCardRowModel> = newRowModelData
}
