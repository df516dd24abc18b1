/*
 * Wraps the seat endpoints in two styles. Observable methods build an anonymous DataRequest that
 * supplies the network call, a cache key and the response type, set flags on it, and pass it to
 * DataRequestManager.getData, which emits DataResponse wrappers. Suspend methods call the cloud
 * API directly on the IO dispatcher. When the HTTP response fails, they try to read the error body
 * as the same response model through JsonDeserializer.
 */
package com.aa.data2.seats

import com.aa.data2.DispatcherProvider
import com.aa.data2.JsonDeserializer
import com.aa.data2.booking.model.SeatsAvailabilityRequest
import com.aa.data2.booking.model.SeatsAvailabilityResponse
import com.aa.data2.entity.manage.seat.SeatInventoryRequest
import com.aa.data2.seats.entity.SeatsFulfillmentResponse
import com.aa.data2.seats.entity.cart.SeatShoppingCartRequest
import com.aa.data2.seats.entity.cart.SeatShoppingCartResponse
import com.aa.data2.seats.entity.changetrip.ChangeTripSeatInventoryResponse
import com.aa.data2.seats.entity.seatmap.SeatInventoryResponse
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * seatsApi and seatsApiCloud are internal rather than private, so other code in the same module
 * can reach them.
 */
class SeatsRepository @Inject constructor(
        private val dataRequestManager: DataRequestManager,
        internal val seatsApi: SeatsApi,
        internal val seatsApiCloud: SeatsApiCloud,
        private val dispatcherProvider: DispatcherProvider,
        private val jsonDeserializer: JsonDeserializer) {

    /**
     * 60 * 1000 = 60000, the value that both seat-inventory requests return from getTtl for every
     * result.
     */
    private val SEAT_INVENTORY_TTL: Long = 60 * 1000
    private val UNKNOWN_ERROR = "Unknow error adding seats to cart"

    fun getSeatInventory(aaNumber: String?, firstName: String, lastName: String,
                         recordLocator: String, segmentIds: String,
                         itemId: String?): Observable<DataResponse<SeatInventoryResponse>> {
        val seatInventoryRequest = object : DataRequest<SeatInventoryResponse>() {

            override fun getNetworkObservable(): Observable<SeatInventoryResponse> {
                return seatsApiCloud.get(aaNumber, firstName, lastName,
                        recordLocator, segmentIds, itemId)
            }

            // The key is the lowercased concatenation of all inputs, and a null aaNumber or itemId
            // renders as the text null. For example, no member number with Ann Lee gives a key
            // starting seatinventorynullannlee.
            override fun getRequestKey(): String =
                    ("SeatInventory$aaNumber$firstName$lastName$recordLocator$segmentIds" +
                            itemId).toLowerCase()

            override fun getTtl(result: SeatInventoryResponse): Long = SEAT_INVENTORY_TTL

            override fun getType(): Class<SeatInventoryResponse> = SeatInventoryResponse::class.java
        }
        // Reauthentication is requested only when a member number is present; both flags are set
        // on the request before it reaches getData.
        seatInventoryRequest.shouldReauthenticate = aaNumber != null
        seatInventoryRequest.freshRequired = true
        return dataRequestManager.getData(seatInventoryRequest)
    }

    fun getInstantUpsellSeatInventory(aaNumber: String?, firstName: String, lastName: String,
                                      recordLocator: String, segmentIds: String,
                                      cabinName: String?): Observable<DataResponse<SeatInventoryResponse>> {
        val seatInventoryRequest = object : DataRequest<SeatInventoryResponse>() {

            override fun getNetworkObservable(): Observable<SeatInventoryResponse> {
                return seatsApiCloud.getInstantUpsellSeatInventory(aaNumber, firstName, lastName,
                        recordLocator, segmentIds, cabinName)
            }

            // Uses the same SeatInventory prefix as getSeatInventory but ends with cabinName
            // instead of itemId, and is lowercased the same way.
            override fun getRequestKey(): String =
                    ("SeatInventory$aaNumber$firstName$lastName" +
                            "$recordLocator$segmentIds$cabinName").toLowerCase()

            override fun getTtl(result: SeatInventoryResponse): Long = SEAT_INVENTORY_TTL

            override fun getType(): Class<SeatInventoryResponse> = SeatInventoryResponse::class.java
        }
        seatInventoryRequest.shouldReauthenticate = aaNumber != null
        seatInventoryRequest.freshRequired = true
        return dataRequestManager.getData(seatInventoryRequest)
    }

    fun fulfillSeats(seatsFulfillmentRequest: String, aaNumber: String?,
            useCloud: Boolean = true): Observable<DataResponse<SeatsFulfillmentResponse>> {
        val dataRequest = object : DataRequest<SeatsFulfillmentResponse>() {
            override fun getNetworkObservable(): Observable<SeatsFulfillmentResponse> {
                // useCloud defaults to true. A null aaNumber is sent to either API as an empty
                // string, while shouldReauthenticate below stays false.
                if (useCloud) {
                    return seatsApiCloud.fulfillSeats(aaNumber ?: "", seatsFulfillmentRequest)
                } else {
                    return seatsApi.fulfillSeats(aaNumber ?: "", seatsFulfillmentRequest)
                }
            }

            // The key depends only on the request string, not on aaNumber or useCloud.
            override fun getRequestKey(): String =
                    ("seatsFulfillment|$seatsFulfillmentRequest")

            override fun getType(): Class<SeatsFulfillmentResponse> = SeatsFulfillmentResponse::class.java
        }
        dataRequest.shouldReauthenticate = aaNumber != null
        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }

    fun postSeatsAvailability(seatsAvailabilityRequest: SeatsAvailabilityRequest
    ): Observable<DataResponse<SeatsAvailabilityResponse>> {
        val dataRequest = object : DataRequest<SeatsAvailabilityResponse>() {
            override fun getRequestKey(): String {
                // The key relies on the request object's toString. No getTtl override or flags are
                // set here, so this request keeps DataRequest's own values.
                return "SeatsAvailability.$seatsAvailabilityRequest"
            }

            override fun getNetworkObservable(): Observable<SeatsAvailabilityResponse> {
                return seatsApiCloud.postSeatsAvailability(seatsAvailabilityRequest)
            }

            override fun getType(): Class<SeatsAvailabilityResponse> = SeatsAvailabilityResponse::class.java
        }
        return dataRequestManager.getData(dataRequest)
    }

    suspend fun addToShoppingCart(request: SeatShoppingCartRequest)
            : DataResponse<SeatShoppingCartResponse> {
        // Runs the call on the IO dispatcher from DispatcherProvider and suspends the caller until
        // a DataResponse is built.
        return withContext(dispatcherProvider.io()) {
            val response = seatsApiCloud.addToShoppingCart(request)

            // Success needs both a 2xx status and a non-null body; anything else falls through to
            // error-body parsing.
            if (response.isSuccessful && response.body() != null) {
                DataResponse.Success(response.body()!!)
            } else {
                val errorResponse = response.errorBody()
                val errorResponseModel = jsonDeserializer.deserializeObject(
                        errorResponse?.string(), SeatShoppingCartResponse::class.java)
                // If the error body parses into a cart response, it is returned as Success so
                // callers can read the server's model. Otherwise an Error carrying
                // DataError.UNKNOWN and the fixed message is returned.
                errorResponseModel?.let { DataResponse.Success(it) } ?: run {
                    DataResponse.Error(DataError.UNKNOWN(), Exception(UNKNOWN_ERROR),
                            UNKNOWN_ERROR, errorResponseModel)
                }
            }
        }
    }

    suspend fun getChangeTripSeatInventory(request: SeatInventoryRequest
    ): ChangeTripSeatInventoryResponse? {
        return withContext(dispatcherProvider.io()) {
            val response = seatsApiCloud.getChangeTripSeatInventory(request)
            var seatInventoryResponse: ChangeTripSeatInventoryResponse? = null
            // A successful response with a null body yields null, and the error body is not tried.
            if (response.isSuccessful) {
                seatInventoryResponse = response.body()
            } else {
                val errorResponse = response.errorBody()
                val errorResponseModel = jsonDeserializer.deserializeObject(
                        errorResponse?.string(), ChangeTripSeatInventoryResponse::class.java)
                // Returns null when the error body is absent or does not deserialize, and the
                // parsed model otherwise, so callers cannot tell a failed status from a successful
                // one by the returned type.
                if (errorResponseModel != null) {
                    seatInventoryResponse = errorResponseModel
                }
            }
            seatInventoryResponse
        }
    }
}
