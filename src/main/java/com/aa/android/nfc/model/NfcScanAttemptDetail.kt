/*
 * Names each outcome of an NFC passport scan attempt with a fixed string, and turns a string
 * stored in a Bundle under BUNDLE_KEY back into the matching constant.
 */
package com.aa.android.nfc.model

import android.os.Bundle

/**
 * The NFC flow's representation of [PassportScanAttemptDetail]
 * @property detailString the string representation of the enum, as stored in a [Bundle]
 */
enum class NfcScanAttemptDetail(val detailString: String) : PassportScanAttemptDetail {
    CANCEL("Cancel"),
    TIMEOUT("Timeout"),
    MOVED_TOO_QUICKLY("Moved too quickly"),
    OTHER_ERROR("Other error"),
    PASSPORT_KEY_ERROR("Passport key error"),
    SUCCESS("Success"),
    NONE("n/a");

    override val detailAsString: String
        get() = this.detailString

    companion object {
        const val BUNDLE_KEY = "com.aa.android.nfc.model.NfcScanAttemptDetail"
        /**
         * A null bundle, an absent key or any unmatched string all give NONE; "n/a" has no branch
         * of its own but still lands on NONE through else and the elvis.
         */
        fun parseFromBundle(bundle: Bundle?): NfcScanAttemptDetail {
            return bundle?.getString(BUNDLE_KEY)?.let {
                when (it) {
                    CANCEL.detailAsString -> CANCEL
                    TIMEOUT.detailAsString -> TIMEOUT
                    MOVED_TOO_QUICKLY.detailAsString -> MOVED_TOO_QUICKLY
                    OTHER_ERROR.detailAsString -> OTHER_ERROR
                    PASSPORT_KEY_ERROR.detailAsString -> PASSPORT_KEY_ERROR
                    SUCCESS.detailAsString -> SUCCESS
                    else -> null
                }
            } ?: NONE
        }
    }
}
