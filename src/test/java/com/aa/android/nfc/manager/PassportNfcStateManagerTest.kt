/*
 * Tests how PassportNfcStateManager counts NFC scan attempts for each record locator and passenger
 * name. Results go in through processScanResult and are read back through getScanAttemptState,
 * shouldSkipScan and retrievePassengerResults. The manager keeps everything in one
 * PassportNfcLocalState behind an in-memory provider, so resetPassportScanResult and the coaching
 * screen flag act on the same stored state the counters live in.
 */
package com.aa.android.nfc.manager

import com.aa.android.nfc.model.NfcScanAttemptDetail
import com.aa.android.nfc.model.PassportNfcLocalState
import com.aa.android.nfc.repository.PassportNfcKeyDataProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PassportNfcStateManagerTest {

    /**
     * Keeps the state in a plain field: fetchData returns whatever writeData last stored, so the
     * manager reads back its own writes within one test and nothing reaches real storage.
     */
    private class MemoryProvider : PassportNfcKeyDataProvider {
        var state = PassportNfcLocalState()
        override fun fetchData() = state
        override fun writeData(input: PassportNfcLocalState) {
            state = input
        }
    }

    /**
     * JUnit builds a new test instance for each test, so each test starts with a fresh provider
     * holding a default PassportNfcLocalState.
     */
    private val manager = PassportNfcStateManager(MemoryProvider())

    @Test
    fun oneReadErrorAndOneInvalidKeySkipTheScanButOnlyInvalidKeysCountForShouldSkip() {
        manager.processScanResult("ABC123", "Ann", "Lee", 11, NfcScanAttemptDetail.TIMEOUT)
        manager.processScanResult("ABC123", "Ann", "Lee", 12, NfcScanAttemptDetail.PASSPORT_KEY_ERROR)

        // A timeout followed by one key error is already enough for the combined attempt state to
        // say skip.
        assertEquals(
            PassportStateManager.ScanAttemptState.SHOULD_SKIP_SCAN,
            manager.getScanAttemptState("ABC123", "Ann", "Lee")
        )
        // shouldSkipScan looks only at invalid key errors, and one of them does not yet trip it,
        // even though the attempt state above already says skip.
        assertFalse(manager.shouldSkipScan("ABC123", "Ann", "Lee"))

        // With a second key error recorded for the same passenger, shouldSkipScan turns true.
        manager.processScanResult("ABC123", "Ann", "Lee", 12, NfcScanAttemptDetail.PASSPORT_KEY_ERROR)
        assertTrue(manager.shouldSkipScan("ABC123", "Ann", "Lee"))
    }

    @Test
    fun resultsAreKeptPerPassengerAndNoneDetailsAreNotRecorded() {
        // A NONE detail counts as a successful read and adds no entry to the attempt history.
        manager.processScanResult("ABC123", "Ann", "Lee", 10, NfcScanAttemptDetail.NONE)
        // Bob differs from Ann only by first name, so his result has to be kept in a record of its
        // own.
        manager.processScanResult("ABC123", "Bob", "Lee", 11, NfcScanAttemptDetail.CANCEL)

        val ann = manager.retrievePassengerResults("ABC123", "Ann", "Lee")
        assertEquals(1, ann.successfulReads)
        assertTrue(ann.attemptHistory.isEmpty())
        // A cancel is stored in the history as the text "Cancel".
        assertEquals(listOf("Cancel"), manager.retrievePassengerResults("ABC123", "Bob", "Lee").attemptHistory)
        // One cancel on its own leaves Bob free to try another scan.
        assertEquals(
            PassportStateManager.ScanAttemptState.CAN_ATTEMPT_SCAN,
            manager.getScanAttemptState("ABC123", "Bob", "Lee")
        )
    }

    @Test
    fun resetOnlyClearsWhenAskedAndCoachingStateIsStored() {
        manager.processScanResult("ABC123", "Ann", "Lee", 12, NfcScanAttemptDetail.PASSPORT_KEY_ERROR)
        // With false, the recorded counts are left untouched; only true clears them.
        manager.resetPassportScanResult(false, "ABC123", "Ann", "Lee")
        assertEquals(1, manager.retrievePassengerResults("ABC123", "Ann", "Lee").invalidKeyErrors)
        manager.resetPassportScanResult(true, "ABC123", "Ann", "Lee")
        assertEquals(0, manager.retrievePassengerResults("ABC123", "Ann", "Lee").invalidKeyErrors)

        // The coaching flag starts out false and is kept in the same stored state as the scan
        // counts.
        assertFalse(manager.coachingScreensHaveDisplayed())
        manager.saveCoachingScreenState(true)
        assertTrue(manager.coachingScreensHaveDisplayed())
    }
}
