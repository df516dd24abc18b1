/*
 * Turns passport data read from a Bundle into a photo-scan data source for the passport validation
 * screen, and combines it with flight data and a traveler supplied at construction. Only the
 * scanned passport comes from the bundle. The traveler provides the full name, residence country,
 * resident card and temporary address, with empty defaults when these are missing.
 */
package com.aa.android.international.repository

import android.os.Bundle

import com.aa.android.international.model.PassportDataSource
import com.aa.android.international.model.PassportInfo
import com.aa.android.international.model.ResidentCardModel
import com.aa.android.international.model.TemporaryAddressModel
import com.aa.android.international.model.TravelerModel
import com.aa.android.model.international.PassportData
import com.aa.android.model.international.TemporaryAddress
import com.aa.android.model.reservation.FlightData

class ValidatePassportMrzPhotoProvider(
    val bundle: Bundle?,
    val flightData: FlightData,
    val passengerInfo: TravelerModel,
) : ValidatePassportDataProvider {

    /**
     * Returns null when the bundle is null or holds no PassportData under its key, and the
     * repository then completes without an item.
     */
    override fun getPassportData(): PassportDataSource? {
        return bundle?.run {
            getParcelable<PassportData>(PassportData.getExtraKey())?.run {
                // Inside this run, the bare passport fields belong to the scanned PassportData,
                // while passengerInfo is this provider's traveler. The screen is editable and
                // shows both the double-check popup and the verify text. Nationality is read from
                // the nested passport's issuing country code.
                PassportDataSource.PhotoScanPassportDataSource(
                    photoScanData = PassportInfo(
                        enableEditButton = true,
                        showDoubleCheckPopup = true,
                        showVerifyInfoText = true,
                        fullName = passengerInfo.getFullName(),
                        firstName = passportFirstName,
                        lastName = passportLastName,
                        middleName = passportMiddleName,
                        documentNumber = passportDocumentNumber,
                        expirationDate = passportExpirationDate,
                        dateOfBirth = passportDateOfBirth,
                        nationality = passport.passportIssuingCountryCode,
                    ),
                    countryOfResidence = passengerInfo.countryOfResidenceCountryCode
                        ?: "",
                    temporaryAddress = passengerInfo.temporaryAddress
                        ?: TemporaryAddressModel(defaultTempAddress),
                    residentCard = passengerInfo.residentCard
                        ?: ResidentCardModel(),
                    flightData = flightData,
                    passenger = passengerInfo,
                )
            }
        }
    }

    // Placeholder address whose fields are always empty and ignore writes
    private val defaultTempAddress = object : TemporaryAddress {
        override fun getAddressLine1(): String = ""
        override fun setAddressLine1(s: String?) {}
        override fun getCity(): String = ""
        override fun setCity(s: String?) {}
        override fun getProvince(): String = ""
        override fun setProvince(s: String?) {}
        override fun getCountryCode(): String = ""
        override fun setCountryCode(s: String?) {}
        override fun getZipCode(): String = ""
        override fun setZipCode(s: String?) {}
    }
}
