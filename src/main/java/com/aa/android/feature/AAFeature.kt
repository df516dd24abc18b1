package com.aa.android.feature

import com.aa.android.javascript.jsmodel.CheckInDataJSExport
import com.aa.android.javascript.jsmodel.ContextJSExport
import com.aa.android.javascript.jsmodel.FlightCardJSExport
import com.aa.android.javascript.jsmodel.FlightTimeJSExport
import com.aa.android.javascript.jsmodel.OAJSExport
import com.aa.android.javascript.jsmodel.ReservationJSExport
import com.aa.android.javascript.jsmodel.SegmentJSExport
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.PriorLegFlightInfo
import com.aa.android.model.reservation.SegmentData

/**
 * The base of the app's features. Each feature class declares how relevant it is now (0 = off)
 * in its own terms (getRelevancy with the data it needs), and its native instance decides that
 * from its feature toggles and that data.
 *
 * Script-backed features hand their data to the relevancy script as a [ContextJSExport]; the
 * build*JSContext helpers below fill the parts of it that a script reads.
 */
abstract class AAFeature {

    protected fun buildJSContext(segmentData: SegmentData?): ContextJSExport = ContextJSExport().apply {
        segmentData?.let { setSegment(SegmentJSExport().apply { buildFromSegmentData(it, null) }) }
    }

    protected fun buildJSContext(priorLegFlightInfo: PriorLegFlightInfo?): ContextJSExport = ContextJSExport().apply {
        priorLegFlightInfo?.let { setSegment(SegmentJSExport().apply { buildFromPriorLegFlightInfo(it, null) }) }
    }

    protected fun buildJSContext(flightData: FlightData?): ContextJSExport = ContextJSExport().apply {
        flightData?.let { setReservation(ReservationJSExport().apply { buildFromFlightData(it) }) }
        setFlightCardData(FlightCardJSExport().apply { buildFromData(null, flightData, null) })
    }

    protected fun buildJSContext(segmentData: SegmentData?, flightData: FlightData?, flightCardState: Int): ContextJSExport =
        ContextJSExport().apply {
            segmentData?.let { setSegment(SegmentJSExport().apply { buildFromSegmentData(it, flightCardState) }) }
            flightData?.let { setReservation(ReservationJSExport().apply { buildFromFlightData(it) }) }
            setFlightCardData(FlightCardJSExport().apply { buildFromData(segmentData, flightData, flightCardState) })
        }

    protected fun buildCheckInJSContext(segmentData: SegmentData?, flightData: FlightData?, flightCardState: Int): ContextJSExport =
        buildJSContext(segmentData, flightData, flightCardState).apply {
            setCheckInData(CheckInDataJSExport().apply { buildFromData(flightData) })
        }

    protected fun buildBoardingPassJSContext(segmentData: SegmentData?, flightData: FlightData?, flightCardState: Int): ContextJSExport =
        buildCheckInJSContext(segmentData, flightData, flightCardState)

    /**
     * The context of a status check: the segment in its flight card state and the status to check,
     * taken from the segment's departure when none is given.
     */
    protected fun buildJSContext(
        status: FlightStatus?,
        flightCardState: Int,
        segmentData: SegmentData?,
        statusCheckType: String,
        isDeparture: Boolean
    ): ContextJSExport = ContextJSExport().apply {
        segmentData?.let { setSegment(SegmentJSExport().apply { buildFromSegmentData(it, flightCardState) }) }
        val checkedStatus = status ?: segmentData?.departStatus ?: FlightStatus.UNKNOWN
        setFlightTime(FlightTimeJSExport().apply { buildFromFlightStatusData(checkedStatus, statusCheckType, isDeparture) })
    }

    protected fun buildOAJSContext(marketedName: String?, operatedName: String?): ContextJSExport = ContextJSExport().apply {
        setOAData(OAJSExport().apply { buildFromData(marketedName, operatedName) })
    }
}
