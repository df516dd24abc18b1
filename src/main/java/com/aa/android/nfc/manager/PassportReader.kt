package com.aa.android.nfc.manager

import android.nfc.Tag
import com.aa.android.nfc.model.PassportNfcKey
import com.aa.android.nfc.model.PassportNfcResult
import io.reactivex.Observable

/**
 * Reads a passport's chip over NFC with the key taken from its printed data.
 * PassportNfcReader implements it.
 */
interface PassportReader {
    fun readPassportData(passportKey: PassportNfcKey, nfcAdapterTag: Tag): Observable<PassportNfcResult>
}
