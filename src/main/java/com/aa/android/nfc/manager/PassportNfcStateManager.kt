/*
 * Tracks NFC passport scan outcomes per passenger, keyed by PNR plus first and last name, and
 * decides from the counts whether another scan should be offered. retrievePassengerResults finds
 * or creates the passenger's entry, so every query and update first registers that passenger.
 * processScanResult raises counters and records attempt details, and resetPassportScanResult
 * clears them. Counts live in memory for this instance only, while the coaching-screen flag goes
 * through the persistence provider.
 */
package com.aa.android.nfc.manager

import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.nfc.model.NfcScanAttemptDetail
import com.aa.android.nfc.model.PassportNfcLocalState
import com.aa.android.nfc.model.PassportScanAttemptDetail
import com.aa.android.nfc.model.PassportScanResultData
import com.aa.android.nfc.repository.PassportNfcKeyDataProvider

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class PassportNfcStateManager @Inject constructor(
    private val dataPersistenceProvider: PassportNfcKeyDataProvider,
) : PassportStateManager {
    /**
     * Nothing removes entries from this list; a reset clears an entry in place.
     */
    private val passengerStateList: ArrayList<PassportScanResultData> = ArrayList()

    companion object {
        private const val MAX_ATTEMPTS = 2
    }

    override fun getScanAttemptState(
        pnr: String,
        paxFirstName: String,
        paxLastName: String,
    ): PassportStateManager.ScanAttemptState {
        val data = retrievePassengerResults(pnr, paxFirstName, paxLastName)
        // Both error kinds count toward the limit, and successful reads do not. For example, with
        // MAX_ATTEMPTS 2, one read error plus one invalid-key error gives 2, so the scan is
        // skipped.
        return if (data.invalidKeyErrors + data.readErrors >= maxNumberOfAttempts) {
            PassportStateManager.ScanAttemptState.SHOULD_SKIP_SCAN
        } else {
            PassportStateManager.ScanAttemptState.CAN_ATTEMPT_SCAN
        }
    }

    override val maxNumberOfAttempts: Int
        get() = MAX_ATTEMPTS

    override fun processScanResult(
        pnr: String,
        paxFirstName: String,
        paxLastName: String,
        resultCode: Int,
        scanAttemptDetail: PassportScanAttemptDetail,
    ) {
        val data = retrievePassengerResults(pnr, paxFirstName, paxLastName)
        // 10: successful read, 11: read error, 12: invalid key
        when (resultCode) {
            10 -> data.successfulReads += 1
            11 -> data.readErrors += 1
            12 -> data.invalidKeyErrors += 1
        }
        // A NONE detail is never stored.
        if (scanAttemptDetail != NfcScanAttemptDetail.NONE) {
            data.addAttempt(scanAttemptDetail)
        }
    }

    override fun resetPassportScanResult(
        resetScanResults: Boolean,
        pnr: String,
        paxFirstName: String,
        paxLastName: String,
    ) {
        // When the flag is false, nothing happens, and no entry is created.
        if (resetScanResults) {
            val data = retrievePassengerResults(pnr, paxFirstName, paxLastName)
            data.reset()
        }
    }

    override fun retrievePassengerResults(
        pnr: String,
        paxFirstName: String,
        paxLastName: String,
    ): PassportScanResultData {
        // A match needs exact, case-sensitive equality on all three strings. A miss appends a
        // fresh entry, so each distinct spelling of a name gets its own counters.
        var data =
            passengerStateList.find { it.pnr == pnr && it.paxFirstName == paxFirstName && it.paxLastName == paxLastName }
        if (data == null) {
            data = PassportScanResultData(pnr, paxFirstName, paxLastName)
            passengerStateList.add(data)
        }
        return data
    }

    override fun shouldSkipScan(
        pnr: String,
        paxFirstName: String,
        paxLastName: String,
    ): Boolean {
        val data = retrievePassengerResults(pnr, paxFirstName, paxLastName)
        // Unlike getScanAttemptState, only invalid-key errors count here. For example, 5 read
        // errors and 1 invalid-key error give false.
        return data.invalidKeyErrors >= maxNumberOfAttempts
    }

    override fun coachingScreensHaveDisplayed(): Boolean {
        // The persisted state is fetched on every call; nothing is cached here.
        val data = dataPersistenceProvider.fetchData()
        return data.coachingScreensShown
    }

    override fun saveCoachingScreenState(viewed: Boolean) {
        // Builds a new state holding only the coaching flag and writes it through the provider.
        dataPersistenceProvider.writeData(PassportNfcLocalState(coachingScreensShown = viewed))
    }
}
