package com.aa.android.nfc.manager

import com.aa.android.nfc.model.PassportScanAttemptDetail
import com.aa.android.nfc.model.PassportScanResultData

/**
 * Keeps the NFC passport scan attempts of each passenger (by pnr and names) and whether the NFC
 * coaching screens were shown. PassportNfcStateManager implements it.
 */
interface PassportStateManager {

    enum class ScanAttemptState {
        CAN_ATTEMPT_SCAN,
        SHOULD_SKIP_SCAN
    }

    val maxNumberOfAttempts: Int

    fun getScanAttemptState(pnr: String, paxFirstName: String, paxLastName: String): ScanAttemptState

    fun processScanResult(
        pnr: String,
        paxFirstName: String,
        paxLastName: String,
        resultCode: Int,
        scanAttemptDetail: PassportScanAttemptDetail,
    )

    fun resetPassportScanResult(resetScanResults: Boolean, pnr: String, paxFirstName: String, paxLastName: String)

    fun retrievePassengerResults(pnr: String, paxFirstName: String, paxLastName: String): PassportScanResultData

    fun shouldSkipScan(pnr: String, paxFirstName: String, paxLastName: String): Boolean

    fun coachingScreensHaveDisplayed(): Boolean

    fun saveCoachingScreenState(viewed: Boolean)
}
