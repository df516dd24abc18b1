package com.aa.android.nfc.model

/**
 * One outcome of a passport scan attempt, as recorded in the attempt history.
 * NfcScanAttemptDetail is the NFC flow's form.
 */
interface PassportScanAttemptDetail {
    val detailAsString: String
}
