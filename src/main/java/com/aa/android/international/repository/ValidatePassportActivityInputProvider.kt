/*
 * Builds the passport validation screen's data from a Bundle of extras: it reads the flight, the
 * traveler and an optional NFC chip result, then prefers the chip data when the scan is valid and
 * otherwise falls back to the passport details already stored on the traveler. Each parse method
 * checks that its key is present before reading a parcelable. getPassportData joins their results
 * and returns null unless both a traveler and flight data were found. Both result kinds reuse the
 * traveler's residence country, resident card and temporary address, with empty defaults when
 * these are missing.
 */
package com.aa.android.international.repository

import android.os.Bundle

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.international.model.PassportDataSource
import com.aa.android.international.model.PassportInfo
import com.aa.android.international.model.ResidentCardModel
import com.aa.android.international.model.TemporaryAddressModel
import com.aa.android.international.model.TravelerModel
import com.aa.android.model.international.TemporaryAddress
import com.aa.android.model.international.Traveler
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nfc.model.PassportNfcResult
import com.aa.util2.data.CountryCodeUtil

import org.joda.time.format.DateTimeFormat

/**
 * The bundle is only read; when it is null, getPassportData returns null without parsing anything.
 */
class ValidatePassportActivityInputProvider(val bundle: Bundle?) : ValidatePassportDataProvider {

    override fun getPassportData(): PassportDataSource? {
        return bundle?.run {
            val flightData = parseFlightData(this)
            // A traveler under the TravelerModel key wins, and the TravelerData key is tried only
            // when that one is absent or null.
            val traveler = parseTraveler(this) ?: parseTravelerData(this)
            val passportNfcResult = parsePassportNfcResult(this)

            if (traveler != null && flightData != null) {
                // If there is no chip result, or the chip result has no valid scan, control falls
                // through to the reservation data below.
                if (passportNfcResult != null) {
                    if (passportNfcResult.hasValidScan) {
                        // This return leaves getPassportData itself, because run is inline, so a
                        // valid chip read skips the reservation fallback. Chip dates arrive as
                        // yyMMdd text. A birth date whose two-digit year parses to a future date
                        // is moved back 100 years: if "300101" parses to 1 Jan 2030 while that is
                        // still ahead, it becomes 1 Jan 1930. The issuing country is converted
                        // from a three-letter to a two-letter code for nationality, and fullName
                        // still comes from the traveler.
                        return PassportDataSource.NfcScanPassportDataSource(
                            nfcScanData = PassportInfo(
                                enableEditButton = true,
                                showDoubleCheckPopup = false,
                                showVerifyInfoText = false,
                                fullName = traveler.getFullName(),
                                firstName = passportNfcResult.firstName,
                                lastName = passportNfcResult.lastName,
                                middleName = passportNfcResult.middleName,
                                documentNumber = passportNfcResult.passportNumber,
                                expirationDate = DateTimeFormat.forPattern("yyMMdd")
                                    .parseDateTime(passportNfcResult.dateOfExpiration),
                                dateOfBirth = DateTimeFormat.forPattern("yyMMdd")
                                    .parseDateTime(passportNfcResult.dateOfBirth)
                                    .let { if (it.isAfterNow) it.minusYears(100) else it },
                                nationality = CountryCodeUtil.iso3CountryCodeToIso2CountryCode(
                                    passportNfcResult.issuingCountry,
                                ),
                            ),
                            countryOfResidence = traveler.countryOfResidenceCountryCode
                                ?: "",
                            residentCard = traveler.residentCard
                                ?: ResidentCardModel(),
                            temporaryAddress = traveler.temporaryAddress
                                ?: TemporaryAddressModel(defaultTempAddress),
                            flightData = flightData,
                            passenger = traveler,
                        )
                    }
                }
                buildFromReservation(traveler, flightData)
            } else null
        }
    }

    /**
     * The screen starts non-editable with the double-check popup. Each missing passport text field
     * becomes an empty string, and a missing expiration or birth date becomes the current time.
     */
    fun buildFromReservation(
        passenger: TravelerModel,
        flight: FlightData,
    ): PassportDataSource = PassportDataSource.ReservationDataSource(
        resData = PassportInfo(
            enableEditButton = false,
            showDoubleCheckPopup = true,
            showVerifyInfoText = false,
            fullName = passenger.getFullName(),
            firstName = passenger.passport?.passportFirstName ?: "",
            lastName = passenger.passport?.passportLastName ?: "",
            documentNumber = passenger.passport?.documentNumber ?: "",
            expirationDate = passenger.passport?.passportExpirationDate ?: AADateTimeUtils.now(),
            dateOfBirth = passenger.passport?.passportDateOfBirth ?: AADateTimeUtils.now(),
            nationality = passenger.passport?.passportIssuingCountryCode ?: "",
        ),
        countryOfResidence = passenger.countryOfResidenceCountryCode ?: "",
        temporaryAddress = passenger.temporaryAddress ?: TemporaryAddressModel(
            defaultTempAddress,
        ),
        residentCard = passenger.residentCard ?: ResidentCardModel(),
        flightData = flight,
        passenger = passenger,
    )

    /**
     * Returns null when the key is absent, and also when the key is present but holds null.
     */
    fun parseFlightData(bundle: Bundle): FlightData? {
        return if (bundle.containsKey(FlightData.getExtraKey())) {
            bundle.getParcelable(FlightData.getExtraKey())
        } else null
    }

    fun parsePassportNfcResult(bundle: Bundle): PassportNfcResult? {
        return if (bundle.containsKey("passport_nfc_result")) {
            bundle.getParcelable("passport_nfc_result")
        } else null
    }

    fun parseTraveler(bundle: Bundle): TravelerModel? {
        return if (bundle.containsKey(TravelerModel.extraKey)) {
            bundle.getParcelable(TravelerModel.extraKey)
        } else null
    }

    /**
     * Wraps a Traveler stored under the TravelerData key in a TravelerModel, so that both traveler
     * sources give getPassportData the same type.
     */
    fun parseTravelerData(bundle: Bundle): TravelerModel? {
        return if (bundle.containsKey(TravelerData.getExtraKey())) {
            TravelerModel(bundle.getParcelable<android.os.Parcelable>(TravelerData.getExtraKey()) as Traveler?)
        } else null
    }

    private fun parseDoubleCheckInfoPopupViewed(bundle: Bundle): Boolean {
        return bundle.getBoolean("com.aa.android.extra.double_check_passport_info")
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
