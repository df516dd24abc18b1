/*
 * Maps a SliceInfo into a SliceSummaryUiModel, labelled with its uppercased direction in the
 * success colour.
 */
package com.aa.android.changetrip.util

import com.aa.android.aabase.util.TimeUtils
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.data2.entity.manage.changetrip.SliceInfo
import com.aa.util2.data.JavaDateUtil
import java.time.OffsetDateTime

object ChangeTripDataUtil {
    /**
     * The model's tripTitle comes from chooseClassHeader; this tripTitle argument only fills
     * fareTitle, paired with false, and null leaves fareTitle null.
     */
    fun createUiModel(
        sliceInfo: SliceInfo,
        tripTitle: String? = null
    ): SliceSummaryUiModel {
        // An unparseable departure date falls back to OffsetDateTime.MIN; hours and minutes are
        // each null when TimeUtils returns no split for the duration.
        return SliceSummaryUiModel(
            statusColorLabel = Pair(
                sliceInfo.direction.uppercase(),
                AileronColorType.SUCCESS
            ),
            tripTitle = sliceInfo.chooseClassHeader,
            flightDate = JavaDateUtil.parseDate(sliceInfo.departureDate)
                ?: OffsetDateTime.MIN,
            departureTime = sliceInfo.departureTime,
            arrivalTime = sliceInfo.arrivalTime,
            hours = TimeUtils.durationHoursMinutes(sliceInfo.totalDurationMinutes)?.first,
            minutes = TimeUtils.durationHoursMinutes(sliceInfo.totalDurationMinutes)?.second,
            stops = sliceInfo.stopCount,
            origin = sliceInfo.trueOrigin.airportCode,
            destination = sliceInfo.trueDestination.airportCode,
            fareTitle = tripTitle?.let { Pair(tripTitle, false) },
            operationalDisclosure = sliceInfo.operationalDisclosure
        )
    }
}
