package com.aa.android.nfc.model

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

/**
 * An object to store and parcel the result of a passport NFC scan
 * @property hasValidScan - true if the scan was successful, false if there was no data to process
 * @property country - string of country
 * @property passportNumber - string of passport number
 * @property lastName - string of last name
 * @property firstName - string of first name
 * @property nationality - string of nationality
 * @property dateOfBirth - string of date of birth
 * @property dateOfExpiration - string of date of expiration
 * @property successfulReadCount - number of successful passport NFC reads in this scan
 * @property errorDefaultReadCount - number of default read errors on this passport scan
 * @property errorInvalidKeyCount - number of invalid key errors on this passport scan
 */
@Parcelize
@StabilityInferred(parameters = 0)
class PassportNfcResult(
    val hasValidScan: Boolean = false,
    val country: String = "",
    val passportNumber: String = "",
    val lastName: String = "",
    val middleName: String = "",
    val firstName: String = "",
    val nationality: String = "",
    val dateOfBirth: String = "",
    val dateOfExpiration: String = "",
    val issuingCountry: String = "",
    var successfulReadCount: Int = 0,
    var errorDefaultReadCount: Int = 0,
    var errorInvalidKeyCount: Int = 0
) : Parcelable {
    /**
     * A no-argument instance is the empty result: hasValidScan is false and every string is empty.
     * The three counters are the only mutable fields, so one result can accumulate counts across
     * reads.
     */
    companion object {
        /**
         * The result must be stored and read under this same key.
         */
        const val BUNDLE_KEY = "passport_nfc_result"
    }
}
