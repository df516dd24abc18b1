/*
 * Asks the cloud auction service whether a passenger's flight is eligible and hands the parsed
 * EligibilityDetails to a listener. Callers pass the booking, name and flight fields.
 * getEligibilityDetails adds a fixed client value, runs the request off the main thread and
 * reports the result back on it, like the analytics API in the same package.
 */
package com.aa.android.auction.api

import com.aa.android.aabase.AALibUtils
import com.aa.android.auction.model.EligibilityDetails
import com.aa.android.network.api.callable.RxRetrofitCallable
import com.aa.android.network.api.client.AARestAdapterBase
import com.aa.android.network.listeners.RxRequestListener
import javax.inject.Inject
import retrofit.RestAdapter
import retrofit.http.GET
import retrofit.http.Query
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class AuctionEligibilityApi @Inject constructor() : RxRetrofitCallable<EligibilityDetails, AuctionEligibilityApi.Service>(EligibilityDetails::class.java, AuctionEligibilityApi.Service::class.java) {

    /**
     * These strings equal the query parameter names used for origin, destination and departure
     * date in Service below.
     */
    companion object {
        const val ORIGIN_CITY_CODE = "originCityCode"
        const val DESTINATION_CITY_CODE = "destinationCityCode"
        const val FLIGHT_DEPARTURE_DATE = "flightDepartureDate"
    }

    public override fun getRestAdapter(): RestAdapter =
        AARestAdapterBase.getCloudAdapter(AALibUtils.get().context)

    interface Service {
        @GET("/api/deniedBoarding/auction/proxy/eligibility/isEligible")
        fun getEligibilityDetails(@Query("recordLocator") recordLocator: String,
                                  @Query("firstName") firstName: String,
                                  @Query("lastName") lastName: String,
                                  @Query("originCityCode") origin: String,
                                  @Query("destinationCityCode") destination: String,
                                  @Query("flightDepartureDate") departureDate: String,
                                  @Query("flightNumber") flightNumber: String,
                                  @Query("client") client: String): Observable<EligibilityDetails>
    }

    /**
     * The Subscription is not returned, so the caller cannot cancel the request. It runs until it
     * succeeds or fails, and the listener is then called on the main thread.
     */
    open fun getEligibilityDetails(recordLocator: String, firstName: String, lastName: String, origin: String, destination: String, departureDate: String, flightNumber: String, listener: RxRequestListener<EligibilityDetails>) {
        // The client parameter is always "android" and is not supplied by the caller.
        service.getEligibilityDetails(recordLocator, firstName, lastName, origin, destination, departureDate, flightNumber, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<EligibilityDetails>() {
                    // Completion is ignored. The result is delivered in onNext, and failures are
                    // delivered in onError.
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        listener.onError(e)
                    }

                    // Each emitted EligibilityDetails is passed to the listener as a success.
                    override fun onNext(details: EligibilityDetails) {
                        listener.onSuccess(details)
                    }
                })
    }
}
