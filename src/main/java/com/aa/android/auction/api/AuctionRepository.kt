/*
 * Builds denied boarding auction requests and hands each one to the DataRequestManager, which
 * returns the result as an Observable of DataResponse. Every call goes through
 * NetworkDataUtils.getDataRequestObj with a string key, the call from AuctionServicesAPI and the
 * class of the expected body. Eligibility keys are built from the reservation and flight, while
 * save and analytics keys end in the current time in milliseconds, so each of those requests gets
 * a key of its own.
 */
package com.aa.android.auction.api

import com.aa.android.auction.model.AnalyticsRequestParams
import com.aa.android.auction.model.EligibilityDetails
import com.aa.android.auction.model.SaveVolunteerRequest
import com.aa.android.auction.model.VolunteerRequestParameters
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Denied boarding auction requests: whether a traveler may volunteer on a flight, saving the
 * traveler's answer, and the auction analytics.
 */
class AuctionRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val auctionServicesAPI: AuctionServicesAPI
) {

    fun getEligibilityDetails(
        recordLocator: String,
        firstName: String,
        lastName: String,
        origin: String,
        destination: String,
        departureDate: String,
        flightNumber: String
    ): Observable<DataResponse<EligibilityDetails>> {
        // The query names differ from the argument names: origin and destination go out as
        // originCityCode and destinationCityCode, and client is always android.
        val parameters = mapOf(
            "recordLocator" to recordLocator,
            "firstName" to firstName,
            "lastName" to lastName,
            "originCityCode" to origin,
            "destinationCityCode" to destination,
            "flightDepartureDate" to departureDate,
            "flightNumber" to flightNumber,
            "client" to CLIENT
        )
        // The key joins the prefix, record locator, flight number and departure date with no
        // separator, so the same three values give the same key; the names, origin and destination
        // are not part of it.
        val request = NetworkDataUtils.getDataRequestObj(
            "$ELIGIBILITY_KEY$recordLocator$flightNumber$departureDate",
            auctionServicesAPI.getEligibilityDetails(parameters, headers()),
            EligibilityDetails::class.java
        )
        return dataRequestManager.getData(request)
    }

    fun saveUserResponse(request: SaveVolunteerRequest): Observable<DataResponse<String>> {
        val dataRequest = NetworkDataUtils.getDataRequestObj(
            "$SAVE_VOLUNTEER_KEY${System.currentTimeMillis()}",
            auctionServicesAPI.saveUserResponse(request, headers()),
            String::class.java
        )
        return dataRequestManager.getData(dataRequest)
    }

    /**
     * Same as the SaveVolunteerRequest overload, but with a VolunteerRequestParameters body; both
     * overloads share the auctionSaveVolunteer key prefix.
     */
    fun saveUserResponse(request: VolunteerRequestParameters): Observable<DataResponse<String>> {
        val dataRequest = NetworkDataUtils.getDataRequestObj(
            "$SAVE_VOLUNTEER_KEY${System.currentTimeMillis()}",
            auctionServicesAPI.saveUserResponse(request, headers()),
            String::class.java
        )
        return dataRequestManager.getData(dataRequest)
    }

    fun sendAnalytics(request: AnalyticsRequestParams): Observable<DataResponse<String>> {
        val dataRequest = NetworkDataUtils.getDataRequestObj(
            "$ANALYTICS_KEY${System.currentTimeMillis()}",
            auctionServicesAPI.sendAnalytics(request, headers()),
            String::class.java
        )
        return dataRequestManager.getData(dataRequest)
    }

    /**
     * None of the requests made here carries extra headers.
     */
    private fun headers(): Map<String, String> = emptyMap()

    companion object {
        private const val CLIENT = "android"
        private const val ELIGIBILITY_KEY = "auctionEligibility"
        private const val SAVE_VOLUNTEER_KEY = "auctionSaveVolunteer"
        private const val ANALYTICS_KEY = "auctionAnalytics"
    }
}
