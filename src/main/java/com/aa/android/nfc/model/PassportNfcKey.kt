package com.aa.android.nfc.model

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

/**
 * A data class to allow us to send the NFC initialization key via intents.
 * @property passportNumber the passport number
 * expirationDate the expiration date
 * birthDate the birth date
 */
@Parcelize
@StabilityInferred(parameters = 0)
data class PassportNfcKey(
    var passportNumber: String,
    val expirationDate: String,
    val birthDate: String
) : Parcelable {
    // Passport numbers are normalized to upper case.
    init {
        // This runs on every construction, including copy() and unparcelling, so passportNumber is
        // upper case after every construction.
        passportNumber = passportNumber.uppercase()
    }

    companion object {
        const val INTENT_KEY = "passport_nfc_key"
    }
}
