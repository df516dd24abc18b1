/*
 * Submits an enrollment body through DataRequestManager and returns the observable response.
 * enroll wraps the network call in an anonymous DataRequest, flags it as needing fresh data, and
 * then passes it to the manager.
 */
package com.aa.android.data

import com.aa.android.model.EnrollmentBody
import com.aa.data2.entity.loyalty.EnrollmentResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.akamai.botman.CYFMonitor

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class EnrollmentRepository @Inject constructor(private val dataRequestManager: DataRequestManager,
                                               private val enrollmentApiCloud: EnrollmentApiCloud) {

    fun enroll(enrollmentBody: EnrollmentBody): Observable<DataResponse<EnrollmentResponse>> {
        val dataRequest: DataRequest<EnrollmentResponse> = object : DataRequest<EnrollmentResponse>() {
            // Every enrollment request uses this same key, whatever body it carries.
            override fun getRequestKey(): String = "EnrollmentRequestKey"

            override fun getType(): Class<EnrollmentResponse> = EnrollmentResponse::class.java

            // Sensor data is read from CYFMonitor each time this method builds the call.
            override fun getNetworkObservable(): Observable<EnrollmentResponse> =
                enrollmentApiCloud.enrollBFF(enrollmentBody, CYFMonitor.getSensorData())
        }

        // The flag is set before getData so the manager receives the request already marked as
        // needing fresh data.
        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }
}
