/*
 * Retrofit endpoint that fetches the stored forms of payment for instant upsell as an RxJava
 * Observable.
 */
package com.aa.data2.payment

import com.aa.data2.payment.entity.StoredFormOfPayment

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET

interface StoredPaymentApi {

    @GET("/apiv2/instantupsell/v1.0.0/storedFormOfPayment/")
    fun storedCards(): Observable<StoredFormOfPayment>
}
