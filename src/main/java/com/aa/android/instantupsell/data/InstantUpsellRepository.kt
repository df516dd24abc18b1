/*
 * Turns each instant upsell call on instantUpsellApi into a DataRequest and hands it to
 * dataRequestManager, returning the resulting Observable of DataResponse. Most methods go through
 * getDataResponseObj, which pairs the API Observable with a string request key built from a
 * companion prefix plus the call's identifiers, the response class, and a freshness flag. The
 * itinerary fetch, seat selection update and itinerary update always pass true for that flag,
 * while the teaser request passes its noCache argument. getInstantUpsellFlights instead builds its
 * request through NetworkDataUtils.buildDataRequest.
 */
package com.aa.android.instantupsell.data

import com.aa.android.instantupsell.model.IU2Flights
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSeatSelection
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils
import io.reactivex.rxjava3.core.Observable
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * Both dependencies are injected and declared as var, so they can be reassigned after
 * construction.
 */
class InstantUpsellRepository
@Inject constructor(
    var dataRequestManager: DataRequestManager,
    var instantUpsellApi: InstantUpsellApi
) {

    // locale is sent as the teaser request's locale argument. The remaining constants are key
    // prefixes, so the same correlationId gives a different request key for each endpoint.
    companion object {
        const val locale = "en-us"
        const val cacheGetIternary = "cacheGetIternary"
        const val cacheUpdateIternary = "cacheUpdateIternary"
        const val cacheGetSeatSelections = "cacheGetSeatSelections"
        const val cacheGetBaggageInfo = "cacheGetBaggageInfo"
        const val cacheUpdateSeatSelections = "cacheUpdateSeatSelections"
        const val getInstantUpsellSlice = "getInstantUpsellSlice"
        const val getInstantUpsellSliceWithSelectedCabin =
            "getInstantUpsellSliceWithSelectedCabin"
    }

    // Uses NetworkDataUtils.buildDataRequest with the correlation id as its third argument, rather
    // than a prefixed key from getDataResponseObj.
    fun getInstantUpsellFlights(correlationId: String): Observable<DataResponse<IU2Flights>> {
        val request = NetworkDataUtils.buildDataRequest(
            instantUpsellApi.getInstantUpsellFlights(correlationId),
            IU2Flights::class.java,
            correlationId
        )
        return dataRequestManager.getData(request)
    }

    fun getInstantUpsellTeaserData(
        recordLocator: String,
        noCache: Boolean,
        reservationNoCache: Boolean,
        passengerName: String?,
        slice: String?
    ): Observable<DataResponse<InstantUpsellTeaserResponse>> {
        // The record locator, passenger name and slice make up the request key. noCache is used
        // both as the freshness flag and for the Cache-Control header.
        return getDataResponseObj(
            recordLocator + "|" + (passengerName ?: "") + "|" + (slice ?: ""),
            instantUpsellApi.getInstantUpsellTeaser(
                locale,
                recordLocator,
                getTeaserHearMap(noCache, reservationNoCache, passengerName ?: "", slice ?: "")
            ),
            InstantUpsellTeaserResponse::class.java, noCache
        )
    }

    fun getInstantUpsellSlice(
        correlationId: String,
        sliceId: Int
    ): Observable<DataResponse<InstantUpsellSliceResponse>> {
        // The parts are joined with no separator, so correlationId "ab" and sliceId 3 give the key
        // "getInstantUpsellSliceab3".
        val key = getInstantUpsellSlice + correlationId + sliceId
        return getDataResponseObj(
            key,
            instantUpsellApi.getInstantUpsellSlice(correlationId, sliceId),
            InstantUpsellSliceResponse::class.java
        )
    }

    fun getInstantUpsellSliceWithSelectedCabin(
        correlationId: String,
        sliceId: Int,
        selectedCabins: String
    ): Observable<DataResponse<InstantUpsellSliceResponse>> {

        // Same as the plain slice key with selectedCabins appended, so each cabin selection gets
        // its own key.
        val key = getInstantUpsellSliceWithSelectedCabin + correlationId + sliceId + selectedCabins
        return getDataResponseObj(
            key,
            instantUpsellApi.getInstantUpsellSliceWithSelectedCabin(correlationId, sliceId, selectedCabins),
            InstantUpsellSliceResponse::class.java
        )
    }

    // The freshness flag keeps its default of false.
    fun getBaggageInfoData(correlationId: String):
            Observable<DataResponse<InstantUpsellBaggageInfo>> {
        return getDataResponseObj(
            cacheGetBaggageInfo + correlationId,
            instantUpsellApi.getInstantUpsellBaggageInfo(correlationId),
            InstantUpsellBaggageInfo::class.java
        )
    }

    // Passes true for isFreshRequired on every itinerary read.
    fun getItineraryData(correlationId: String): Observable<DataResponse<InstantUpsellItinerary>> {
        return getDataResponseObj(
                cacheGetIternary + correlationId,
                instantUpsellApi.getInstantUpsellItinerary(correlationId),
                InstantUpsellItinerary::class.java,
                true
        )
    }

    fun getSeatSelections(correlationId: String):
            Observable<DataResponse<Array<InstantUpsellSeatSelection>>> {
        return getDataResponseObj(
            cacheGetSeatSelections + correlationId,
            instantUpsellApi.getInstantUpsellSeatSelections(correlationId),
            Array<InstantUpsellSeatSelection>::class.java
        )
    }

    // The PUT response is parsed as a String, and the freshness flag is set to true.
    fun putInstantUpsellSeatSelectionsData(
        correlationId: String,
        seatSelections: Array<InstantUpsellSeatSelection>
    ): Observable<DataResponse<String>> {
        return getDataResponseObj(
            cacheUpdateSeatSelections + correlationId,
            instantUpsellApi.putInstantUpsellSeatSelections(correlationId, seatSelections),
            String::class.java,
            true
        )
    }

    // The key takes its correlation id from the itinerary being sent, not from a separate
    // argument.
    fun updateItinerary(itinerary: InstantUpsellItinerary): Observable<DataResponse<InstantUpsellItinerary>> {
        return getDataResponseObj(
                cacheUpdateIternary + itinerary.correlationId,
            instantUpsellApi.putInstantUpsellItinerary(itinerary),
            InstantUpsellItinerary::class.java,
            true
        )
    }

    // A header is set to an empty string rather than left out when its flag is false or its value
    // is missing. For example, noCache false and slice "2" give "Cache-Control" = "" and "x-slice"
    // = "2". LinkedHashMap keeps the headers in insertion order.
    private fun getTeaserHearMap(
        noCache: Boolean,
        reservationNoCache: Boolean,
        passengerName: String,
        slice: String
    ): Map<String, String> {
        val headersMap: MutableMap<String, String> = LinkedHashMap()
        headersMap["Cache-Control"] = if (noCache) "no-cache" else ""
        headersMap["x-reservation-cache-control"] = if (reservationNoCache) "no-cache" else ""
        headersMap["x-passengername"] = passengerName
        headersMap["x-slice"] = slice
        return headersMap
    }

    // The block Observable has already been built by the API call before it arrives here. The
    // DataRequest only returns that Observable, so what the network step does depends on how
    // dataRequestManager subscribes to it.
    @Deprecated("use NetworkDataUtils.buildDataRequest()")
    fun <T : Any?> getDataResponseObj(
        key: String,
        block: Observable<T>,
        type: Class<T>,
        isFreshRequired: Boolean = false
    ): Observable<DataResponse<T>> {
        // An anonymous DataRequest subclass captures key, block and type, and returns each one
        // unchanged from its overrides.
        val dataRequest: DataRequest<T> = object : DataRequest<T>() {
            override fun getNetworkObservable(): Observable<T> {
                return block
            }

            override fun getRequestKey(): String {
                return key
            }

            override fun getType(): Class<T> {
                return type
            }

            // This initializer runs after the DataRequest superclass constructor, so it sets the
            // inherited freshRequired field to the caller's flag.
            init {
                freshRequired = isFreshRequired
            }
        }

        // Returns whatever dataRequestManager produces for this request, with no further mapping.
        return dataRequestManager.getData(dataRequest)
    }
}
