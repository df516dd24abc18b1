/*
 * Wraps the trip-management endpoints of ManageTripApi (cancel, change trip, lap infants and
 * special service requests) and returns their results as DataResponse values. Each Observable
 * method builds an anonymous DataRequest that supplies the network call, a cache key string and
 * the response class, sets freshRequired where needed, and passes it to
 * DataRequestManager.getData. The key decides which calls the manager treats as the same request,
 * so the fields a key leaves out matter when editing. addToCart works differently: it is a suspend
 * function that calls the API on the IO dispatcher and builds the DataResponse itself, using the
 * JSON deserializer on failed responses.
 */
package com.aa.data2.manage

import com.aa.data2.DispatcherProvider
import com.aa.data2.JsonDeserializer
import com.aa.data2.entity.manage.cancel.CancelTripEligibility
import com.aa.data2.entity.manage.cancel.CancelTripRequest
import com.aa.data2.entity.manage.cancel.CancelTripResponse
import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsRequest
import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsRequest.CabinsSelectionInfo
import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsResponse
import com.aa.data2.entity.manage.changetrip.ChangeTripEligibilityRequest
import com.aa.data2.entity.manage.changetrip.ChangeTripEligibilityResponse
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightDetails
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightsRequest
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightsRequest.PreviousSelectionInfo
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightsResponse
import com.aa.data2.entity.manage.changetrip.ChangeTripShoppingCartRequest
import com.aa.data2.entity.manage.changetrip.ChangeTripShoppingCartResponse
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryRequest
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryResponse
import com.aa.data2.entity.manage.changetrip.ChangeTripUserInfo
import com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse
import com.aa.data2.entity.manage.lapinfant.LapInfantRequest
import com.aa.data2.entity.manage.ssr.SSROptionsResponse
import com.aa.data2.entity.manage.ssr.SSRUpdateRequest
import com.aa.data2.entity.manage.ssr.SSRUpdateResponse
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * Holds no mutable state; every call builds a fresh DataRequest, so instances can be shared by
 * callers. The api property is internal rather than private, so other code in the same module can
 * reach it.
 */
class ManageTripRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    internal val api: ManageTripApi,
    private val dispatcherProvider: DispatcherProvider,
    private val jsonDeserializer: JsonDeserializer
) {

    /**
     * Used as both the exception message and the DataResponse message when addToCart cannot read
     * any cart response.
     */
    private val UNKNOWN_SHOPPING_CART_ERROR = "Unknow error adding change trip to cart"

    /**
     * Leaves freshRequired at the request's default, so the manager decides whether a cached
     * result can be served.
     */
    fun getCancelTripEligibility(firstName: String, lastName: String, recordLocator: String): Observable<DataResponse<CancelTripEligibility>> {
        val cancelTripEligibilityRequest = object : DataRequest<CancelTripEligibility>() {
            override fun getNetworkObservable(): Observable<CancelTripEligibility> =
                api.getCancelTripEligibility(firstName, lastName, recordLocator)

            // Only the record locator goes into the key. Two calls for locator ABC123 with
            // different passenger names both use "ABC123|CancelTripEligibility".
            override fun getRequestKey() = "$recordLocator|CancelTripEligibility"

            override fun getType(): Class<CancelTripEligibility> = CancelTripEligibility::class.java
        }
        return dataRequestManager.getData(cancelTripEligibilityRequest)
    }
    /**
     * aaNumber is sent as the loyalty id. The nullable refund arguments are passed through
     * unchanged, so a null here reaches the request object as null.
     */
    fun cancelTrip(
        recordLocator: String,
        firstName: String,
        lastName: String,
        pnrType: String,
        aaNumber: String?,
        refundEligible: Boolean?,
        refundMessage: String?
    ): Observable<DataResponse<CancelTripResponse>> {
        val cancelTripRequest = object : DataRequest<CancelTripResponse>() {
            // The parameters are built once when the request object is created, and the locale
            // is always sent as en_US.
            val requestParams = CancelTripRequest(
                recordLocator = recordLocator,
                firstName = firstName,
                lastName = lastName,
                locale = "en_US",
                pnrType = pnrType,
                loyaltyId = aaNumber,
                refundEligible = refundEligible,
                refundMessage = refundMessage
            )

            override fun getNetworkObservable(): Observable<CancelTripResponse> =
                api.cancelTrip(requestParams)

            // The key ignores the names, pnrType and refund fields, so it depends on the record
            // locator alone.
            override fun getRequestKey() = "$recordLocator|CancelTripResponse"

            override fun getType(): Class<CancelTripResponse> = CancelTripResponse::class.java
        }
        return dataRequestManager.getData(cancelTripRequest)
    }

    /**
     * The request body, including the logged-in flag wrapped in ChangeTripUserInfo, is built
     * inside getNetworkObservable, so it is rebuilt each time the manager asks for the network
     * observable.
     */
    fun getChangeTripEligibility(recordLocator: String, firstName: String, lastName: String, isLoggedIn: Boolean): Observable<DataResponse<ChangeTripEligibilityResponse>> {
        val changeTripEligibilityRequest = object : DataRequest<ChangeTripEligibilityResponse>() {
            override fun getNetworkObservable(): Observable<ChangeTripEligibilityResponse> =
                api.getChangeTripEligibility(ChangeTripEligibilityRequest(recordLocator, firstName, lastName, ChangeTripUserInfo(isLoggedIn)))

            override fun getRequestKey() = "$recordLocator|ChangeTripEligibility"

            // The error type is the same class as the success type, so the manager is told to read
            // error payloads as a ChangeTripEligibilityResponse.
            override fun getErrorType(): Class<*> = ChangeTripEligibilityResponse::class.java

            override fun getType(): Class<ChangeTripEligibilityResponse> = ChangeTripEligibilityResponse::class.java
        }
        // This is set on the request before it is passed to getData, so the manager sees it when
        // it handles the request.
        changeTripEligibilityRequest.freshRequired = true
        return dataRequestManager.getData(changeTripEligibilityRequest)
    }

    fun getChangeTripFlights(isInternational: Boolean?, recordLocator: String, firstName: String, lastName: String,
                             currentSlice: Int?, flightDetails: List<ChangeTripFlightDetails>?,
                             previousSelectionInfo: PreviousSelectionInfo?): Observable<DataResponse<ChangeTripFlightsResponse>> {
        val changeTripFlightsRequest = object : DataRequest<ChangeTripFlightsResponse>() {
            val requestParams = ChangeTripFlightsRequest(isInternational, recordLocator, firstName, lastName, currentSlice, flightDetails, previousSelectionInfo)

            override fun getNetworkObservable(): Observable<ChangeTripFlightsResponse> =
                api.getChangeTripFlights(requestParams)

            // Names and isInternational are not in this key. Null values appear as the text null.
            // For example, locator ABC123, slice 1, two flights keyed F1 and F2 and no previous
            // selection give "ABC123|1|F1, F2|null|ChangeTripFlights", because joinToString
            // separates items with ", ".
            override fun getRequestKey(): String {
                val currentFlightKey = flightDetails?.joinToString { it.toRequestKey() }
                return "$recordLocator|$currentSlice|$currentFlightKey|${previousSelectionInfo?.toRequestKey()}|ChangeTripFlights"
            }

            override fun getErrorType(): Class<*> = ChangeTripFlightsResponse::class.java

            override fun getType(): Class<ChangeTripFlightsResponse> = ChangeTripFlightsResponse::class.java
        }
        changeTripFlightsRequest.freshRequired = true
        return dataRequestManager.getData(changeTripFlightsRequest)
    }

    fun getCabins(isInternational: Boolean?, recordLocator: String, index: Int,
                  cabinSelectionInfo: CabinsSelectionInfo, flightDetails: List<ChangeTripFlightDetails>?,
                  isLogginedIn: Boolean?, selectedCabin: String?) : Observable<DataResponse<ChangeTripCabinsResponse>> {
        val changeTripCabinsRequest = object : DataRequest<ChangeTripCabinsResponse>() {
            val requestParams = ChangeTripCabinsRequest(isInternational, recordLocator, index, flightDetails, cabinSelectionInfo, isLogginedIn, selectedCabin)

            override fun getNetworkObservable(): Observable<ChangeTripCabinsResponse> =
                api.getChangeTripCabins(requestParams)

            // The key is whatever ChangeTripCabinsRequest.toString produces. Changing that class's
            // toString, or its fields if toString is generated, changes the key.
            override fun getRequestKey(): String = "changeTripCabins|$requestParams"

            override fun getErrorType(): Class<*> = ChangeTripCabinsResponse::class.java

            override fun getType(): Class<ChangeTripCabinsResponse> = ChangeTripCabinsResponse::class.java
        }
        // All three change-trip shopping calls above force a fresh fetch, so a repeated key does
        // not return an older result.
        changeTripCabinsRequest.freshRequired = true
        return dataRequestManager.getData(changeTripCabinsRequest)
    }

    fun getChangeTripSummary(reshopKey: String, selectedSolutionIndex: Int, sliceHash: String, lastName: String,
                              currentSlice: Int?, flightDetails: List<ChangeTripFlightDetails>, isLoggedIn: Boolean?,
                              selectedCabin: String?, numberOfFlightsSelected: Int): Observable<DataResponse<ChangeTripSummaryResponse>> {

        val changeTripSummaryRequest = object : DataRequest<ChangeTripSummaryResponse>() {
            // The fifth constructor argument is always false here. Callers cannot set it.
            val requestParams = ChangeTripSummaryRequest(reshopKey, selectedSolutionIndex, sliceHash, lastName, false, currentSlice,
                isLoggedIn, selectedCabin, flightDetails, numberOfFlightsSelected)

            override fun getNetworkObservable(): Observable<ChangeTripSummaryResponse> =
                api.getChangeTripSummary(requestParams)

            // flightDetails is non-null in this method, so it is joined without a null check.
            // lastName, isLoggedIn, selectedCabin and numberOfFlightsSelected are not part of the
            // key.
            override fun getRequestKey(): String {
                val selectedFlightKey = flightDetails.joinToString { it.toRequestKey() }
                return "$currentSlice|$selectedFlightKey|$reshopKey|$selectedSolutionIndex|$sliceHash|ChangeTripSummary"
            }

            override fun getErrorType(): Class<*> = ChangeTripSummaryResponse::class.java

            override fun getType(): Class<ChangeTripSummaryResponse> = ChangeTripSummaryResponse::class.java
        }

        // Unlike the other change-trip calls, this leaves freshRequired at the request's
        // default.
        return dataRequestManager.getData(changeTripSummaryRequest)
    }

    /**
     * Whether the manager must refetch is left to the caller through requiresFresh.
     */
    fun getLapInfantEligibility(
        recordLocator: String,
        requestedTravelerId: String?,
        requiresFresh: Boolean
    ): Observable<DataResponse<LapInfantEligibilityResponse>> {
        val request = object : DataRequest<LapInfantEligibilityResponse>() {
            // A null requestedTravelerId becomes "null" in the key, so all null-traveler calls for
            // one locator share a key.
            override fun getRequestKey() = "$recordLocator|$requestedTravelerId|SSRLapInfantEligibilityResponse"

            override fun getNetworkObservable() = api.getLapInfantEligibility(recordLocator, requestedTravelerId)

            override fun getType() = LapInfantEligibilityResponse::class.java
        }

        request.freshRequired = requiresFresh

        return dataRequestManager.getData(request)
    }

    /**
     * Always fresh because it changes the booking. The key holds only the locator and traveler,
     * not the infant's details or transaction id.
     */
    fun addLapInfant(
        recordLocator: String,
        travelerId: String,
        infantFirstName: String,
        infantLastName: String,
        infantDob: String,
        transactionId: String?
    ): Observable<DataResponse<SSRUpdateResponse>> {
        val request = object : DataRequest<SSRUpdateResponse>() {
            // transactionId is passed by name after the positional arguments, which leaves any
            // LapInfantRequest parameters between them at their defaults.
            val requestParams = LapInfantRequest(
                recordLocator,
                travelerId,
                infantFirstName,
                infantLastName,
                infantDob,
                transactionId = transactionId
            )

            // The suffix keeps this key apart from updateSSR's key, even though both return
            // SSRUpdateResponse.
            override fun getRequestKey() = "$recordLocator|$travelerId|SSRUpdateResponseLapInfant"

            override fun getNetworkObservable() = api.addLapInfant(requestParams)

            override fun getType() = SSRUpdateResponse::class.java
        }

        request.freshRequired = true

        return dataRequestManager.getData(request)
    }

    /**
     * The key includes sliceIndex, so options for each slice of the same traveler are kept under
     * separate keys.
     */
    fun getSSROptions(recordLocator: String, sliceIndex: Int, travelerId: String, requiresFresh: Boolean): Observable<DataResponse<SSROptionsResponse>> {

        val getSSROptions = object : DataRequest<SSROptionsResponse>() {
            override fun getRequestKey() = "$recordLocator|$travelerId|$sliceIndex|SSROptionsResponse"

            override fun getNetworkObservable(): Observable<SSROptionsResponse> =
                api.getSSROptions(recordLocator, sliceIndex, travelerId)

            override fun getType(): Class<SSROptionsResponse> = SSROptionsResponse::class.java
        }
        getSSROptions.freshRequired = requiresFresh

        return dataRequestManager.getData(getSSROptions)
    }

    /**
     * Unlike getSSROptions, the key has no sliceIndex or codes. Updates for different slices of
     * one traveler share "locator|traveler|SSRUpdateResponse".
     */
    fun updateSSR(recordLocator: String, ssrCodes: List<String>, travelerId: String, sliceIndex: Int, transactionId: String): Observable<DataResponse<SSRUpdateResponse>> {
        val updateSSR = object : DataRequest<SSRUpdateResponse>() {
            val requestParams = SSRUpdateRequest(recordLocator, ssrCodes, travelerId, sliceIndex, transactionId)

            override fun getRequestKey() = "$recordLocator|$travelerId|SSRUpdateResponse"

            override fun getNetworkObservable() = api.updateSSR(requestParams)

            override fun getType() = SSRUpdateResponse::class.java
        }

        // Forced fresh because the call changes the booking.
        updateSSR.freshRequired = true

        return dataRequestManager.getData(updateSSR)
    }

    /**
     * Unlike the other methods, this does not go through DataRequestManager. It returns one
     * DataResponse directly to a coroutine caller.
     */
    suspend fun addToCart(
        bookingDetailsKey: String,
        cacheKey : String,
        recordLocator: String,
        changingIndexSlices : List<Int>,
        selectedSolutionIndex: Int
    ) : DataResponse<ChangeTripShoppingCartResponse> {
        // The API call and reading of the body or error body run on the IO dispatcher, and the
        // caller resumes with the result of the block.
        return withContext(dispatcherProvider.io()) {
            val requestParams = ChangeTripShoppingCartRequest(
                bookingDetailsKey, cacheKey, recordLocator, changingIndexSlices, selectedSolutionIndex
            )

            val response = api.addToCart(requestParams)

            // Both checks are needed: a successful status with an empty body falls through to the
            // error-body path, and the null check lets the !! below hold.
            if (response.isSuccessful && response.body() != null) {
                DataResponse.Success(response.body()!!)
            } else {
                // An unsuccessful response may still carry a cart response in its error body
                val deserialized = jsonDeserializer.deserializeObject("${response.errorBody()?.string()}", ChangeTripShoppingCartResponse::class.java)

                // A readable error body is reported as Success, so callers get the server's cart
                // payload even when the HTTP status failed. When the error body is missing, the
                // string template passes the text "null" to the deserializer.
                if (deserialized != null) {
                    DataResponse.Success(deserialized)
                } else {
                    // Reached only when no cart response could be read. The result is an UNKNOWN
                    // DataError with a new exception, not the HTTP status.
                    DataResponse.Error(
                        dataError = DataError.UNKNOWN(),
                        throwable = Exception(UNKNOWN_SHOPPING_CART_ERROR),
                        message = UNKNOWN_SHOPPING_CART_ERROR
                    )
                }
            }
        }
    }
}
