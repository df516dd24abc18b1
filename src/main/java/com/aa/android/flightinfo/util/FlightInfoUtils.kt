/*
 * Maps flight status to banner colors and backgrounds, and builds short day labels for departures
 * and arrivals. The instance methods pick a color resource or drawable for each status. The
 * color-string variant reuses the resource lookup and falls back to a default the caller passes
 * in. The companion holds one shared instance and the "MMM d" pattern that both day formatters
 * use. Its isHarmonized checks report whether any of three flifo status fields carries text.
 */
package com.aa.android.flightinfo.util

import android.widget.TextView
import androidx.annotation.ColorRes
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.feature.flightcard.AAFeatureFlightOvernightFlight
import com.aa.android.flightinfo.R
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.PriorLegFlightInfo
import com.aa.android.model.reservation.SegmentData
import com.aa.data2.entity.reservation.Flight
import org.joda.time.format.DateTimeFormat

class FlightInfoUtils private constructor() {

    @ColorRes
    fun getFlightStatusBannerColor(status: FlightStatus): Int {
        return when (status) {
            FlightStatus.ON_TIME, FlightStatus.ARRIVED -> R.color.status_banner_green
            FlightStatus.DELAYED, FlightStatus.DIVERTED -> R.color.american_dark_orange
            FlightStatus.CANCELLED -> R.color.american_dark_red
            else -> 0
        }
    }

    /**
     * Returns the string value of the banner color resource for the status, or the given
     * default when the status has no banner color.
     */
    fun getFlightStatusBannerColor(status: FlightStatus, default: String): String {
        val colorRes = getFlightStatusBannerColor(status)
        // A result of 0 means there is no banner color, so the caller's default is returned.
        return if (colorRes > 1) {
            AALibUtils.get().getString(colorRes)
        } else {
            default
        }
    }

    fun setFlightStatusStyle(textView: TextView, status: FlightStatus) {
        val context = textView.resources
        // Text is always white, and statuses without a banner leave the background as it was.
        textView.setTextColor(context.getColor(R.color.white))
        when (status) {
            FlightStatus.ON_TIME, FlightStatus.ARRIVED -> textView.setBackgroundResource(R.drawable.flight_status_banner_dark_green)
            FlightStatus.DELAYED, FlightStatus.DIVERTED -> textView.setBackgroundResource(R.drawable.flight_status_banner_orange)
            FlightStatus.CANCELLED -> textView.setBackgroundResource(R.drawable.flight_status_banner_dark_red)
            else -> {
            }
        }
    }

    companion object {
        val dateFormat: String = "MMM d"

        @JvmStatic
        val Instance: FlightInfoUtils = FlightInfoUtils()
            get() = field

        fun getFormattedDepartureDay(segment: SegmentData): String {
            val scheduledDate = segment.rawDepartScheduledTime?.dateTime
            // The actual departure time is preferred, with the estimated time as the fallback.
            val departDate = segment.rawDepartTime?.dateTime ?: segment.rawDepartEstimatedTime?.dateTime
            // A label is produced only when that day differs from the scheduled day or the
            // scheduled time is missing. For example, scheduled Mar 3 23:50 with estimated Mar 4
            // 00:20 prints "Mar 4" into fmt_flight_departs.
            return if (departDate != null && scheduledDate?.dayOfYear != departDate.dayOfYear) {
                // The estimated departure, when known, takes precedence for the printed day.
                val printedDate = segment.rawDepartEstimatedTime?.dateTime ?: departDate
                val dateTimeFormatter = DateTimeFormat.forPattern(FlightInfoUtils.dateFormat).print(printedDate)
                AALibUtils.get().context.getString(R.string.fmt_flight_departs, dateTimeFormatter)
            } else {
                // Returns an empty string when there is no day change to show.
                String()
            }
        }

        fun getFormattedArrivalDay(segment: SegmentData): String {
            // The arrival date is shown only when the overnight relevancy score is at least 90.
            // Otherwise, or when there is no arrival time, the result is empty.
            if (AAFeatureFlightOvernightFlight.getNativeInstance().getFlightOvernightRelevancy(segment) >= 90) {
                var departDate = segment.rawArriveTime
                if (departDate != null) {
                    val dateTimeFormatter =
                        DateTimeFormat.forPattern(FlightInfoUtils.dateFormat).print(departDate.dateTime)
                    return AALibUtils.get().context.getString(R.string.fmt_flight_arrives, dateTimeFormatter)
                } else {
                    return ""
                }
            } else {
                return ""
            }
        }

        @JvmStatic
        @Synchronized
        fun get(): FlightInfoUtils {
            return Instance
        }

        fun isHarmonized(flight: Flight): Boolean {
            // True when any of the three flifo status fields is non-null and non-empty.
            return flight.flightStatus?.flifoFlightStatusPrimary.isNullOrEmpty().not() ||
                flight.flightStatus?.flifoFlightStatusSecondary.isNullOrEmpty().not() ||
                flight.flightStatus?.flifoFlightStatusPrimaryColor.isNullOrEmpty().not()
        }

        fun isHarmonized(priorLegFlightInfo: PriorLegFlightInfo): Boolean {
            // Same rule as the Flight overload, applied to the prior-leg fields.
            return !Objects.isNullOrEmpty(priorLegFlightInfo.flifoFlightPrimaryStatus)
                || !Objects.isNullOrEmpty(priorLegFlightInfo.flifoFlightStatusSecondary) || !Objects.isNullOrEmpty(
                priorLegFlightInfo.flifoFlightStatusPrimaryColor
            )
        }

        fun isHarmonized(segmentData: SegmentData): Boolean {
            // Same rule again, applied to the segment's status fields.
            return !Objects.isNullOrEmpty(segmentData.flightStatusPrimary)
                || !Objects.isNullOrEmpty(segmentData.flightStatusSecondary) || !Objects.isNullOrEmpty(
                segmentData.flightStatusPrimaryColor
            )
        }
    }
}
