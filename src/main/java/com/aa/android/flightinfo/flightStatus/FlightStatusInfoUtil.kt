/*
 * Builds a FlightStatusInfoModel for one flight segment, filling in status text and colors, the
 * flight number label, the operated-by line, the wifi flag and the record locator label from
 * another reservation system. fromSegmentData picks one of two status paths. Harmonized segments
 * copy primary and secondary status strings and color strings straight from the segment, or from
 * its prior leg when isIrrops is set. Other segments map a native status code to a FlightStatus
 * and take the banner color from FlightInfoUtils. The code from AAFeatureOACheck decides the
 * operated-by text and the flight number format, and it can hide the unharmonized status.
 * isCanceled runs the whole build and reads only the resulting flightStatus.
 */
package com.aa.android.flightinfo.flightStatus

import android.graphics.Color

import androidx.core.util.Pair

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.feature.flightcard.AAFeatureFlightStatusCheck
import com.aa.android.feature.flightcard.AAFeatureOACheck
import com.aa.android.flightinfo.R
import com.aa.android.flightinfo.util.FlightInfoUtils
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import com.google.android.material.datepicker.c

object FlightStatusInfoUtil {

    /**
     * An empty flight number gives "" whatever the carrier code. Code 40 uses operatorName and
     * code 60 uses marketingCarrierName in the carrier-specific label. For example, code 60 with a
     * marketing carrier name formats flight_number_oa_label with that name and the number. Any
     * other code, or a blank name, falls back to the plain flight_number_label.
     */
    private fun getFlightNumberLabel(data: SegmentData?, isIrrops: Boolean): String {
        val operatedByData = operatedByData(data)
        // In the irregular-operations case the number comes from the prior leg, not from this
        // segment.
        val flightNumber = if (isIrrops) data?.priorLegFlightInfo?.flightNumber else data?.flight
        if (Objects.isNullOrEmpty(flightNumber)) {
            return ""
        }
        val isOperatedByAA = operatedByData.first == 40
        val isOperatedByOA = operatedByData.first == 60

        return with(c.f()) {
            if (isOperatedByAA || isOperatedByOA) {
                val name = if (isOperatedByAA) data?.operatorName else data?.marketingCarrierName
                if (Objects.isNullOrEmpty(name)) {
                    getString(
                        R.string.flight_number_label,
                        flightNumber
                    )
                } else {
                    getString(R.string.flight_number_oa_label, name, flightNumber)
                }
            } else {
                getString(R.string.flight_number_label, flightNumber)
            }
        }
    }

    /**
     * Returns "" when there is no cross-reference PNR, so fromSegmentData can decide by emptiness
     * alone whether to show the label.
     */
    private fun getOARecordLocatorLabel(data: SegmentData?): String {
        val otherGDSCrossReferencePNR = data?.otherGDSCrossReferencePNR
        return if (Objects.isNullOrEmpty(otherGDSCrossReferencePNR)) {
            ""
        } else c.f().getString(
            R.string.oa_record_locator_label,
            otherGDSCrossReferencePNR
        )
    }

    // Returns the native OA relevancy code together with the "operated by" line, if one is shown.
    private fun getOperatedByText(marketingCarrier: String?, operatorName: String?): Pair<Int, String?> {
        // This code picks the branch below and is returned as the pair's first element, which the
        // other methods compare against fixed values.
        val operatedByStatus = AAFeatureOACheck.getNativeInstance()
            .getOAStatus(marketingCarrier, operatorName)
        var operatedByText: String? = null
        val resources = c.f()
        when (operatedByStatus) {
            20, 60 -> {
                operatedByText = resources.getString(R.string.fsn_operated_by, operatorName)
                // The replacement is case-sensitive and changes every " As " word in the formatted
                // string, but not an "As" inside a word of operatorName.
                operatedByText = operatedByText.replace(" As ", " as ")
            }
            // Code 40, like any code not listed here, leaves the text null, so fromSegmentData
            // hides the operated-by line.
            40 -> {
            }
            80 -> operatedByText = resources.getString(R.string.fsn_operated_by, operatorName).replace(" As ", " as ")
        }
        return Pair.create(operatedByStatus.toInt(), operatedByText)
    }

    /**
     * Returns true for codes 20, 40 and 60. Code 80 and the -100 used for a null segment leave the
     * status visible. Only the unharmonized path calls this.
     */
    private fun hideFlightStatusForOA(data: SegmentData?): Boolean {
        val operatedByStatus = operatedByData(data).first
        return operatedByStatus == 20 ||
            operatedByStatus == 40 ||
            operatedByStatus == 60
    }

    // Maps the native legacy status code to a FlightStatus.
    private fun legacyFlightStatus(data: SegmentData?, isIrrops: Boolean): FlightStatus {
        return when (AAFeatureFlightStatusCheck.getNativeInstance().getFlightStatus(null, data, isIrrops)) {
            100 -> FlightStatus.CANCELLED
            -25 -> FlightStatus.DIVERTED
            -75 -> FlightStatus.DELAYED
            -50 -> FlightStatus.ON_TIME
            50 -> FlightStatus.ARRIVED
            0 -> FlightStatus.ON_TIME
            else -> FlightStatus.UNKNOWN
        }
    }

    /**
     * A null segment returns code -100 with no text and skips the native check. -100 matches none
     * of the codes the other methods test.
     */
    private fun operatedByData(data: SegmentData?): Pair<Int, String?> {
        if (data == null) {
            return Pair.create(-100, null)
        }
        return getOperatedByText(data.marketingCarrierName, data.operatorName)
    }

    /**
     * Both exception types fall back to transparent instead of propagating, so a malformed color
     * string from the segment does not stop the model build.
     */
    private fun parseStatusColor(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        } catch (e: StringIndexOutOfBoundsException) {
            Color.TRANSPARENT
        }
    }

    private fun setHarmonizedDisplayStatusAndColor(
        model: FlightStatusInfoModel,
        data: SegmentData?,
        isIrrops: Boolean
    ) {
        // The harmonized path always shows the primary status, even when it is an empty string.
        model.showPrimaryStatus = true
        val primaryStatus = if (isIrrops) {
            data?.priorLegFlightInfo?.flifoFlightPrimaryStatus
        } else {
            data?.flightStatusPrimary
        } ?: ""
        model.primaryStatus = primaryStatus
        val primaryStatusColor = if (isIrrops) {
            data!!.priorLegFlightInfo?.flifoFlightStatusPrimaryColor ?: "#00000000"
        } else {
            data!!.flightStatusPrimaryColor ?: "#00000000"
        }

        // A color string that cannot be parsed falls back to fully transparent. The "#00000000"
        // fallback parses to a fully transparent color.
        model.primaryStatusColor = parseStatusColor(primaryStatusColor)

        val secondaryStatus = if (isIrrops) {
            data?.priorLegFlightInfo?.flifoFlightStatusSecondary
        } else {
            data?.flightStatusSecondary
        } ?: ""
        model.secondaryStatus = secondaryStatus
        // Null was already turned into "", so the secondary status shows only when the segment
        // supplies non-empty text.
        model.showSecondaryStatus = !Objects.isNullOrEmpty(model.secondaryStatus)
        val secondaryStatusColor = if (isIrrops) {
            data?.priorLegFlightInfo?.flifoFlightStatusSecondaryColor ?: "#00000000"
        } else {
            data?.flightStatusSecondaryColor ?: "#00000000"
        }

        model.secondaryStatusColor = parseStatusColor(secondaryStatusColor)
        // Only the exact string "CANCELED" maps to CANCELLED; every other primary status leaves
        // UNKNOWN. For harmonized data, isCanceled depends on this literal.
        model.flightStatus = if ("CANCELED" == model.primaryStatus) {
            FlightStatus.CANCELLED
        } else {
            FlightStatus.UNKNOWN
        }
    }

    private fun setUnHarmonizedDisplayStatusAndColor(
        model: FlightStatusInfoModel,
        data: SegmentData?,
        isIrrops: Boolean
    ) {
        val flightStatus = legacyFlightStatus(data, isIrrops)
        val flightStatusString =
            flightStatus.getDisplayName(AALibUtils.get().context) ?: ""
        // When the status is hidden, primaryStatus and its color keep the model defaults, but
        // flightStatus is still set. For example, native code 100 with OA code 40 hides the text,
        // yet isCanceled still returns true.
        val hideStatus = flightStatus == FlightStatus.UNKNOWN || Objects.isNullOrEmpty(flightStatusString) || hideFlightStatusForOA(data)

        model.showPrimaryStatus = !hideStatus
        if (!hideStatus) {
            model.primaryStatus = flightStatusString
            model.primaryStatusColor = AALibUtils.get().getColor(
                FlightInfoUtils.get().getFlightStatusBannerColor(flightStatus)
            )
        }
        model.flightStatus = flightStatus
    }

    fun fromSegmentData(segmentData: SegmentData, isIrrops: Boolean, viewType: FlightStatusInfoTypes): FlightStatusInfoModel {
        val model = FlightStatusInfoModel()

        if (FlightInfoUtils.isHarmonized(segmentData)) {
            setHarmonizedDisplayStatusAndColor(model, segmentData, isIrrops)
        } else {
            setUnHarmonizedDisplayStatusAndColor(model, segmentData, isIrrops)
        }
        model.flightNumberLabel = getFlightNumberLabel(segmentData, isIrrops)

        // The irrops branch only forces wifi off and leaves the operated-by fields at their model
        // defaults.
        if (isIrrops) {
            model.showWifi = false
        } else {
            val operatedBy = operatedByData(segmentData)
            // Null text gives an empty label and a false showOperatedBy.
            model.operatedByLabel = if (operatedBy.second == null) "" else operatedBy.second ?: ""
            model.showOperatedBy = operatedBy.second != null
            // Wifi can show only in the FLIGHT_SCHEDULE view, and only when the segment reports it
            // available.
            model.showWifi = viewType == FlightStatusInfoTypes.FLIGHT_SCHEDULE && segmentData.isWifiAvailable
        }

        val oaRecordLocatorLabel = getOARecordLocatorLabel(segmentData)
        if (!Objects.isNullOrEmpty(oaRecordLocatorLabel)) {
            model.oaRecordLocatorLabel = oaRecordLocatorLabel
            // The bullet separator is set only together with a locator label.
            model.bullet = " \u2022 "
            // This reads showOperatedBy as set above, so it must stay after the operated-by block.
            // The top locator label is used only when no operated-by line is shown.
            if (!model.showOperatedBy) {
                model.showTopOARecordLocatorLabel = true
            }
        }
        model.viewType = viewType
        return model
    }

    /**
     * Builds a full model with no irrops and the HOME view but reads only flightStatus. This is
     * true for a harmonized "CANCELED" status or for native code 100.
     */
    fun isCanceled(segmentData: SegmentData): Boolean {
        return fromSegmentData(segmentData, false, FlightStatusInfoTypes.HOME).flightStatus == FlightStatus.CANCELLED
    }
}
