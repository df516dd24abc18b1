package com.aa.android.nfc.model

import androidx.compose.runtime.internal.StabilityInferred

/*
* Container class that keeps track of the scan attempts and the aggregates.
* */
@StabilityInferred(parameters = 0)
class PassportScanResultData(
    val pnr: String,
    val paxFirstName: String,
    val paxLastName: String,
    var successfulReads: Int = 0,
    var readErrors: Int = 0,
    var invalidKeyErrors: Int = 0,
    var attemptHistory: ArrayList<String> = arrayListOf()
) {
    /**
     * Clears the history list in place instead of replacing it, so any holder of this same list
     * sees it emptied too.
     */
    fun reset() {
        successfulReads = 0
        readErrors = 0
        invalidKeyErrors = 0
        attemptHistory.clear()
    }

    /*
    * Add a new attempt to the result data
    * */
    fun addAttempt(attempt: PassportScanAttemptDetail) {
        // Only the history grows here; the counters are left for the caller to update.
        attemptHistory.add(attempt.detailAsString)
    }
}
