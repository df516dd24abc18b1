package com.aa.android.nfc.manager

/**
 * Tells whether the device can scan a passport over NFC. NfcScannerEligibilityChecker implements it.
 */
interface NfcScannerEligible {
    fun isNfcSupported(): Boolean
}
