/*
 * Retrofit endpoint that fetches a member's stored forms of payment, sending the member number as
 * the aadvantageNumber query parameter.
 */
package com.aa.data2.payment

import com.aa.data2.payment.entity.mws.StoredFormsOfPaymentResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface StoredPaymentMwsApi {

    @GET("storedFormsOfPayment")
    fun storedCards(
        @Query("aadvantageNumber")
        aaNumber: String
    ): Observable<StoredFormsOfPaymentResponse>
}
