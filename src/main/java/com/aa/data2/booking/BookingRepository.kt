/*
 * Wraps each BookingApi call in an anonymous DataRequest, hands it to DataRequestManager.getData
 * and returns that call's Observable of DataResponse to the caller. Each request object supplies
 * the response class, a factory for the network Observable, a string key and a TTL, and sets
 * shouldReauthenticate before it is handed over. The network call is built only when the manager
 * invokes getNetworkObservable, using the request captured by the enclosing method. Every method
 * here returns a TTL of 0 and builds its key from a fixed prefix plus the request's toString().
 */
package com.aa.data2.booking

import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.booking.model.ItineraryResponse
import com.aa.data2.booking.model.ItineraryRevenueResponse
import com.aa.data2.booking.model.SmbRequest
import com.aa.data2.booking.model.SmbResponse
import com.aa.data2.booking.model.SummaryResponse
import com.aa.data2.booking.model.WeeklyResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Both collaborators are injected, and the repository keeps no state of its own, so each call
 * builds a fresh DataRequest.
 */
class BookingRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val bookingApi: BookingApi
) {

    /**
     * Spreads the four SmbRequest fields into BookingApi.getSmb's query parameters and leaves the
     * sensor header to its default.
     */
    fun getSmb(smbRequest: SmbRequest): Observable<DataResponse<SmbResponse>> {
        return dataRequestManager.getData(object : DataRequest<SmbResponse>() {
            init {
                // Set in init, so the flag is already true when the object reaches getData; every
                // request in this class does the same.
                shouldReauthenticate = true
            }

            override fun getType(): Class<SmbResponse> = SmbResponse::class.java

            override fun getNetworkObservable(): Observable<SmbResponse> {
                return bookingApi.getSmb(
                    smbRequest.aadvantageNumber,
                    smbRequest.tripLink,
                    smbRequest.smbEligible,
                    smbRequest.transactionID
                )
            }

            // The key embeds smbRequest's toString(), so two requests share a key exactly when
            // their string forms match.
            override fun getRequestKey(): String = "Smb.${smbRequest}"

            // Always 0 whatever the result, as for every request in this class.
            override fun getTtl(result: SmbResponse): Long = 0L

            // Names SmbResponse as the error type too, the same class that getType returns.
            override fun getErrorType(): Class<*> = SmbResponse::class.java
        })
    }

    @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch", ReplaceWith("postItinerarySearchV2"))
    fun postAwardItinerarySearch(bookingSearchRequest: BookingSearchRequest): Observable<DataResponse<ItineraryResponse>> {
        // Overrides no getErrorType, unlike getSmb and the non-deprecated searches, so
        // DataRequest's own version applies.
        return dataRequestManager.getData(object : DataRequest<ItineraryResponse>() {
            init {
                shouldReauthenticate = true
            }

            override fun getType(): Class<ItineraryResponse> = ItineraryResponse::class.java

            override fun getNetworkObservable(): Observable<ItineraryResponse> {
                return bookingApi.postAwardItinerarySearch(bookingSearchRequest)
            }

            // Same prefix as postItinerarySearchV2, so an equal BookingSearchRequest gives both
            // methods the same key.
            override fun getRequestKey(): String = "ItinerarySearch.${bookingSearchRequest}"

            override fun getTtl(result: ItineraryResponse): Long = 0L
        })
    }

    @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch", ReplaceWith("postSummaryV2"))
    fun postAwardSummary(bookingSearchRequest: BookingSearchRequest): Observable<DataResponse<SummaryResponse>> {
        return dataRequestManager.getData(object : DataRequest<SummaryResponse>() {
            init {
                shouldReauthenticate = true
            }

            override fun getType(): Class<SummaryResponse> = SummaryResponse::class.java

            override fun getNetworkObservable(): Observable<SummaryResponse> {
                return bookingApi.postAwardSummary(bookingSearchRequest)
            }

            // Matches postSummaryV2's key for an equal request.
            override fun getRequestKey(): String = "Summary.${bookingSearchRequest}"

            override fun getTtl(result: SummaryResponse): Long = 0L
        })
    }

    @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch", ReplaceWith("postWeeklySearchV2"))
    fun postAwardWeeklySearch(bookingSearchRequest: BookingSearchRequest): Observable<DataResponse<WeeklyResponse>> {
        return dataRequestManager.getData(object : DataRequest<WeeklyResponse>() {
            init {
                shouldReauthenticate = true
            }

            override fun getType(): Class<WeeklyResponse> = WeeklyResponse::class.java

            override fun getNetworkObservable(): Observable<WeeklyResponse> {
                return bookingApi.postAwardWeeklySearch(bookingSearchRequest)
            }

            // Matches postWeeklySearchV2's key for an equal request.
            override fun getRequestKey(): String = "WeeklySearch.${bookingSearchRequest}"

            override fun getTtl(result: WeeklyResponse): Long = 0L
        })
    }

    /**
     * Same wrapper shape as the v2.0 searches, but over the airfare itinerary endpoint and its
     * ItineraryRevenueResponse.
     */
    fun postItineraryRevenueSearch(bookingSearchRequest: BookingSearchRequest): Observable<DataResponse<ItineraryRevenueResponse>> {
        return dataRequestManager.getData(object : DataRequest<ItineraryRevenueResponse>() {
            init {
                shouldReauthenticate = true
            }

            override fun getErrorType(): Class<*> = ItineraryRevenueResponse::class.java

            override fun getType(): Class<ItineraryRevenueResponse> = ItineraryRevenueResponse::class.java

            override fun getNetworkObservable(): Observable<ItineraryRevenueResponse> {
                return bookingApi.postItineraryRevenueSearch(bookingSearchRequest)
            }

            // No other method here uses the ItineraryRevenueSearch prefix, so its keys never clash
            // with the itinerary search keys.
            override fun getRequestKey(): String = "ItineraryRevenueSearch.${bookingSearchRequest}"

            override fun getTtl(result: ItineraryRevenueResponse): Long = 0L
        })
    }

    /**
     * Replaces postAwardItinerarySearch with the same request and response types, and adds a
     * getErrorType override naming ItineraryResponse.
     */
    fun postItinerarySearchV2(bookingSearchRequest: BookingSearchRequest): Observable<DataResponse<ItineraryResponse>> {
        return dataRequestManager.getData(object : DataRequest<ItineraryResponse>() {
            init {
                shouldReauthenticate = true
            }

            override fun getErrorType(): Class<*> = ItineraryResponse::class.java

            override fun getType(): Class<ItineraryResponse> = ItineraryResponse::class.java

            override fun getNetworkObservable(): Observable<ItineraryResponse> {
                return bookingApi.postItinerarySearchV2(bookingSearchRequest)
            }

            override fun getRequestKey(): String = "ItinerarySearch.${bookingSearchRequest}"

            override fun getTtl(result: ItineraryResponse): Long = 0L
        })
    }

    /**
     * Replaces postAwardSummary; apart from the v2.0 endpoint, it differs only by declaring
     * SummaryResponse as the error type.
     */
    fun postSummaryV2(bookingSearchRequest: BookingSearchRequest): Observable<DataResponse<SummaryResponse>> {
        return dataRequestManager.getData(object : DataRequest<SummaryResponse>() {
            init {
                shouldReauthenticate = true
            }

            override fun getErrorType(): Class<*> = SummaryResponse::class.java

            override fun getType(): Class<SummaryResponse> = SummaryResponse::class.java

            override fun getNetworkObservable(): Observable<SummaryResponse> {
                return bookingApi.postSummaryV2(bookingSearchRequest)
            }

            override fun getRequestKey(): String = "Summary.${bookingSearchRequest}"

            override fun getTtl(result: SummaryResponse): Long = 0L
        })
    }

    /**
     * Replaces postAwardWeeklySearch; as with the other v2.0 methods, the error type is the same
     * class as the success type.
     */
    fun postWeeklySearchV2(bookingSearchRequest: BookingSearchRequest): Observable<DataResponse<WeeklyResponse>> {
        return dataRequestManager.getData(object : DataRequest<WeeklyResponse>() {
            init {
                shouldReauthenticate = true
            }

            override fun getErrorType(): Class<*> = WeeklyResponse::class.java

            override fun getType(): Class<WeeklyResponse> = WeeklyResponse::class.java

            override fun getNetworkObservable(): Observable<WeeklyResponse> {
                return bookingApi.postWeeklySearchV2(bookingSearchRequest)
            }

            override fun getRequestKey(): String = "WeeklySearch.${bookingSearchRequest}"

            override fun getTtl(result: WeeklyResponse): Long = 0L
        })
    }
}
