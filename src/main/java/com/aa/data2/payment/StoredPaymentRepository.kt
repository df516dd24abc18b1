/*
 * Wraps the two stored-payment endpoints in DataRequest objects and passes them to
 * DataRequestManager, which returns each result as an Observable of DataResponse. Each method
 * builds an anonymous request that supplies the network call, a request key and the response
 * class. It then marks the request for reauthentication and submits it.
 */
package com.aa.data2.payment

import com.aa.data2.payment.entity.StoredFormOfPayment
import com.aa.data2.payment.entity.mws.StoredFormsOfPaymentResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class StoredPaymentRepository
@Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val storedPaymentApi: StoredPaymentApi,
    private val storedPaymentMwsApi: StoredPaymentMwsApi
) {

    private val TAG = "StoredPaymentRepository"

    fun getStoredPayments(aadvantageNumber: String): Observable<DataResponse<StoredFormsOfPaymentResponse>> {
        val request = object : DataRequest<StoredFormsOfPaymentResponse>() {
            override fun getNetworkObservable(): Observable<StoredFormsOfPaymentResponse> {
                return storedPaymentMwsApi.storedCards(aadvantageNumber)
            }

            override fun getRequestKey(): String {
                // The key includes the member number, so requests for different members get
                // different keys, for example StoredPaymentRepository12345.
                return TAG + aadvantageNumber
            }

            override fun getType(): Class<StoredFormsOfPaymentResponse> {
                return StoredFormsOfPaymentResponse::class.java
            }
        }
        // This is set before getData because the request is submitted on the next line.
        request.shouldReauthenticate = true
        return dataRequestManager.getData(request)
    }

    fun getStoredPaymentsForInstantUpsell(): Observable<DataResponse<StoredFormOfPayment>> {
        val request = object : DataRequest<StoredFormOfPayment>() {
            override fun getNetworkObservable(): Observable<StoredFormOfPayment> {
                return storedPaymentApi.storedCards()
            }

            override fun getRequestKey(): String {
                // Unlike in getStoredPayments, this key is the bare tag, so every instant upsell
                // request uses the same key.
                return TAG
            }

            override fun getType(): Class<StoredFormOfPayment> {
                return StoredFormOfPayment::class.java
            }
        }
        request.shouldReauthenticate = true
        return dataRequestManager.getData(request)
    }
}
