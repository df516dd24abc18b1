/*
 * Wraps the instant upsell REST endpoints. A Retrofit 1 interface, Service, declares each HTTP
 * call, and the enclosing class exposes one method per call that invokes it through service. Every
 * request method runs the call on the io scheduler, switches delivery to the Android main thread,
 * and forwards the single response to the caller's RxRequestListener through onSuccess, or the
 * failure through onError; completion is ignored. All paths share the constant baseUrl. Apart from
 * the teaser lookup, itinerary upload and fulfillment, every call is keyed by a correlationId.
 * Each method returns the Subscription so the caller can unsubscribe and stop further callbacks.
 */
package com.aa.android.instantupsell.api

import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo
import com.aa.android.instantupsell.model.InstantUpsellFulfillmentResponse
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellOfferFulfillmentRequest
import com.aa.android.instantupsell.model.InstantUpsellSeatSelections
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.network.api.callable.RxRetrofitCallable
import com.aa.android.network.api.client.AARestAdapterBase
import com.aa.android.network.listeners.RxRequestListener

import javax.inject.Inject

import retrofit.RestAdapter
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Injectable with no arguments. The two class literals given to RxRetrofitCallable tie this
 * wrapper to the Service interface declared below. The slice methods marked override are declared
 * by a supertype.
 */
class InstantUpsellService @Inject constructor() :
        RxRetrofitCallable<InstantUpsellService, InstantUpsellService.Service>(
                InstantUpsellService::class.java, InstantUpsellService.Service::class.java
        ), IInstantUpsell {
    companion object {
        /**
         * Substituted unencoded into every path, so its slashes stay real separators. For example,
         * the teaser call for record locator ABC123 resolves to
         * /apiv2/instantupsell/v1.0.0/teaser/en-us/ABC123.
         */
        const val baseUrl = "apiv2/instantupsell/v1.0.0"
        /**
         * Fixed locale segment used only by the teaser path, so every teaser request asks for
         * en-us content whatever the device settings are.
         */
        const val locale = "en-us"
    }

    /**
     * Builds requests against the cloud adapter created from the context obtained through
     * AALibUtils.get(). The endpoint host and converter come from that adapter, while the paths
     * come from the Service annotations.
     */
    override fun getRestAdapter(): RestAdapter {
        return AARestAdapterBase.getCloudAdapter(AALibUtils.get().context)
    }

    /**
     * Fetches the teaser for a reservation. Only recordLocator and the fixed locale go into the
     * path; every other argument travels as a request header.
     */
    fun getInstantUpsellTeaserContent(
            recordLocator: String,
            passengerName: String?,
            ignoreCache: Boolean,
            ignoreReservationCache: Boolean,
            sliceOriginDestination: String?,
            suppressMarketFilter: Boolean,
            listener: RxRequestListener<InstantUpsellTeaserResponse>
    ): Subscription {
        // A false flag yields null, and Retrofit 1 leaves out a header whose value is null, so
        // caching is bypassed only on request. ignoreCache=true sends Cache-Control: no-cache,
        // while false sends no Cache-Control header at all.
        val cacheHeader = if (ignoreCache) "no-cache" else null
        val reservationCacheHeader = if (ignoreReservationCache) "no-cache" else null

        // Unlike the caching flags, suppressMarketFilter is always sent, written as the text true
        // or false. A null passengerName or sliceOriginDestination drops that header.
        return service.getInstantUpsellTeaser(baseUrl, locale, recordLocator,
                cacheHeader,
                reservationCacheHeader,
                passengerName,
                sliceOriginDestination,
                suppressMarketFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<InstantUpsellTeaserResponse>() {
                    override fun onNext(response: InstantUpsellTeaserResponse) {
                        listener?.onSuccess(response)
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }

                    // Completion carries no data because the response already arrived in onNext,
                    // so the listener only ever hears success or error.
                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Delegates to the three-argument createRxRequest overload, which requests the slice path with
     * no cabin segment.
     */
    override fun getInstantUpsellSlice(
            correlationId: String,
            sliceIndex: Int,
            listener: RxRequestListener<InstantUpsellSliceResponse>
    ): Subscription {
        return createRxRequest(correlationId, sliceIndex, listener)
    }

    /**
     * Routes to the overload that appends selectedCabins as a final path segment. For example,
     * correlationId c1, index 0 and cabins X request .../instantupsell/c1/0/X.
     */
    override fun getInstantUpsellSliceWithSelectedCabin(
            correlationId: String,
            sliceIndex: Int,
            selectedCabins: String,
            listener: RxRequestListener<InstantUpsellSliceResponse>
    ): Subscription {
        return createRxRequest(correlationId, sliceIndex, selectedCabins, listener)
    }

    /**
     * Sends the itinerary as the PUT body. The endpoint is typed to return an itinerary, but this
     * subscriber accepts Any, so the listener receives the parsed body untyped and has to cast it.
     */
    fun putItinerary(itinerary: InstantUpsellItinerary, listener: RxRequestListener<Any>?): Subscription {
        return service.putInstantUpsellItinerary(
                baseUrl,
                itinerary
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(response: Any) {
                        listener?.onSuccess(response);
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Reads back the itinerary stored under correlationId. The listener may be null; the request
     * still runs and its result is simply dropped.
     */
    fun getItinerary(
            correlationId: String,
            listener: RxRequestListener<InstantUpsellItinerary>?
    ): Subscription {
        return service.getInstantUpsellItinerary(
                baseUrl,
                correlationId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<InstantUpsellItinerary>() {
                    override fun onNext(response: InstantUpsellItinerary) {
                        listener?.onSuccess(response);
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Writes the seat selections for correlationId with a PUT. The listener receives whatever body
     * the endpoint returns, typed as Any.
     */
    fun putSeatSelections(
            correlationId: String,
            seatSelections: InstantUpsellSeatSelections,
            listener: RxRequestListener<Any>?
    ): Subscription {
        return service.putInstantUpsellSeatSelections(
                baseUrl,
                correlationId,
                seatSelections
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(response: Any) {
                        listener?.onSuccess(response);
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * GET counterpart of putSeatSelections, using the same seats/{correlationId} path, so it
     * returns the selections written there.
     */
    fun getSeatSelections(
            correlationId: String,
            listener: RxRequestListener<InstantUpsellSeatSelections>?
    ): Subscription {
        return service.getInstantUpsellSeatSelections(
                baseUrl,
                correlationId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<InstantUpsellSeatSelections>() {
                    override fun onNext(response: InstantUpsellSeatSelections) {
                        listener?.onSuccess(response);
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Baggage info sits under the mobile/instantupsell prefix rather than plain instantupsell, as
     * fulfillment does.
     */
    fun getBaggageInfo(
            correlationId: String,
            listener: RxRequestListener<InstantUpsellBaggageInfo>?
    ): Subscription {
        return service.getInstantUpsellBaggageInfo(
                baseUrl,
                correlationId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<InstantUpsellBaggageInfo>() {
                    override fun onNext(response: InstantUpsellBaggageInfo) {
                        listener?.onSuccess(response)
                    }

                    override fun onError(error: Throwable) {
                        listener?.onError(error)
                    }

                    override fun onCompleted() {

                    }

                })
    }

    /**
     * Submits the fulfillment request as a POST body. The path carries no correlationId and no
     * headers are set, so any identifying data reaches the server only inside offerRequest.
     */
    fun postFulfillment(
            offerRequest: InstantUpsellOfferFulfillmentRequest,
            listener: RxRequestListener<InstantUpsellFulfillmentResponse>?
    ): Subscription {
        return service.postFulfillment(
                baseUrl,
                offerRequest
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<InstantUpsellFulfillmentResponse>() {
                    override fun onNext(response: InstantUpsellFulfillmentResponse) {
                        listener?.onSuccess(response)
                    }

                    override fun onError(error: Throwable) {
                        listener?.onError(error)
                    }

                    override fun onCompleted() {

                    }

                })
    }

    /**
     * Two private overloads share this name and are chosen by argument count. This one requests
     * the whole slice at sliceIndex without a cabin filter. Its subscriber declares onCompleted
     * first, but the callbacks behave the same as in every other method.
     */
    private fun createRxRequest(correlationId: String,
                                sliceIndex: Int,
                                listener: RxRequestListener<InstantUpsellSliceResponse>): Subscription {
        return service
                .getInstantUpsellSlice(baseUrl, correlationId, sliceIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<InstantUpsellSliceResponse>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(response: InstantUpsellSliceResponse) {
                        listener?.onSuccess(response)
                    }

                    override fun onError(error: Throwable) {
                        listener?.onError(error)
                    }
                })
    }

    /**
     * Cabin-filtered overload. Because selectedCabins uses default path encoding, a slash in its
     * value is escaped rather than adding another segment.
     */
    private fun createRxRequest(
            correlationId: String,
            sliceIndex: Int,
            selectedCabins: String,
            listener: RxRequestListener<InstantUpsellSliceResponse>
    ): Subscription {
        return service
                .getInstantUpsellSliceWithSelectedCabin(
                        baseUrl,
                        correlationId,
                        sliceIndex,
                        selectedCabins
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<InstantUpsellSliceResponse>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(response: InstantUpsellSliceResponse) {
                        listener?.onSuccess(response)
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }
                })
    }


    /**
     * Retrofit 1 contract in which each method maps to one HTTP call and returns an Observable
     * that sends nothing until the wrapper subscribes. Each path starts with the baseUrl segment
     * marked encode = false, while the remaining path values use Retrofit's default encoding.
     */
    interface Service {
        /**
         * Seat selections are written and read at the same path; the two calls differ only in
         * using PUT versus GET.
         */
        @PUT("/{baseUrl}/instantupsell/seats/{correlationId}")
        fun putInstantUpsellSeatSelections(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Path("correlationId") correlationId: String,
                @Body seatSelections: InstantUpsellSeatSelections
        ): Observable<Any>

        @GET("/{baseUrl}/instantupsell/seats/{correlationId}")
        fun getInstantUpsellSeatSelections(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Path("correlationId") correlationId: String
        ): Observable<InstantUpsellSeatSelections>

        /**
         * The upload path has no correlationId, unlike the read endpoint that follows, which
         * fetches the itinerary by correlationId.
         */
        @PUT("/{baseUrl}/instantupsell/itinerary")
        fun putInstantUpsellItinerary(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Body itinerary: InstantUpsellItinerary
        ): Observable<InstantUpsellItinerary>

        @GET("/{baseUrl}/instantupsell/itinerary/{correlationId}")
        fun getInstantUpsellItinerary(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Path("correlationId") correlationId: String
        ): Observable<InstantUpsellItinerary>

        /**
         *
         * Instant Upsell slice endpoint
         * @param baseUrl base url
         * @param correlationId correlation id for the upsell offer
         * @param sliceId slice id for the specific offer
         */
        @GET("/{baseUrl}/instantupsell/{correlationId}/{sliceIndex}")
        fun getInstantUpsellSlice(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Path("correlationId") correlationId: String,
                @Path("sliceIndex") sliceId: Int
        ): Observable<InstantUpsellSliceResponse>

        /**
         * Instant Upsell slice endpoint
         * @param baseUrl base url
         * @param correlationId correlation id for the upsell offer
         * @param sliceId slice index for the specific offer
         * @param selectedCabins selected cabin that the slice should be filtered by
         */
        @GET("/{baseUrl}/instantupsell/{correlationId}/{sliceIndex}/{selectedCabins}")
        fun getInstantUpsellSliceWithSelectedCabin(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Path("correlationId") correlationId: String,
                @Path("sliceIndex") sliceId: Int,
                @Path("selectedCabins") selectedCabins: String
        ): Observable<InstantUpsellSliceResponse>

        /**
         * The five header parameters map to fixed header names. A null String argument means that
         * header is not sent, while the Boolean is always present.
         */
        @GET("/{baseUrl}/teaser/{locale}/{recordLocator}")
        fun getInstantUpsellTeaser(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Path("locale") locale: String,
                @Path("recordLocator") recordLocator: String,
                @Header("Cache-Control") cacheHeader: String?,
                @Header("x-reservation-cache-control") reservationCacheHeader: String?,
                @Header("x-passengername") passengerName: String?,
                @Header("x-slice") sliceOriginDestination: String?,
                @Header("x-suppress-market-filters") suppressMarketFilter: Boolean
        ): Observable<InstantUpsellTeaserResponse>

        /**
         * Resolves to /apiv2/instantupsell/v1.0.0/mobile/instantupsell/offerFulfillment once
         * baseUrl is substituted.
         */
        @POST("/{baseUrl}/mobile/instantupsell/offerFulfillment")
        fun postFulfillment(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Body offerRequest: InstantUpsellOfferFulfillmentRequest
        ): Observable<InstantUpsellFulfillmentResponse>

        /**
         * Resolves to /apiv2/instantupsell/v1.0.0/mobile/instantupsell/baggageinfo/ followed by
         * the encoded correlationId.
         */
        @GET("/{baseUrl}/mobile/instantupsell/baggageinfo/{correlationId}")
        fun getInstantUpsellBaggageInfo(
                @Path(value = "baseUrl", encode = false) baseUrl: String,
                @Path("correlationId") correlationId: String
        ): Observable<InstantUpsellBaggageInfo>
    }
}
