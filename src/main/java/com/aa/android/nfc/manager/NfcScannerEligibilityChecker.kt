/*
 * Reports whether NFC scanning can be offered by checking that the given adapter exists and is
 * enabled; a null adapter, or any exception while reading the flag, yields false, and the
 * exception is logged and reported as non-fatal.
 */
package com.aa.android.nfc.manager

import android.nfc.NfcAdapter

import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.aabase.util.DebugLog
import com.aa.android.network.exceptions.ExceptionUtils

@StabilityInferred(parameters = 0)
class NfcScannerEligibilityChecker(val adapter: NfcAdapter?) : NfcScannerEligible {
    override fun isNfcSupported(): Boolean {
        return try {
            adapter?.isEnabled ?: false
        } catch (e: Exception) {
            DebugLog.e(TAG, "NfcScannerEligibilityChecker.isNfcSupported", e)
            ExceptionUtils.reportCrashlyticsNonFatalException(e)
            false
        }
    }

    companion object {
        val TAG = NfcScannerEligibilityChecker::class.simpleName
    }
}
