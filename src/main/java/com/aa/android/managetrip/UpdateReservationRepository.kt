/*
 * Builds reservation update requests and passes them to DataRequestManager, returning its
 * Observable of DataResponse. updateContactInfo strips phone formatting, packs the requester and
 * contact details into an ordered query map and keys the request by record locator.
 * updateReservation forwards a caller-built map under one fixed key. Both set freshRequired on
 * their request.
 */
package com.aa.android.managetrip

import com.aa.android.model.reservation.UpdateResResponse
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

open class UpdateReservationRepository @Inject constructor(
    var dataRequestManager: DataRequestManager,
    var updateReservationAPICloud: UpdateReservationAPICloud
) {
    companion object {
        private const val TAG = "UpdateReservationRepository"
        private const val updateContactInfo = "${TAG}updateContactInfo"
        private const val updateReservation = "${TAG}updateReservation"
        /**
         * Matches every character that is not a plus sign or a digit.
         */
        private const val phoneRegexRemoveFormat = "[^+0-9]"
    }

    /**
     * linkedMapOf keeps insertion order, so the parameters stay in the order listed here, and
     * hasSSR is sent as the string true or false.
     */
    private fun getQueryMap(
        recordLocator: String,
        requesterFirstName: String,
        requesterLastName: String,
        phoneCountryCode: String,
        phoneNumber: String,
        emailAddress: String,
        hasSSR: Boolean
    ): Map<String, String> {
        return linkedMapOf(
            "recordLocator" to recordLocator,
            "firstName" to requesterFirstName,
            "lastName" to requesterLastName,
            "phoneNumberPOPT" to phoneNumber,
            "countryCodePOPT" to phoneCountryCode,
            "emailAddressEOPT" to emailAddress,
            "hasSSR" to hasSSR.toString()
        )
    }

    fun updateContactInfo(
        recordLocator: String,
        requesterFirstName: String,
        requesterLastName: String,
        phoneCountryCode: String,
        phoneNumber: String,
        emailAddress: String,
        havingSSR: Boolean
    ): Observable<DataResponse<UpdateResResponse>> {
        val queryParams = getQueryMap(
            recordLocator,
            requesterFirstName,
            requesterLastName,
            phoneCountryCode,
            phoneNumber.replace(phoneRegexRemoveFormat.toRegex(), ""),
            emailAddress,
            havingSSR
        )
        val networkObj = updateReservationAPICloud.updateContactInfo(
            "", queryParams
        )
        val dataServiceRequest = NetworkDataUtils.getDataRequestObj(
            updateContactInfo + recordLocator, networkObj,
            UpdateResResponse::class.java
        )
        dataServiceRequest.freshRequired = true
        return dataRequestManager.getData(dataServiceRequest)
    }

    open fun updateReservation(reservationMap: Map<String, String>): Observable<DataResponse<UpdateResResponse>> {
        val networkObj = updateReservationAPICloud.update(reservationMap)
        val dataServiceRequest = NetworkDataUtils.getDataRequestObj(
            updateReservation, networkObj,
            UpdateResResponse::class.java
        )
        dataServiceRequest.freshRequired = true
        return dataRequestManager.getData(dataServiceRequest)
    }
}
