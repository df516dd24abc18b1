package com.aa.android.nfc.model

/**
 * All of the possible states of a passport NFC scan
 * @param message the message to display during the scan timeline
 * @param scanAttemptDetail the detail of the scan attempt (if there was an error)
 */
enum class PassportNfcScanState(
    val message: String,
    var scanAttemptDetail: NfcScanAttemptDetail = NfcScanAttemptDetail.NONE
) {
    /**
     * Each constant is a single shared instance, so setting its scanAttemptDetail is seen
     * everywhere.
     */
    NONE(""),
    READY("Place phone on inside back cover of passport"),
    READING("Reading passport (hold still)…"),
    COMPLETE_SUCCESS("Passport scanned"),
    COMPLETE_ERROR_DEFAULT("Unable to scan"),
    COMPLETE_ERROR_KEY_INVALID("Check passport info entered");

    /**
     * Only the two COMPLETE_ERROR states count. NONE, READY, READING and COMPLETE_SUCCESS do not.
     */
    fun isError() = this == COMPLETE_ERROR_DEFAULT ||
        this == COMPLETE_ERROR_KEY_INVALID
}
