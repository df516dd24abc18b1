/*
 * Builds analytics context data describing how a reaccom flight card's FlightData was disrupted.
 * getDefaultContextData checks for a reaccom option first and an IROP indicator second, filling a
 * process status and, when it can be found, an event type. A null flight data, or one with neither
 * condition, yields an empty map.
 */
package com.aa.android.dr.analytics

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.AABaseContextDataInterface
import com.aa.android.dr.util.ReaccomHelper
import com.aa.android.model.reaccom.IROPIndicator
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightStatus

/**
 * Implementation of Context Data that handles analytics data for the Reaccom FlightCard
 */
class ReaccomFlightCardAnalyticsProvider(val flightData: FlightData?) : AABaseContextDataInterface {

    /**
     * Returns the default context data for the reaccom flight card
     */
    public override fun getDefaultContextData(): Map<String, Any> {
        val contextData = HashMap<String, Any>()

        flightData?.let {
            when {
                it.hasReaccomOption() -> {
                    contextData["amr.reaccom_process_status"] = "Accommodated"
                    // The event type comes from the first segment's arrival status display name,
                    // upper-cased with the default locale. It is skipped when the slice is null or
                    // has no segments.
                    ReaccomHelper.getSliceWithNonOperatingSegments(it)?.let {
                        if (it.segments.size > 0) {
                            val arriveStatus = it.firstSegment.arriveStatus
                            contextData["amr.reaccom_event_type"] = arriveStatus.getDisplayName(AALibUtils.get().context).toUpperCase()
                        }
                    }
                }

                it.hasIROPIndicator() -> {
                    contextData["amr.reaccom_process_status"] = "UnaccommUnprocess"
                    // Only the first disrupted flight is inspected, cast to IROPIndicator.
                    // Statuses other than cancelled or delayed leave the event type unset.
                    when ((it.disruptedFlights[0] as IROPIndicator).flightStatus) {
                        FlightStatus.CANCELLED -> {
                            contextData["amr.reaccom_event_type"] = "CANCELED"
                        }
                        FlightStatus.DELAYED -> {
                            contextData["amr.reaccom_event_type"] = "DELAYED"
                        }
                        else -> {}
                    }
                }
            }
        }


        return contextData
    }
}
