package com.aa.android.nfc.repository

import com.aa.android.nfc.model.PassportNfcLocalState

/**
 * Stores the NFC passport flow's local state. PassportNfcKeyPersistenceProvider implements it.
 */
interface PassportNfcKeyDataProvider {
    fun fetchData(): PassportNfcLocalState

    fun writeData(input: PassportNfcLocalState)
}
