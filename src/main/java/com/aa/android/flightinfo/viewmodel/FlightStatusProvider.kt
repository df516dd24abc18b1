/*
 * Fetches live flight status for each held segment, turns the responses into a fresh list of
 * SegmentData, and publishes it as FlightData. getData subscribes to the combined observable built
 * by getFlightStatusObservable. On success it posts a COMPLETE DataRequest built by
 * createFlightData; on failure it hands the throwable to FlightStatusDataListener. The inherited
 * dataRequest LiveData is the single channel for every outcome, and observeNewDataAvailable
 * exposes it.
 */
package com.aa.android.flightinfo.viewmodel

import androidx.lifecycle.LiveData
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.flightcard.data.DataRequest
import com.aa.android.flightcard.data.DataRequestStatus
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.SegmentList
import com.aa.data2.entity.flightstatus.FlightStatusResponse
import com.aa.data2.flightstatus.FlightStatusRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class FlightStatusProvider(val segments: List<SegmentData>, val flightStatusRepository: FlightStatusRepository) :
    FlightCardProvider<FlightData>() {
    /**
     * Builds a fresh FlightData with empty travelers and check-in data. Segments are assigned only
     * when non-empty. The title is the flight string resource, a space and the first such
     * segment's flight number, and it is set only when segmentsWithoutReaccomOption has entries.
     */
    private fun createFlightData(segments: List<SegmentData>?): FlightData {
        return FlightData().apply {
            this.travelers = listOf()
            this.checkInData = listOf()
            if (!segments.isNullOrEmpty()) {
                this.segments = segments
            }

            if (this.segmentsWithoutReaccomOption != null && this.segmentsWithoutReaccomOption.size > 0) {
                this.title = AALibUtils.get().getString(R.string.flight) + " " + this.segmentsWithoutReaccomOption[0].flight
            }
        }
    }

    private fun getFlightStatusObservable(segments: List<SegmentData>, forcedNetworkCall: Boolean): Observable<List<SegmentData>> {
        val ergonomicObsList = mutableListOf<Observable<*>>()
        // Segments with no scheduled departure or no flight number get no request. Missing carrier
        // or airport codes are sent as empty strings.
        segments.forEach { segment ->
            segment.rawDepartScheduledTime?.apply {
                val flightNumber = segment.flight
                flightNumber?.let { number ->
                    flightStatusRepository.getFlightInfo(
                        number, this.toDate(), forcedNetworkCall,
                        segment.operatorCode ?: "",
                        segment.originAirportCode ?: "",
                        segment.destinationAirportCode ?: ""
                    )
                        .filter {
                            // Loading is dropped; an error response is raised as an error below.
                            it !is DataResponse.Loading
                        }
                        .flatMap {
                            // An error response becomes an Observable error, which fails the whole
                            // zip. Any other remaining response is cast as Success.
                            if (it is DataResponse.Error) {
                                Observable.error<FlightStatusResponse>(it.throwable)
                            } else {
                                val response = (it as DataResponse.Success).value
                                Observable.just(response)
                            }
                        }.also {
                            ergonomicObsList.add(it)
                        }
                }
            }
        }

        // zip waits for one response per request and emits once, with the segments concatenated in
        // request order. convertSegments restarts flightId at 0 and flags a last segment within
        // each response, not across the merged list. With no requests at all, zip completes
        // without emitting, so nothing is posted.
        return Observable.zip(ergonomicObsList) {
            val segmentList = SegmentList()
            it.forEach { item ->
                if (item is FlightStatusResponse) {
                    item.flightStatusData.flights?.apply {
                        FlightInfoConverter.convertSegments(this)?.apply segments@{
                            segmentList.addAll(this@segments)
                        }
                    }
                }
            }
            segmentList
        }
    }

    /**
     * Requests run on the io scheduler and results arrive on the main thread, where success posts
     * COMPLETE with FlightData built from the merged segments.
     */
    override fun getData(forcedNetworkCall: Boolean) {
        getFlightStatusObservable(segments, forcedNetworkCall)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dataRequest.postValue(
                    DataRequest(
                        forcedNetworkCall, DataRequestStatus.COMPLETE, createFlightData(it)
                    )
                )
            }, {
                // Errors go to a new FlightStatusDataListener, whose failure callbacks post ERROR
                // or LOGIN_REQUIRED on this same dataRequest.
                FlightStatusDataListener(this, forcedNetworkCall).onError(it)
            })
    }

    /**
     * Observers receive every DataRequest that getData and the listener post.
     */
    override fun observeNewDataAvailable(): LiveData<DataRequest<FlightData>> {
        return dataRequest
    }
}
