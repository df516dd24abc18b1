/*
 * Registers a flight status alert by turning an FSNData into a flat string map of request
 * parameters and sending it through the injected API. setFlightAlert wraps that call in a
 * DataRequest, hands it to DataRequestManager, and returns an Observable of DataResponse.
 * buildParams is called only from inside getNetworkObservable, so the map is built only when the
 * manager asks for the network observable. The request is flagged freshRequired before it is
 * handed over.
 */
package com.aa.android.flight.api

import com.aa.android.flight.model.FSNData
import com.aa.android.flight.model.FlightStatusNotificationResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import javax.inject.Inject

class FlightStatusNotificationRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val flightStatusNotificationFlyMinilithApi: FlightStatusNotificationFlyMinilithApi
) {

    /**
     * Sent unchanged as gateTimeChangeTrigger on every request, whatever the FSNData holds.
     */
    private val GATE_TIME_CHANGE_TRIGGER_VALUE = "true"

    private fun buildParams(data: FSNData): Map<String, String> {
        val params = HashMap<String, String>()
        // NATIVE contacts send only textAddress, and every other contact type sends only
        // emailAddress, so a request never carries both.
        when (data.contactType) {
            FSNData.ContactType.NATIVE -> {
                val textAddress: String = data.textAddress
                params["textAddress"] = textAddress
            }
            else -> {
                val emailAddress: String = data.emailAddress
                params["emailAddress"] = emailAddress
            }
        }
        val departureDay: String = data.departureDay.toString()
        params["departureDay"] = departureDay
        val departureMonth: String = data.departureMonth.toString()
        params["departureMonth"] = departureMonth
        val originCode: String = data.originCode
        params["origin"] = originCode
        val destCode: String = data.destCode
        params["destination"] = destCode
        val flightNumber: String = data.flightNumber
        params["flightNumber"] = flightNumber
        val notificationEventStr: String = data.notificationEventStr
        params["notificationEventType"] = notificationEventStr
        val contactTypeStr: String = data.contactTypeStr
        params["contactType"] = contactTypeStr
        params["gateTimeChangeTrigger"] = GATE_TIME_CHANGE_TRIGGER_VALUE
        val isTermCondition: String = data.isTermCondition.toString()
        params["termCondition"] = isTermCondition
        val notificationTimingStr: String = data.notificationTimingStr
        params["notificationTimingTrigger"] = notificationTimingStr
        return params
    }
    fun setFlightAlert(fsnData: FSNData): Observable<DataResponse<FlightStatusNotificationResponse>> {
        return dataRequestManager.getData(object : DataRequest<FlightStatusNotificationResponse>() {
            override fun getRequestKey(): String {
                // The key joins origin, flight number and destination with no separator, so alerts
                // for the same flight and route share a key whatever their contact or event type.
                return "flightStatusAlert" + fsnData.originCode + fsnData.flightNumber + fsnData.destCode
            }

            override fun getNetworkObservable(): Observable<FlightStatusNotificationResponse> {
                return flightStatusNotificationFlyMinilithApi.setFlightAlert(buildParams(fsnData))
            }

            override fun getType(): Class<FlightStatusNotificationResponse> {
                return FlightStatusNotificationResponse::class.java
            }
        }.apply { freshRequired = true })
    }
}
