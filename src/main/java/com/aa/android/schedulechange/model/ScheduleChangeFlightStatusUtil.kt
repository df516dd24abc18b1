/*
 * Builds the flight-status line of a schedule-change flight card: flight number label, operated-by
 * text and highlight flags taken from a segment, with gray labels on the original tab. The object
 * holds no state, so createModel can be called for any segment; a null segment still yields a
 * model, with neither highlight flag set.
 */
package com.aa.android.schedulechange.model

import android.content.Context
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.flightcard.R
import com.aa.android.flightcard.util.FlightCardUtils
import com.aa.android.flightinfo.flightStatus.FlightStatusInfoModel

object ScheduleChangeFlightStatusUtil {

    fun createModel(segmentData: SeatReaccomSegmentData?, isOriginalTab: Boolean): FlightStatusInfoModel {
        val model = FlightStatusInfoModel()
        model.flightNumberLabel = getDisplayFlightNumberText(segmentData)
        model.showOperatedBy = showOperatedBy(segmentData)
        model.operatedByLabel = getOperatedByData(segmentData)
        model.showWifi = false
        if (isOriginalTab) {
            val color =
                AALibUtils.get().getColor(R.color.american_blue_gray)
            model.flightNumberLabelTextColor = color
            model.operatedByLabelTextColor = color
        }
        if (segmentData != null) {
            // Highlight flags are only ever set to true here, so a missing highlightedFields or a
            // false value leaves the model's default.
            if (segmentData.highlightedFields?.operatingCarrier == true) {
                model.isOperatedByLabelHighlighted = true
            }
        }
        if (segmentData != null) {
            if (segmentData.highlightedFields?.flightNumber == true) {
                model.isFlightNumberLabelHighlighted = true
            }
        }
        return model
    }

    private fun showOperatedBy(seatReaccomSegmentData: SeatReaccomSegmentData?): Boolean {
        // Recomputes the operated-by text and shows the label only when that text is non-empty.
        return !Objects.isNullOrEmpty(getOperatedByData(seatReaccomSegmentData))
    }

    private fun getDisplayFlightNumberText(segmentData: SeatReaccomSegmentData?): String {
        val context: Context = AALibUtils.get().context
        return context.resources.getString(
            R.string.flight_number_label,
            segmentData?.flightNumber
        )
    }

    private fun getOperatedByData(segmentData: SeatReaccomSegmentData?): String {
        val marketingCarrier = segmentData?.marketingCarrierName
        val operatingCarrier = segmentData?.operatingCarrierName
        // Only the second element of the returned pair is used; a null there becomes an empty
        // string, which hides the label.
        return FlightCardUtils.getOperatedByText(marketingCarrier, operatingCarrier).second.orEmpty()
    }
}
